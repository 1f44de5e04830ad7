/*
 * Web page addresses made of the API base followed directly by a path, so the base must end with a
 * slash; each is built once, when the class first loads.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;

/** The back end's web pages that the SDK opens in its WebViewActivity. */
public class WebUrls {
    public static String preSellUrl = RetrofitUtil.BASE_URL + "web/presell";
    public static String chargeUrl = RetrofitUtil.BASE_URL + "web/charge";
    public static String tradeRecordUrl = RetrofitUtil.BASE_URL + "web/trade";
    public static String userPointsUrl = RetrofitUtil.BASE_URL + "web/points";
}
