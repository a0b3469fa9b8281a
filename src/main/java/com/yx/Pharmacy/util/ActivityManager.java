/*
 * Keeps one process-wide stack of open activities, filled by addActivity and emptied by
 * removeActivity, so the app can finish all of them or unwind to the main activity and switch its
 * tab. The top entry is the most recently added activity.
 */
package com.yx.Pharmacy.util;

import android.app.Activity;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.MainActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 页面栈（BaseActivity 创建时入栈、销毁时出栈）
 */
public class ActivityManager {

    /**
     * Created lazily, under the class lock, in getInstance.
     */
    private static ActivityManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭所有页面（退出程序）
     */
    public void finishAllActivity() {
        // Iterates a copy so the stack may change while activities finish without breaking the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 回到首页 tab
     */
    public void GoHome() {
        MainActivity main = backToMain();
        if (main != null) {
            // Tab index 0 plus one drawable and color per tab; only the first pair uses
            // color_essential.
            main.showFragment(0, R.drawable.syicon, R.color.color_essential, R.drawable.flxt, R.color.color_deepen_text
                    , R.drawable.gwch, R.color.color_deepen_text, R.drawable.grzxh, R.color.color_deepen_text);
        }
    }

    /**
     * 回到购物车 tab
     */
    public void GoCart() {
        MainActivity main = backToMain();
        if (main != null) {
            main.showFragment(3, R.drawable.syxt, R.color.color_deepen_text, R.drawable.flxt, R.color.color_deepen_text
                    , R.drawable.gwcsk, R.color.color_essential, R.drawable.grzxh, R.color.color_deepen_text);
        }
    }

    // 关闭 MainActivity 之上的所有页面，返回 MainActivity（不在栈里则为 null）
    private MainActivity backToMain() {
        // Finishes and pops each entry above the nearest MainActivity; if none is present the loop
        // empties the stack and null comes back.
        while (!activityStack.isEmpty() && !(activityStack.peek() instanceof MainActivity)) {
            activityStack.pop().finish();
        }
        return activityStack.isEmpty() ? null : (MainActivity) activityStack.peek();
    }
}
