/*
 * Binds SearchExamActivity's exam_list RecyclerView into mRecyclerView when constructed and nulls
 * it on unbind.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

public class SearchExamActivity_ViewBinding implements Unbinder {
  private SearchExamActivity target;

  public SearchExamActivity_ViewBinding(SearchExamActivity target) {
    // Looks up views under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchExamActivity_ViewBinding(SearchExamActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchExamActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
