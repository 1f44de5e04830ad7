/*
 * Click listener wired by the address screen's view binder: each click that passes the ButterKnife
 * debounce calls the activity's onViewClicked, whatever view was clicked.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdressManagerClickListener extends DebouncingOnClickListener {
    final AdressManagerActivity$$ViewBinder binder;
    final AdressManagerActivity activity;

    AdressManagerClickListener(AdressManagerActivity$$ViewBinder adressManagerActivity$$ViewBinder, AdressManagerActivity adressManagerActivity) {
        binder = adressManagerActivity$$ViewBinder;
        activity = adressManagerActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
