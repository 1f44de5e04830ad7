/*
 * Binds GroupSaleDetailActivity's detail views by id and attaches debounced listeners to the back,
 * join and address views, each built with this binder and the activity. findRequiredView fails on
 * an id that is missing from the layout, and castView fails on a view of the wrong type. unbind
 * clears the nine fields, and the click listeners stay on their views.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class GroupSaleDetailActivity$$ViewBinder<T extends GroupSaleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.iv_icon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'"), R.id.iv_icon, "field 'iv_icon'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_price = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    target.tv_count = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'");
    target.tv_status = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
    target.tv_end_time = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'"), R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_members = finder.castView(finder.findRequiredView(source, R.id.tv_members, "field 'tv_members'"), R.id.tv_members, "field 'tv_members'");
    // The back view is only wired, not stored.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new GroupSaleDetailBackClickListener(this, target));
    // tv_join is both stored and wired because the activity enables, disables and relabels it
    // after each load.
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'onViewClicked'");
    target.tv_join = finder.castView(view, R.id.tv_join, "field 'tv_join'");
    view.setOnClickListener(new GroupSaleDetailJoinClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tv_adress' and method 'onViewClicked'");
    // tv_adress is stored as a plain View without a cast, so its field accepts any widget under
    // that id.
    target.tv_adress = view;
    view.setOnClickListener(new GroupSaleDetailAddressClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_count = null;
    target.tv_status = null;
    target.tv_end_time = null;
    target.tv_members = null;
    target.tv_join = null;
    target.tv_adress = null;
  }
}
