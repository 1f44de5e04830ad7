/*
 * Looks up UserFragment's views from the given source, stores them in the fragment's fields and
 * attaches debounced click handlers for the header, recharge and logout. bind must run before the
 * fragment touches those fields, and unbind clears them again.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.qmnetbar.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if the id is missing, so every view
        // looked up here must exist in the layout.
        View view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'clickHeader'");
        target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHeader();
            }
        });
        // The layout id tv_Name is stored into the field tv_name.
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_Name, "field 'tv_name'"), R.id.tv_Name, "field 'tv_name'");
        target.tv_Grade = finder.castView(finder.findRequiredView(source, R.id.tv_Grade, "field 'tv_Grade'"), R.id.tv_Grade, "field 'tv_Grade'");
        target.tv_cloudbeans = finder.castView(finder.findRequiredView(source, R.id.tv_cloudbeans, "field 'tv_cloudbeans'"), R.id.tv_cloudbeans, "field 'tv_cloudbeans'");
        finder.<View>findRequiredView(source, R.id.tv_btn1, "method 'clickRecharge'").setOnClickListener(new RechargeClickListener(this, target));
        finder.<View>findRequiredView(source, R.id.tv_exit, "method 'clickExit'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay on the views, and each one holds
        // the target until those views go away.
        target.iv_header = null;
        target.tv_name = null;
        target.tv_Grade = null;
        target.tv_cloudbeans = null;
    }
}
