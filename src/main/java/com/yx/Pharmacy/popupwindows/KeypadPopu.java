/*
 * Provides an on-screen numeric keypad that edits a quantity shown in a caller's TextView and
 * checks it against the caller's limits. Digit, delete and clear keys change the TextView text
 * directly. The confirm key runs determine(), which checks the entry against empty, zero, the step
 * addmum, max and minimum in that order, and on the first failure resets the text and shows a
 * toast. A valid entry goes to the keybad listener before the popup closes. The hide key restores
 * the original count, and a message posted 400 ms after construction closes the popup unless
 * MainActivity's lastindex is 3.
 */
package com.yx.Pharmacy.popupwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.util.ScreenUtils;

public class KeypadPopu extends PopupWindow implements View.OnClickListener {
    private Context mActivity = null;
    private TextView txt;
    private int count;
    private int addmum;
    private int max;
    private int minimum;
    private LinearLayout ll_num1;
    private LinearLayout ll_num2;
    private LinearLayout ll_num3;
    private LinearLayout ll_num4;
    private LinearLayout ll_num5;
    private LinearLayout ll_num6;
    private LinearLayout ll_num7;
    private LinearLayout ll_num8;
    private LinearLayout ll_num9;
    private LinearLayout ll_num0;
    private LinearLayout ll_delete;
    private LinearLayout ll_deleteall;
    private LinearLayout ll_hidden;
    private LinearLayout ll_determine;
    /**
     * Set by determine() just before dismiss(), so the dismiss listener can tell a confirmed close
     * from any other. The listener then clears it again.
     */
    private boolean isDetermine = false;
    /**
     * Handles only what 130, which the constructor posts with a 400 ms delay. The context is cast
     * to MainActivity here, so the popup must be built with that activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 130 && ((MainActivity) mActivity).lastindex != 3)
                dismiss();
        }
    };

    public KeypadPopu(Context activity, TextView tv, int count, int addmum, int max, int minimum) {
        mActivity = activity;
        txt = tv;
        this.count = count;
        this.addmum = addmum;
        this.max = max;
        this.minimum = minimum;

        View view = View.inflate(mActivity, R.layout.popupwindow_keypad, null);
        ll_num1 = (LinearLayout) view.findViewById(R.id.ll_num1);
        ll_num2 = (LinearLayout) view.findViewById(R.id.ll_num2);
        ll_num3 = (LinearLayout) view.findViewById(R.id.ll_num3);
        ll_num4 = (LinearLayout) view.findViewById(R.id.ll_num4);
        ll_num5 = (LinearLayout) view.findViewById(R.id.ll_num5);
        ll_num6 = (LinearLayout) view.findViewById(R.id.ll_num6);
        ll_num7 = (LinearLayout) view.findViewById(R.id.ll_num7);
        ll_num8 = (LinearLayout) view.findViewById(R.id.ll_num8);
        ll_num9 = (LinearLayout) view.findViewById(R.id.ll_num9);
        ll_num0 = (LinearLayout) view.findViewById(R.id.ll_num0);
        ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
        ll_deleteall = (LinearLayout) view.findViewById(R.id.ll_deleteall);
        ll_hidden = (LinearLayout) view.findViewById(R.id.ll_hidden);
        ll_determine = (LinearLayout) view.findViewById(R.id.ll_determine);

        ll_num1.setOnClickListener(this);
        ll_num2.setOnClickListener(this);
        ll_num3.setOnClickListener(this);
        ll_num4.setOnClickListener(this);
        ll_num5.setOnClickListener(this);
        ll_num6.setOnClickListener(this);
        ll_num7.setOnClickListener(this);
        ll_num8.setOnClickListener(this);
        ll_num9.setOnClickListener(this);
        ll_num0.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        ll_deleteall.setOnClickListener(this);
        ll_hidden.setOnClickListener(this);
        ll_determine.setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The keypad takes a third of the screen height, for example 640 px on a 1920 px screen.
        setHeight(ScreenUtils.getScreenHeight(mActivity) / 3);
        setContentView(view);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isDetermine)
                    tv.setText(count + "");
                isDetermine = false;
            }
        });
        setAnimationStyle(R.style.SpecificationWindow);
        // Posted on every construction; if lastindex is not 3 when the message arrives, the popup
        // closes itself.
        handler.sendEmptyMessageDelayed(130, 400);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_num1:
                setNum("1");
                break;
            case R.id.ll_num2:
                setNum("2");
                break;
            case R.id.ll_num3:
                setNum("3");
                break;
            case R.id.ll_num4:
                setNum("4");
                break;
            case R.id.ll_num5:
                setNum("5");
                break;
            case R.id.ll_num6:
                setNum("6");
                break;
            case R.id.ll_num7:
                setNum("7");
                break;
            case R.id.ll_num8:
                setNum("8");
                break;
            case R.id.ll_num9:
                setNum("9");
                break;
            case R.id.ll_num0:
                setNum("0");
                break;
            case R.id.ll_delete:
                // Removes the last character; an empty text is left as it is.
                String text = txt.getText().toString();
                if (TextUtils.isEmpty(text)) return;
                if (text.length() < 2) {
                    txt.setText("");
                } else {
                    String num = text.substring(0, text.length() - 1);
                    txt.setText(num);
                }
                break;
            case R.id.ll_deleteall:
                txt.setText("");
                break;
            case R.id.ll_hidden:
                // Hiding discards the edit by putting back the quantity the popup was created
                // with.
                txt.setText(count + "");
                dismiss();
                break;
            case R.id.ll_determine:
                determine();
                break;
        }
    }

    /**
     * Ignores a leading 0 and stops at six digits. With "12345" one more digit gives "123456", and
     * any later digit returns early, which keeps the value within int range for determine().
     */
    private void setNum(String num) {
        String str = txt.getText().toString();
        if (str.length() == 0 && num.equals("0")) return;
        if (str.length() > 5) return;
        txt.append(num);
    }

