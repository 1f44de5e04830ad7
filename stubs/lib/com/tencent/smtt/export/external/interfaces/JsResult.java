package com.tencent.smtt.export.external.interfaces;

/** Stand-in for Tencent X5's JsResult (X5 can't be had): the answer to a page's JS dialog. */
public interface JsResult {
    void confirm();

    void cancel();
}
