/*
 * Binds a TestFragmentD's layout without storing any view into the fragment. Fifteen buttons each
 * get a debounced listener that forwards the click to the fragment's one onClick method. The
 * fields exist only so unbind can find those buttons again and detach the listeners. The
 * constructor performs all lookups and unbind undoes them exactly once; a second unbind throws.
 */
package com.lorralio.scaffold4android.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

public class TestFragmentD_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind to mark the bindings as cleared.
   */
  private TestFragmentD target;

  /**
   * Button references held for unbind alone; the fragment itself receives no view fields from this
   * class.
   */
  private View btnTestDialog;

  private View btnTestHint;

  private View btnTestLogin;

  private View btnTestRegister;

  private View btnTestForget;

  private View btnTestReset;

  private View btnTestVerify;

  private View btnTestChange;

  private View btnTestPersonal;

  private View btnTestSetting;

  private View btnTestAbout;

  private View btnTestBrowser;

  private View btnTestImage;

  private View btnTestCrash;

  private View btnTestPay;

  /**
   * Lookups run in order down this list, and the first id not found throws, leaving the buttons
   * before it already wired and the ones after it untouched.
   */
  public TestFragmentD_ViewBinding(final TestFragmentD target, View source) {
    this.target = target;

    View view;
    // The description string names the bound method, so a missing button is reported as required
    // by onClick.
    view = Utils.findRequiredView(source, R.id.btn_test_dialog, "method 'onClick'");
    btnTestDialog = view;
    // The same pattern holds for all fifteen buttons: a click arriving while a previous click is
    // still pending is dropped, so repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter, not the field, so clearing the field in
        // unbind does not stop this call; removing the listener does.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_hint, "method 'onClick'");
    btnTestHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_login, "method 'onClick'");
    btnTestLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_register, "method 'onClick'");
    btnTestRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_forget, "method 'onClick'");
    btnTestForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_reset, "method 'onClick'");
    btnTestReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_verify, "method 'onClick'");
    btnTestVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_change, "method 'onClick'");
    btnTestChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_personal, "method 'onClick'");
    btnTestPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_setting, "method 'onClick'");
    btnTestSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_about, "method 'onClick'");
    btnTestAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_browser, "method 'onClick'");
    btnTestBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_image, "method 'onClick'");
    btnTestImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_crash, "method 'onClick'");
    btnTestCrash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last button wired; unbind clears the same fifteen buttons in this same order.
    view = Utils.findRequiredView(source, R.id.btn_test_pay, "method 'onClick'");
    btnTestPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor for all fifteen buttons and may run only once.
   */
  @Override
  public void unbind() {
    TestFragmentD target = this.target;
    // Throws IllegalStateException on a second call because the first call cleared the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the guard above sees any later call.
    this.target = null;

    // Setting a null listener removes the listener that captured the fragment, so the button no
    // longer keeps the fragment reachable.
    btnTestDialog.setOnClickListener(null);
    btnTestDialog = null;
    btnTestHint.setOnClickListener(null);
    btnTestHint = null;
    btnTestLogin.setOnClickListener(null);
    btnTestLogin = null;
    btnTestRegister.setOnClickListener(null);
    btnTestRegister = null;
    btnTestForget.setOnClickListener(null);
    btnTestForget = null;
    btnTestReset.setOnClickListener(null);
    btnTestReset = null;
    btnTestVerify.setOnClickListener(null);
    btnTestVerify = null;
    btnTestChange.setOnClickListener(null);
    btnTestChange = null;
    btnTestPersonal.setOnClickListener(null);
    btnTestPersonal = null;
    btnTestSetting.setOnClickListener(null);
    btnTestSetting = null;
    btnTestAbout.setOnClickListener(null);
    btnTestAbout = null;
    btnTestBrowser.setOnClickListener(null);
    btnTestBrowser = null;
    btnTestImage.setOnClickListener(null);
    btnTestImage = null;
    btnTestCrash.setOnClickListener(null);
    btnTestCrash = null;
    // After this last pair every field holds null, leaving the object with no view or fragment
    // references.
    btnTestPay.setOnClickListener(null);
    btnTestPay = null;
  }
}
