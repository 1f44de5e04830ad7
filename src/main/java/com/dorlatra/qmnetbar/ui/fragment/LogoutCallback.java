package com.dorlatra.qmnetbar.ui.fragment;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * state and msg are ignored; the host activity, while the fragment still has one, finishes on
 * every result.
 */
class LogoutCallback implements DLPcCallBack.SimpleCallback {
    @Override
    public void onResult(boolean state, String msg) {
        if (listener.fragment.getActivity() != null) listener.fragment.getActivity().finish();
    }

    final LogoutClickListener listener;

    LogoutCallback(LogoutClickListener listener) {
        this.listener = listener;
    }
}
