/*
 * Shows a full-width popup listing specifications in a RecyclerView laid out by FlowLayoutManager
 * with a SpecificationAdapter. The constructor sets the window flags and builds the list.
 * showAtLocationw shows the window and dims the activity to 80% alpha, and the dismiss listener
 * dism restores full alpha. Callers must use showAtLocationw rather than showAtLocation to get the
 * dimming.
 */
package com.yx.Pharmacy.popupwindows;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.SpecificationAdapter;
import com.yx.Pharmacy.net.Mark;
import com.yx.Pharmacy.util.FlowLayoutManager;

public class SpecificationWindows extends PopupWindow implements Mark {
    private Activity mcontext;
    private View contentView;
    private RecyclerView rv_list;

    public SpecificationWindows(Activity context) {
        super(context);
        mcontext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.windows_specification, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        // Outside touches close the window, which works together with the transparent background
        // set above.
        setOutsideTouchable(true);
        setTouchable(true);
        setAnimationStyle(R.style.SpecificationWindow);
        setOnDismissListener(dism);
        init();
    }

    /**
     * Alpha is changed directly after showing rather than through a Handler. FLAG_DIM_BEHIND is
     * cleared so that only the alpha change darkens the activity.
     */
    public void showAtLocationw(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams attributes = mcontext.getWindow().getAttributes();
        attributes.alpha = 0.8f;
        mcontext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mcontext.getWindow().setAttributes(attributes);
    }

    /**
     * Field initializers run after super(context) and before the rest of the constructor, so
     * setOnDismissListener(dism) receives this non-null listener.
     */
    private OnDismissListener dism = new OnDismissListener() {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams attributes = mcontext.getWindow().getAttributes();
            attributes.alpha = 1f;
            mcontext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mcontext.getWindow().setAttributes(attributes);
        }
    };

    private void init() {
        rv_list = (RecyclerView) contentView.findViewById(R.id.rv_list);
        // The adapter is built from the activity alone; nothing here passes data into it.
        FlowLayoutManager manager = new FlowLayoutManager(mcontext, false);
        rv_list.setLayoutManager(manager);
        SpecificationAdapter adapter = new SpecificationAdapter(mcontext);
        rv_list.setAdapter(adapter);
    }
}
