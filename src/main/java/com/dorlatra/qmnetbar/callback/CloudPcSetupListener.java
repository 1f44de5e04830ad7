/*
 * Callback with three outcomes: onSuccess receives a tag, while onFail and onProgress each receive
 * a message text.
 */
package com.dorlatra.qmnetbar.callback;

/** Hears how a step that ends in the cloud-PC SDK login went: progress (logged in), success (ready) or failure. */
public interface CloudPcSetupListener {
    void onSuccess(String tag);

    void onFail(String msg);

    void onProgress(String msg);
}
