package com.lornelia.cloudpcsdk.sunmoonlib.basemvp;

/** Drives one view while it is attached. */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
