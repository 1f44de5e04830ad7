/*
 * Binds AdressManagerActivity's six form fields by id and attaches a debounced listener to
 * tv_save, whose description names the no-argument onViewClicked. tv_save itself is not stored.
 * Every findRequiredView fails if its id is absent from the inflated layout. unbind clears the six
 * fields, and the save listener stays attached.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class AdressManagerActivity$$ViewBinder<T extends AdressManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.et_name = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    // rb_female is the only sex control that is bound, so the activity derives the sex value from
    // its checked state alone.
    target.rb_female = finder.castView(finder.findRequiredView(source, R.id.rb_female, "field 'rb_female'"), R.id.rb_female, "field 'rb_female'");
    target.et_phone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
    target.et_adress = finder.castView(finder.findRequiredView(source, R.id.et_adress, "field 'et_adress'"), R.id.et_adress, "field 'et_adress'");
    target.et_door_plate = finder.castView(finder.findRequiredView(source, R.id.et_door_plate, "field 'et_door_plate'"), R.id.et_door_plate, "field 'et_door_plate'");
    target.et_postal_code = finder.castView(finder.findRequiredView(source, R.id.et_postal_code, "field 'et_postal_code'"), R.id.et_postal_code, "field 'et_postal_code'");
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view.setOnClickListener(new AdressManagerClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.et_name = null;
    target.rb_female = null;
    target.et_phone = null;
    target.et_adress = null;
    target.et_door_plate = null;
    target.et_postal_code = null;
  }
}
