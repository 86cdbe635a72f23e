/*
 * Connects NineCase1Activity's five view fields to the views with matching ids, and clears them
 * again. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches the given root. unbind works once per binding.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;
import com.hjq.bar.TitleBar;

public class NineCase1Activity_ViewBinding implements Unbinder {
  private NineCase1Activity target;

  public NineCase1Activity_ViewBinding(NineCase1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NineCase1Activity_ViewBinding(NineCase1Activity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is not of the
    // requested type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'circleImageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    NineCase1Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.mRecyclerView = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.titleBar = null;
    target.circleImageView = null;
  }
}
