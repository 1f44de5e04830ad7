package com.lornelia.cloudpcsdk.sunmoonlib.basemvp;

/** A screen that a presenter drives. */
public interface BaseView {
}
