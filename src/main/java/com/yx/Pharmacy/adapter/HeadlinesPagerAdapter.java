/*
 * Shows one BillBoardModel per ViewPager page; each page is built on demand in instantiateItem and
 * removed in destroyItem, with the title as its only visible field. A tap turns the headline into
 * a MessageListModel through toMessage and passes it to ToolUtils.noticeClick. toMessage is
 * package-visible, so HeadlineAdapter reuses the same conversion.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.BillBoardModel;
import com.yx.Pharmacy.model.MessageListModel;
import com.yx.Pharmacy.util.ToolUtils;

import java.util.List;

/**
 * 首页商城头条，每条一页，点击按公告跳转。
 */
public class HeadlinesPagerAdapter extends PagerAdapter {

    private List<BillBoardModel> data;
    private Context mcontext;

    public HeadlinesPagerAdapter(List<BillBoardModel> data, Context mcontext) {
        this.data = data;
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BillBoardModel item = data.get(position);
        // Inflated against the container for its layout params but not attached yet; addView below
        // attaches it.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_headline, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(item.title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.noticeClick(mcontext, toMessage(item));
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 头条/公告转成消息，交给 ToolUtils.noticeClick 跳转(跳转内容在 pushdata)
     */
    static MessageListModel toMessage(BillBoardModel b) {
        // The constructor is positional: the headline fields go into their slots and every other
        // slot gets 0 or null. Adding or reordering constructor parameters means updating this
        // call.
        return new MessageListModel(0, b.pushtype, b.banner, b.title, 0, b.content, b.weburl, b.activityname, b.introduce, b.goodsid, b.image_src, b.keyword, b.storeid, b.levelid, b.type, null, null, null, null, b.pushdata, null, null, null);
    }
}
