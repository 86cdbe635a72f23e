/*
 * Finds the WebView with id wv_web_content under the given root and stores it in
 * WebActivity.mWebView; unbind clears that field along with the target.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

/**
 * Binds mWebView from R.id.wv_web_content. unbind() nulls it, and a second call throws
 * IllegalStateException.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // Without a root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_content, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // target is nulled before the field, so it also marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
