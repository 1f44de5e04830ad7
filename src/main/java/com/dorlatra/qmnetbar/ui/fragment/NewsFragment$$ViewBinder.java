/*
 * Finds the webview view in the source and stores it in NewsFragment.mWebView; unbind sets the
 * field back to null.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class NewsFragment$$ViewBinder<T extends com.dorlatra.qmnetbar.ui.fragment.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
