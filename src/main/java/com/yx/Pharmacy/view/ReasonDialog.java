/*
 * Lists the given reason strings in a cancelable dialog; tapping one passes that string to the
 * listener and then dismisses. builder() creates a new view, adapter and dialog on each call and
 * must run before show().
 */
package com.yx.Pharmacy.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yx.Pharmacy.R;

import java.util.List;

/**
 * 选择售后原因：点一条原因回调 reason() 并关闭
 */
public class ReasonDialog {
    private Context context;
    private List<String> reasons;
    private MyDialog dialog;
    private DialogClickListener dialogClickListener;

    public ReasonDialog(Context context, List<String> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    public ReasonDialog builder() {
        View view = View.inflate(context, R.layout.view_reasondialog, null);
        ListView lvReason = (ListView) view.findViewById(R.id.lv_reasondialog);
        // The adapter is backed by the same list, so a row position indexes reasons directly;
        // tapping the second row sends reasons.get(1).
        lvReason.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, reasons));
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialogClickListener != null)
                    dialogClickListener.reason(reasons.get(position));
                // Dismisses after the callback, and also when no listener is set.
                dialog.dismiss();
            }
        });
        dialog = new MyDialog(context, view, true);
        return this;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public void show() {
        dialog.show();
    }

    public interface DialogClickListener {
        void reason(String string);
    }
}
