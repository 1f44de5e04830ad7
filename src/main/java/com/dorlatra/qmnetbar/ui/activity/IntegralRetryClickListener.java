/*
 * Calls IntegralActivity.reloadPage for each tap on the view it is set on, holding only that
 * activity.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

/**
 * Not debounced: every tap reloads the page.
 */
class IntegralRetryClickListener implements View.OnClickListener {
  final IntegralActivity activity;

  IntegralRetryClickListener(IntegralActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.reloadPage();
  }
}
