package com.dorlatra.qmnetbar.ui.fragment;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * state and msg are ignored; the host activity, while the fragment still has one, finishes on
 * every result.
 */
class LogoutCallback implements DLPcCallBack.SimpleCallback {
    @Override
    public void onResult(boolean state, String msg) {
        if (outer.fragment.getActivity() != null) outer.fragment.getActivity().finish();
    }

    final LogoutClickListener outer;

    LogoutCallback(LogoutClickListener outer) {
        this.outer = outer;
    }
}
