/*
 * Binds the player view and the enclosing RelativeLayout of a Video1Activity by resource id,
 * failing at once if either view is absent. The one-argument constructor searches the activity's
 * window decor view. unbind nulls both fields and may run only once, because a second call finds
 * the target already cleared and throws.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class Video1Activity_ViewBinding implements Unbinder {
  private Video1Activity target;

  public Video1Activity_ViewBinding(Video1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Video1Activity_ViewBinding(Video1Activity target, View source) {
    this.target = target;

    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    target.activityDetailPlayer = Utils.findRequiredViewAsType(source, R.id.activity_detail_player, "field 'activityDetailPlayer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Video1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailPlayer = null;
    target.activityDetailPlayer = null;
  }
}
