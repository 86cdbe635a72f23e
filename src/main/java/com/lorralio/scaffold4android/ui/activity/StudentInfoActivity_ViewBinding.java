/*
 * Connects the fourteen TextView fields of a StudentInfoActivity to views found by id in the given
 * root, or by default in the window's decor view. unbind later sets every one of them to null.
 * Binding has to happen after the layout is set, because each lookup is required.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

public class StudentInfoActivity_ViewBinding implements Unbinder {
  private StudentInfoActivity target;

  public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
    // Uses the activity's whole window as the search root, which only works once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public StudentInfoActivity_ViewBinding(StudentInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView, so a
    // layout change that drops or retypes one of these ids fails at bind time rather than later.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.dialog_apply_sex = Utils.findRequiredViewAsType(source, R.id.dialog_apply_sex, "field 'dialog_apply_sex'", TextView.class);
    target.dialog_apply_birthday = Utils.findRequiredViewAsType(source, R.id.dialog_apply_birthday, "field 'dialog_apply_birthday'", TextView.class);
    target.dialog_apply_cultrue = Utils.findRequiredViewAsType(source, R.id.dialog_apply_cultrue, "field 'dialog_apply_cultrue'", TextView.class);
    target.dialog_apply_address = Utils.findRequiredViewAsType(source, R.id.dialog_apply_address, "field 'dialog_apply_address'", TextView.class);
    target.dialog_apply_mobile = Utils.findRequiredViewAsType(source, R.id.dialog_apply_mobile, "field 'dialog_apply_mobile'", TextView.class);
    target.dialog_apply_cardnum = Utils.findRequiredViewAsType(source, R.id.dialog_apply_cardnum, "field 'dialog_apply_cardnum'", TextView.class);
    target.dialog_apply_drivetype = Utils.findRequiredViewAsType(source, R.id.dialog_apply_drivetype, "field 'dialog_apply_drivetype'", TextView.class);
    target.dialog_apply_fristdrivetime = Utils.findRequiredViewAsType(source, R.id.dialog_apply_fristdrivetime, "field 'dialog_apply_fristdrivetime'", TextView.class);
    target.dialog_apply_Certificatenum = Utils.findRequiredViewAsType(source, R.id.dialog_apply_Certificatenum, "field 'dialog_apply_Certificatenum'", TextView.class);
    target.dialog_apply_type = Utils.findRequiredViewAsType(source, R.id.dialog_apply_type, "field 'dialog_apply_type'", TextView.class);
    target.dialog_apply_ccfzrq = Utils.findRequiredViewAsType(source, R.id.dialog_apply_ccfzrq, "field 'dialog_apply_ccfzrq'", TextView.class);
    target.dialog_apply_bcfzrq = Utils.findRequiredViewAsType(source, R.id.dialog_apply_bcfzrq, "field 'dialog_apply_bcfzrq'", TextView.class);
    target.dialog_apply_yxqjzrq = Utils.findRequiredViewAsType(source, R.id.dialog_apply_yxqjzrq, "field 'dialog_apply_yxqjzrq'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentInfoActivity target = this.target;
    // The target reference is cleared first, so a repeated unbind throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops this activity's references to the views; using any label after this
    // point would throw a NullPointerException.
    target.name = null;
    target.dialog_apply_sex = null;
    target.dialog_apply_birthday = null;
    target.dialog_apply_cultrue = null;
    target.dialog_apply_address = null;
    target.dialog_apply_mobile = null;
    target.dialog_apply_cardnum = null;
    target.dialog_apply_drivetype = null;
    target.dialog_apply_fristdrivetime = null;
    target.dialog_apply_Certificatenum = null;
    target.dialog_apply_type = null;
    target.dialog_apply_ccfzrq = null;
    target.dialog_apply_bcfzrq = null;
    target.dialog_apply_yxqjzrq = null;
  }
}
