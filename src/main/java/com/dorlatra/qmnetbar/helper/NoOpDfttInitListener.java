/*
 * Init listener for the news SDK that ignores both success and the reported error message.
 */
package com.dorlatra.qmnetbar.helper;

import com.gx.dfttsdk.sdk.news.global.listener.OnDFTTInitListener;

final class NoOpDfttInitListener implements OnDFTTInitListener {

    @Override
    public void onDFTTInitSuccess() {
        // do nothing
    }

    @Override
    public void onDFTTInitError(String errorMessage) {

    }
}