    private void determine() {
        String text = txt.getText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(mActivity, "数量不能为空", Toast.LENGTH_SHORT).show();
            txt.setText(count + "");
            return;
        }
        if (text.equals("0")) {
            Toast.makeText(mActivity, "数量不能为零", Toast.LENGTH_SHORT).show();
            txt.setText(minimum + "");
            return;
        }

        // When only setNum has written the text, it holds at most six digits, so parseInt
        // succeeds. addmum must be nonzero, since the modulo throws ArithmeticException otherwise.
        int number = Integer.parseInt(text);
        // For example, with addmum 5 an entry of 12 gives 12 % 5 = 2, so the text reverts to
        // count, while 15 passes. The step check comes before the bounds, so a multiple that is
        // out of range is clamped to max or minimum rather than reset to count.
        if (number % addmum != 0) {
            txt.setText(count + "");
            Toast.makeText(mActivity, "输入数量必须是递增量的倍数", Toast.LENGTH_SHORT).show();
            return;
        }

        if (number > max) {
            txt.setText(max + "");
            Toast.makeText(mActivity, "不能大于最大数量", Toast.LENGTH_SHORT).show();
            return;
        }

        if (number < minimum) {
            txt.setText(minimum + "");
            Toast.makeText(mActivity, "不能小于最小数量", Toast.LENGTH_SHORT).show();
            return;
        }

        // The listener gets the checked text before dismiss(). It may be null, in which case
        // confirming only closes the popup.
        if (mkeybad != null)
            mkeybad.onNumKeybad(txt.getText().toString());
        isDetermine = true;
        dismiss();
    }

    /**
     * Receives each confirmed quantity as text and is set through setNumKeybad.
     */
    public keybad mkeybad = null;

    public void setNumKeybad(keybad mkeybad) {
        this.mkeybad = mkeybad;
    }

    public interface keybad {
        void onNumKeybad(String str);
    }
}
