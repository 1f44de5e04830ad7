/*
 * ButterKnife view binder for the welcome screen: bind finds the required background image, stores
 * it in the activity and attaches the debounced click listener; unbind clears the field again.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import com.dorlatra.qmnetbar.R;

public class WelcomeActivity$$ViewBinder<T extends com.dorlatra.qmnetbar.ui.activity.WelcomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this view.
        view = finder.findRequiredView(source, R.id.bg_image, "field 'bg_image' and method 'clickBgView'");
        target.bg_image = finder.castView(view, R.id.bg_image, "field 'bg_image'");
        view.setOnClickListener(new WelcomeBgClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.bg_image = null;
    }
}
