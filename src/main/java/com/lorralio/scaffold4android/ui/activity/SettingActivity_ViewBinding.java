/*
 * Connects SettingActivity to its layout. The constructor finds eight click targets under the
 * source view and assigns three of them, plus the switch, to the activity's fields. It attaches a
 * debouncing listener to each of the eight, and every listener calls the activity's single
 * onClick. Each clicked view is kept in its own field so unbind can remove its listener. unbind
 * nulls the four activity fields, then detaches the listeners, and throws if called twice.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;
import com.lorralio.widget.layout.SettingBar;
import com.lorralio.widget.view.SwitchButton;

public final class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these fields holds one clickable view; it is set once in the constructor and nulled in
   * unbind.
   */
  private View view2131296789;

  private View view2131296785;

  private View view2131296787;

  private View view2131296788;

  private View view2131296791;

  private View view2131296786;

  private View view2131296792;

  private View view2131296790;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks up views under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the found View is cast to SettingBar. A
    // mismatched type in the layout fails here with an exception that names the field.
    view = Utils.findRequiredView(source, R.id.sb_setting_siwtch_line, "field 'siwtchLine' and method 'onClick'");
    target.siwtchLine = Utils.castView(view, R.id.sb_setting_siwtch_line, "field 'siwtchLine'", SettingBar.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_cache, "field 'mCleanCacheView' and method 'onClick'");
    target.mCleanCacheView = Utils.castView(view, R.id.sb_setting_cache, "field 'mCleanCacheView'", SettingBar.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_auto, "field 'mAutoLoginView' and method 'onClick'");
    target.mAutoLoginView = Utils.castView(view, R.id.sb_setting_auto, "field 'mAutoLoginView'", SettingBar.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch is bound as a field only; its changes reach the activity through the listener set
    // in initView, not through onClick.
    target.mAutoSwitchView = Utils.findRequiredViewAsType(source, R.id.sb_setting_switch, "field 'mAutoSwitchView'", SwitchButton.class);
    // These ids have no field, so the view is looked up only to attach the listener, and the
    // description string names only the method.
    view = Utils.findRequiredView(source, R.id.sb_setting_language, "method 'onClick'");
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_update, "method 'onClick'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_agreement, "method 'onClick'");
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_about, "method 'onClick'");
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_exit, "method 'onClick'");
    view2131296790 = view;
    // This is the last of the eight targets. Every listener passes the clicked view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is null after the first unbind, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets it drop its view references; the listener fields here
    // are separate and are still set at this point.
    target.siwtchLine = null;
    target.mCleanCacheView = null;
    target.mAutoLoginView = null;
    target.mAutoSwitchView = null;

    // Removing each listener drops the anonymous class's reference to the activity, captured
    // through the final target parameter.
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
  }
}
