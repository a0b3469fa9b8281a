/*
 * Converts dp to px and scales design-sheet heights by the ratio of screen width to 1080, plus two
 * string helpers.
 */
package com.yx.Pharmacy.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/**
 * 屏幕尺寸换算。设计稿宽 1080px，getViewHeight/setViewHeight 按屏宽等比缩放
 */
public class ScreenUtils {

    private static final int DESIGN_WIDTH = 1080;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 设计稿上的高度（px）换算成本机的高度
     */
    public static int getViewHeight(Context context, int designHeight) {
        // Multiplies before dividing so integer division loses little: width 720 and design 300
        // give 720 * 300 / 1080 = 200.
        return getScreenWidth(context) * designHeight / DESIGN_WIDTH;
    }

    /**
     * 按（屏宽 - margin）等比设置控件高度；square 为 true 时宽度同高度
     */
    public static void setViewHeight(Context context, int margin, int designHeight, View view, boolean square) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // margin is in px; width 1080, margin 60 and design 540 give 1020 * 540 / 1080 = 510. The
        // view must already have layout params.
        params.height = (getScreenWidth(context) - margin) * designHeight / DESIGN_WIDTH;
        if (square) {
            params.width = params.height;
        }
        view.setLayoutParams(params);
    }

    /**
     * null、"" 或 "null" 都算空
     */
    public static boolean textIsNull(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from 36 letters and digits; length 0 or less
            // returns "".
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
