/*
 * One-method Retrofit interface for the app-key check. The form map is posted and the answer read
 * as SimpleResult, so success means status 100.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.api;

import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The open service: the check of a partner's app key. */
public interface OpenApi {
    @FormUrlEncoded
    @POST("open/checkAppkey")
    Call<SimpleResult> checkAppkey(@FieldMap Map<String, String> params);
}
