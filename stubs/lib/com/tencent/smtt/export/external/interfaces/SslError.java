package com.tencent.smtt.export.external.interfaces;

/** Stand-in for Tencent X5's SslError (X5 can't be had): the app reads none of its members. */
public interface SslError {
}
