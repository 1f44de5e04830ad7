/*
 * Wires NewsActivity's single WebView. bind looks up the required m_webView view and stores it in
 * mWebView, and unbind sets that field back to null.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.m_webView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
