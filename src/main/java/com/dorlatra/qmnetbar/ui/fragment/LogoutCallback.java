package com.dorlatra.qmnetbar.ui.fragment;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * state and msg are ignored; the host activity finishes on every result.
 */
class LogoutCallback implements DLPcCallBack.SimpleCallback {
    @Override
    public void onResult(boolean state, String msg) {
        outer.fragment.getActivity().finish();
    }

    final LogoutClickListener outer;

    LogoutCallback(LogoutClickListener outer) {
        this.outer = outer;
    }
}
