/*
 * Binds the ten view fields of a list-row holder to the views with matching ids in the row layout,
 * and clears them again on unbind. The constructor runs once per holder before the adapter reads
 * any field, and unbind may succeed only once after that.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class LogisticsOrInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding writes; it is set to null by unbind so that a second unbind
   * can be detected.
   */
  private LogisticsOrInvoiceAdapter.ViewHolder target;

  @UiThread
  public LogisticsOrInvoiceAdapter$ViewHolder_ViewBinding(LogisticsOrInvoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout lacking any of these ids cannot be bound.
    target.tvTologistics = Utils.findRequiredViewAsType(source, R.id.tv_tologistics, "field 'tvTologistics'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCopylink = Utils.findRequiredViewAsType(source, R.id.tv_copylink, "field 'tvCopylink'", TextView.class);
    target.tvElectronicinvoice = Utils.findRequiredViewAsType(source, R.id.tv_electronicinvoice, "field 'tvElectronicinvoice'", TextView.class);
    target.ivYlicon = Utils.findRequiredViewAsType(source, R.id.iv_ylicon, "field 'ivYlicon'", ImageView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.rlTodatails = Utils.findRequiredViewAsType(source, R.id.rl_todatails, "field 'rlTodatails'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsOrInvoiceAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the row's views be collected even if the holder object lives
    // on.
    target.tvTologistics = null;
    target.tvNumber = null;
    target.tvCopylink = null;
    target.tvElectronicinvoice = null;
    target.ivYlicon = null;
    target.tvInvoice = null;
    target.ivClock = null;
    target.tvDate = null;
    target.ivNext = null;
    target.rlTodatails = null;
  }
}
