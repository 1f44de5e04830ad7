/*
 * ButterKnife binder for UserActivity. bind looks up each required view in source, casts it into
 * the matching field of target, and attaches click listeners for the five clickable views. Each
 * listener is built with the binder and the target. unbind nulls the nine view fields again. The
 * listeners stay attached to their views.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        // Each clickable view is both stored in a field and given a listener. The binder keeps the
        // same View reference to do both.
        view = finder.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'clickSetting'");
        target.tv_setting = finder.castView(view, R.id.tv_setting, "field 'tv_setting'");
        view.setOnClickListener(new UserSettingClickListener(this,target));
        view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'clickHeader'");
        target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
        view.setOnClickListener(new UserHeaderClickListener(this,target));
        // The field tv_name is bound to the id R.id.tv_Name, which has different capitalisation.
        // The field and the id must stay paired this way.
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_Name, "field 'tv_name'"), R.id.tv_Name, "field 'tv_name'");
        target.tv_Grade = finder.castView(finder.findRequiredView(source, R.id.tv_Grade, "field 'tv_Grade'"), R.id.tv_Grade, "field 'tv_Grade'");
        target.tv_usetime = finder.castView(finder.findRequiredView(source, R.id.tv_usetime, "field 'tv_usetime'"), R.id.tv_usetime, "field 'tv_usetime'");
        target.tv_cloudbeans = finder.castView(finder.findRequiredView(source, R.id.tv_cloudbeans, "field 'tv_cloudbeans'"), R.id.tv_cloudbeans, "field 'tv_cloudbeans'");
        view = finder.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'clickRecharge'");
        target.tv_btn1 = finder.castView(view, R.id.tv_btn1, "field 'tv_btn1'");
        view.setOnClickListener(new UserRechargeClickListener(this,target));
        // The field iv_back is bound to R.id.iv_back_1, matching the @Bind annotation in
        // UserActivity.
        view = finder.findRequiredView(source, R.id.iv_back_1, "field 'iv_back' and method 'clickBack'");
        target.iv_back = finder.castView(view, R.id.iv_back_1, "field 'iv_back'");
        view.setOnClickListener(new UserBackClickListener(this,target));
        // The view is kept in no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_message, "method 'clickMessage'");
        view.setOnClickListener(new UserMessageClickListener(this,target));
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.tv_setting = null;
        target.iv_header = null;
        target.tv_name = null;
        target.tv_Grade = null;
        target.tv_usetime = null;
        target.tv_cloudbeans = null;
        target.tv_btn1 = null;
        target.iv_back = null;
    }
}
