/*
 * Supplies the pages of a looping headline pager: the LoopVPAdapter2 base receives the list, the
 * pager, the scroll speed and the auto-turn interval, and asks this class for one view per
 * BillBoardModel. Each view shows only the title. A tap converts the model with
 * HeadlinesPagerAdapter.toMessage and hands it to ToolUtils.noticeClick, so these headlines
 * navigate the same way as the one-page-per-headline pager.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.BillBoardModel;
import com.yx.Pharmacy.util.ToolUtils;

import java.util.List;

/**
 * 竖向滚动的头条/商家公告，点击按公告跳转。
 */
public class HeadlineAdapter extends LoopVPAdapter2 {

    public HeadlineAdapter(Context context, List<BillBoardModel> list, ViewPager viewPager, int ScrollerSpeed, int ViewPagerAutomaticPageTurns) {
        super(context, list, viewPager, ScrollerSpeed, ViewPagerAutomaticPageTurns);
    }

    @Override
    protected View getItemView(final BillBoardModel lunbo) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_headline, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(lunbo.title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.noticeClick(mContext, HeadlinesPagerAdapter.toMessage(lunbo));
            }
        });
        return view;
    }
}
