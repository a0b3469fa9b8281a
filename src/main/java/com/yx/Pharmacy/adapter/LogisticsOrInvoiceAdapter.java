/*
 * Fills each list row with one shipment record: its send type and number, its send time, and an
 * invoice label and icon that depend on whether the record has an invoice URL. getView inflates or
 * reuses a row, reads the holder that was stored in the row's tag, writes the record's text and
 * replaces four click listeners. Those listeners open a PDF viewer, a tracking screen or a details
 * screen, or copy the URL to the clipboard. The order id given at construction is shared by every
 * row's tracking click.
 */
package com.yx.Pharmacy.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.DeliveryDetailsActivity;
import com.yx.Pharmacy.activity.ShowPDFActivity;
import com.yx.Pharmacy.activity.WuliuActivity;
import com.yx.Pharmacy.model.LogisticsModel;
import com.yx.Pharmacy.util.DateUtils;

import java.util.List;

public class LogisticsOrInvoiceAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * Records shown in list order; a null list makes getCount return 0, so getView is never asked
     * for a row.
     */
    private List<LogisticsModel.recordInfo> data;
    /**
     * Passed unchanged to the tracking screen for every row.
     */
    private String orderid;

    public LogisticsOrInvoiceAdapter(Context context, List<LogisticsModel.recordInfo> data, String orderid) {
        mcontext = context;
        this.data = data;
        this.orderid = orderid;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    /**
     * Returns false instead of throwing when the clipboard service is missing or rejects the clip,
     * so the caller shows its success toast only on true.
     */
    private boolean copy(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
            //将文本内容放到系统剪贴板
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a freshly inflated row needs a holder; the holder constructor stores itself as the
        // view's tag, which is why the new object is not kept here.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_logisticsorinvoice, null);
            new ViewHolder(convertView);
        }
        // Works for both new and recycled rows, because every row received its holder tag when it
        // was inflated.
        vh = (ViewHolder) convertView.getTag();
        final LogisticsModel.recordInfo recordInfo = data.get(position);
        // For example, send_type "X" and send_no "123" show as "X:123".
        vh.tvNumber.setText(recordInfo.send_type + ":" + recordInfo.send_no);
        vh.tvDate.setText(DateUtils.convertToString(recordInfo.send_time, "yyyy-MM-dd HH:mm:ss"));
        // A null URL and an empty URL both take the "no invoice" branch.
        if (recordInfo.invoice_url != null && !recordInfo.invoice_url.equals("")) {
            vh.ivYlicon.setImageResource(R.drawable.ylicon);
            vh.tvInvoice.setText("查看发票");
            vh.tvInvoice.setTextColor(Color.BLACK);
            vh.tvInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String substring = recordInfo.invoice_url.substring(recordInfo.invoice_url.length() - 4);
                    Log.i("-----------------", "格式 " + substring);
                    // Only a URL longer than four characters whose last four are ".pdf" opens the
                    // viewer. For example, "a/b.pdf" is passed as the url extra, while "a/b.jpg"
                    // ends in ".jpg" and shows the error toast.
                    if (recordInfo.invoice_url.length() > 4 && recordInfo.invoice_url.substring(recordInfo.invoice_url.length() - 4).equals(".pdf")) {
                        Intent intent = new Intent(mcontext, ShowPDFActivity.class);
                        intent.putExtra("url", recordInfo.invoice_url);
                        mcontext.startActivity(intent);
                    } else {
                        Toast.makeText(mcontext, "发票数据错误", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            vh.ivYlicon.setImageResource(R.drawable.ckfph);
            vh.tvInvoice.setText("未开发票");
            vh.tvInvoice.setTextColor(0xFFEAEAEA);
            // 复用的行不能带着其他记录的发票
            vh.tvInvoice.setOnClickListener(null);
        }

        // Listeners are replaced on every bind, so a recycled row acts on its current record and
        // not on the one it showed before.
        vh.tvTologistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, WuliuActivity.class);
                intent.putExtra("orderid", orderid);
                intent.putExtra("invoice_url", recordInfo.invoice_url);
                intent.putExtra("send_no", recordInfo.send_no);
                intent.putExtra("storeid", recordInfo.storeid);
                mcontext.startActivity(intent);
            }
        });

        vh.tvCopylink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null URL makes the copy link do nothing, but an empty URL is still copied; a
                // failed copy shows no message.
                if (recordInfo.invoice_url != null) {
                    if (copy(recordInfo.invoice_url)) {
                        Toast.makeText(mcontext, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        vh.rlTodatails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, DeliveryDetailsActivity.class);
                // The details screen gets this record's recordid under the key "orderid", not the
                // adapter's order id.
                intent.putExtra("orderid", recordInfo.recordid);
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with a record when the list
        // changes.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.tv_tologistics)
        TextView tvTologistics;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_copylink)
        TextView tvCopylink;
        @BindView(R.id.tv_electronicinvoice)
        TextView tvElectronicinvoice;
        @BindView(R.id.iv_ylicon)
        ImageView ivYlicon;
        @BindView(R.id.tv_invoice)
        TextView tvInvoice;
        @BindView(R.id.iv_clock)
        ImageView ivClock;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_next)
        ImageView ivNext;
        @BindView(R.id.rl_todatails)
        RelativeLayout rlTodatails;

        /**
         * Binds the annotated fields, then stores the holder as the row's tag so getView can read
         * it back.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
