/*
 * Shows a live countdown for a time window given in epoch seconds. A Runnable redraws the text and
 * reschedules itself every second on the view's own queue until the end is reached. setTime and
 * attaching to a window restart it, and detaching stops it.
 */
package com.yx.Pharmacy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 秒杀倒计时：开始前显示“距开始”，开始后显示“距结束”，每秒刷新，结束后显示“活动结束”
 */
public class CountdownTextView extends TextView {
    private long startTime;//毫秒
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if (now >= endTime) {
                setText("活动结束");
                return;
            }
            // Before the start it counts down to startTime, otherwise to endTime; 3725 seconds
            // left prints 01:02:05 (3725/3600 = 1, 3725/60%60 = 2, 3725%60 = 5).
            long left = (now < startTime ? startTime - now : endTime - now) / 1000;
            setText(String.format(Locale.CHINA, "%s %02d:%02d:%02d", now < startTime ? "距开始" : "距结束",
                    left / 3600, left / 60 % 60, left % 60));
            postDelayed(this, 1000);
        }
    };

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param starttime 开始时间（秒）
     * @param endtime   结束时间（秒）
     */
    public void setTime(String starttime, String endtime) {
        // Cancels any pending tick, so a second setTime does not leave two loops running.
        removeCallbacks(tick);
        try {
            startTime = Long.parseLong(starttime) * 1000;
            endTime = Long.parseLong(endtime) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // endTime 0 marks that there is no valid window, so onAttachedToWindow will not
            // restart the tick.
            endTime = 0;
            return;
        }
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime > 0) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
