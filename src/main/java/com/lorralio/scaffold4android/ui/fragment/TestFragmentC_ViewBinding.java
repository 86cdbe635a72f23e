/*
 * Wires a TestFragmentC to its layout. The constructor stores the image view into the fragment and
 * gives eight buttons debounced click listeners that all forward to the fragment's single onClick
 * method, and unbind reverses that work. The fields hold the target and each button so unbind can
 * detach the listeners without searching the view tree again. Construction must come first, and
 * unbind may run only once.
 */
package com.lorralio.scaffold4android.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

public class TestFragmentC_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that the bindings were
   * already cleared.
   */
  private TestFragmentC target;

  /**
   * Each button is kept only so unbind can remove its listener; these views are never written into
   * the fragment.
   */
  private View btnTestImage1;

  private View btnTestImage2;

  private View btnTestImage3;

  private View btnTestImage4;

  private View btnTestToast;

  private View btnTestPermission;

  private View btnTestStateBlack;

  private View btnTestStateWhite;

  /**
   * Any missing id makes the lookup throw, so a layout without one of these nine views fails here
   * rather than at the first click.
   */
  public TestFragmentC_ViewBinding(final TestFragmentC target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step; the string names the field in the error raised when the view
    // is absent or of another type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_test_image, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_test_image1, "method 'onClick'");
    btnTestImage1 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onClick tells the eight buttons apart by the view's
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_image2, "method 'onClick'");
    btnTestImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_image3, "method 'onClick'");
    btnTestImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_image4, "method 'onClick'");
    btnTestImage4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_toast, "method 'onClick'");
    btnTestToast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_permission, "method 'onClick'");
    btnTestPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_state_black, "method 'onClick'");
    btnTestStateBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_state_white, "method 'onClick'");
    btnTestStateWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TestFragmentC target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the check above catches any repeat call.
    this.target = null;

    target.mImageView = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the
    // button would otherwise keep reachable.
    btnTestImage1.setOnClickListener(null);
    btnTestImage1 = null;
    btnTestImage2.setOnClickListener(null);
    btnTestImage2 = null;
    btnTestImage3.setOnClickListener(null);
    btnTestImage3 = null;
    btnTestImage4.setOnClickListener(null);
    btnTestImage4 = null;
    btnTestToast.setOnClickListener(null);
    btnTestToast = null;
    btnTestPermission.setOnClickListener(null);
    btnTestPermission = null;
    btnTestStateBlack.setOnClickListener(null);
    btnTestStateBlack = null;
    btnTestStateWhite.setOnClickListener(null);
    btnTestStateWhite = null;
  }
}
