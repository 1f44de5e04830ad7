/*
 * A WebView from the X5 SDK with only the Context constructor, so it can be created in code but
 * not inflated from XML.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the in-app pages (IntegralActivity); IntegralActivity sets it up itself.
 */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
    }
}
