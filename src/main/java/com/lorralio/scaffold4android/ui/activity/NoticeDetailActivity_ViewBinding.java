/*
 * Connects NoticeDetailActivity's four text view fields to the views with matching ids, and clears
 * them again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches the given root view. unbind may run once per binding.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not a TextView.
    target.activity_notification_text_title = Utils.findRequiredViewAsType(source, R.id.activity_notification_text_title, "field 'activity_notification_text_title'", TextView.class);
    target.activity_notification_text_author = Utils.findRequiredViewAsType(source, R.id.activity_notification_text_author, "field 'activity_notification_text_author'", TextView.class);
    target.activity_notification_text_time = Utils.findRequiredViewAsType(source, R.id.activity_notification_text_time, "field 'activity_notification_text_time'", TextView.class);
    target.activity_notification_text_content = Utils.findRequiredViewAsType(source, R.id.activity_notification_text_content, "field 'activity_notification_text_content'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Calling unbind twice throws here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be released after unbinding.
    target.activity_notification_text_title = null;
    target.activity_notification_text_author = null;
    target.activity_notification_text_time = null;
    target.activity_notification_text_content = null;
  }
}
