/*
 * Retrofit GET whose four arguments go into the query string. Its answer is judged by
 * WifiRepsonse's own status rule, not by SimpleResult's.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.api;

import com.lornelia.cloudpcsdk.cloudpc.bean.WifiRepsonse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The WiFi sign-in provider's user lookup. */
public interface WifiApi {
    @GET("wifi/getUserInfo")
    Call<WifiRepsonse> getUserInfo(@Query("app_id") String appId, @Query("openid") String openId, @Query("time") String time, @Query("sign") String sign);
}
