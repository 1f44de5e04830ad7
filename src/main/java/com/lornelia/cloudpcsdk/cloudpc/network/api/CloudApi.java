/*
 * Retrofit interface over the shared client. Each method posts a form-encoded map to a path below
 * the base address and returns a Call for the caller to enqueue. Callers put the auth digest of
 * the other fields into the map themselves; nothing here adds it. Every answer is a SimpleResult
 * or an ApiResponse, so success is always status 100.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.api;

import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.cloudpcsdk.cloudpc.bean.LoginBean;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsedTimeLen;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The cloud-PC main service: SDK accounts, use time, connect status and the resources. */
public interface CloudApi {
    @FormUrlEncoded
    @POST("api/login")
    Call<ApiResponse<LoginBean>> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/loginOut")
    Call<SimpleResult> loginOut(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getUsedTime")
    Call<UsedTimeLen> getUsedTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getConnectStatus")
    Call<SimpleResult> getConnectStatus(@FieldMap Map<String, String> params);

    /**
     * Its data is a Connect.Meal, the type ServiceInfoActivityP hands to the stream screen.
     */
    @FormUrlEncoded
    @POST("api/ensureUse")
    Call<ApiResponse<Connect.Meal>> ensureUse(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/cancelServer")
    Call<SimpleResult> cancelServer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/exitService")
    Call<SimpleResult> exitService(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/restart")
    Call<SimpleResult> restart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getPrice")
    Call<ApiResponse<List<String>>> getPrice(@FieldMap Map<String, String> params);
}
