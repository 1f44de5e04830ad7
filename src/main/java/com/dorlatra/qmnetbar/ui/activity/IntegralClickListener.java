package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

/**
 * Not debounced: every tap reloads the page.
 */
class IntegralClickListener implements View.OnClickListener {
  final IntegralActivity activity;

  IntegralClickListener(IntegralActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.reloadPage();
  }
}
