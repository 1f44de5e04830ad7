package com.tencent.smtt.export.external.interfaces;

/** Stand-in for Tencent X5's SslErrorHandler (X5 can't be had): only cancel is called. */
public interface SslErrorHandler {
    /**
     * X5's handler also has proceed. This one can only cancel.
     */
    void cancel();
}
