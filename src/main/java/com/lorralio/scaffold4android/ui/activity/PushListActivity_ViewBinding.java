/*
 * Finds the RecyclerView with id push_list under the given root and stores it in
 * PushListActivity.mRecyclerView; unbind clears that field along with the target.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

/**
 * Binds mRecyclerView from R.id.push_list. unbind() nulls it, and a second call throws
 * IllegalStateException.
 */
public class PushListActivity_ViewBinding implements Unbinder {
  private PushListActivity target;

  public PushListActivity_ViewBinding(PushListActivity target) {
    // Without a root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PushListActivity_ViewBinding(PushListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.push_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PushListActivity target = this.target;
    // target is nulled before the field, so it also marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
