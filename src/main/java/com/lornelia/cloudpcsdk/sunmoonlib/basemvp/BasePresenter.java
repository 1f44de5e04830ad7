package com.lornelia.cloudpcsdk.sunmoonlib.basemvp;

/** The presenter type of the SDK's screens (BActivity's P); the queue screen drives itself. */
public class BasePresenter<V extends BaseView> {
}
