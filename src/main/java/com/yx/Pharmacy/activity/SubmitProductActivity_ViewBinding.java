/*
 * Binds SubmitProductActivity's header image, back button, seven text inputs and submit button
 * from a root view. The back and submit buttons both get debounced listeners that pass the tapped
 * view to the activity's onClick(View). unbind may run only once, and it clears all ten fields and
 * both listeners.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class SubmitProductActivity_ViewBinding implements Unbinder {
  private SubmitProductActivity target;

  /**
   * These two fields keep the clickable views only so unbind can detach their listeners.
   */
  private View view7f09012e;

  private View view7f090400;

  @UiThread
  public SubmitProductActivity_ViewBinding(SubmitProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitProductActivity_ViewBinding(final SubmitProductActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbg = Utils.findRequiredViewAsType(source, R.id.iv_topbg, "field 'ivTopbg'", ImageView.class);
    // Found as a plain View and then cast, so the same object fills the field and receives the
    // listener. A missing id or a wrong class throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInput1 = Utils.findRequiredViewAsType(source, R.id.et_input1, "field 'etInput1'", EditText.class);
    target.etInput2 = Utils.findRequiredViewAsType(source, R.id.et_input2, "field 'etInput2'", EditText.class);
    target.etInput3 = Utils.findRequiredViewAsType(source, R.id.et_input3, "field 'etInput3'", EditText.class);
    target.etInput4 = Utils.findRequiredViewAsType(source, R.id.et_input4, "field 'etInput4'", EditText.class);
    target.etInput5 = Utils.findRequiredViewAsType(source, R.id.et_input5, "field 'etInput5'", EditText.class);
    target.etInput6 = Utils.findRequiredViewAsType(source, R.id.et_input6, "field 'etInput6'", EditText.class);
    target.etInput7 = Utils.findRequiredViewAsType(source, R.id.et_input7, "field 'etInput7'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090400 = view;
    // Passes the view itself, so onClick can tell submit from back by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitProductActivity target = this.target;
    // Clearing target first makes a repeated call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbg = null;
    target.ivGoback = null;
    target.etInput1 = null;
    target.etInput2 = null;
    target.etInput3 = null;
    target.etInput4 = null;
    target.etInput5 = null;
    target.etInput6 = null;
    target.etInput7 = null;
    target.tvSubmit = null;

    // Removing the listeners releases the references they hold to the activity.
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
    view7f090400.setOnClickListener(null);
    view7f090400 = null;
  }
}
