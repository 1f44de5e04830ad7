/*
 * Retrofit interface for the partner service, on the same base address as CloudApi. All calls but
 * getUserInfo post form maps that callers sign with an auth digest. Answers follow SimpleResult's
 * status-100 rule, and checkUserExist and getDetailInfo both answer with CheckUserData.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.api;

import com.lornelia.cloudpcsdk.cloudpc.bean.CheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerConsumeConfirmResponse;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerLoginData;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The partner service: partner users, their profiles, VIP state and consumption. */
public interface YunApi {
    @FormUrlEncoded
    @POST("yun/partnerConsumeConfirm")
    Call<ApiResponse<PartnerConsumeConfirmResponse>> partnerConsumeConfirmApi(@FieldMap Map<String, String> params);

    /**
     * DLFunctionsProvider.checkPaternerAccount calls this with a token, an account and the auth
     * digest.
     */
    @FormUrlEncoded
    @POST("yun/checkUserExist")
    Call<ApiResponse<CheckUserData>> checkUserExist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yun/partnerRegister")
    Call<ApiResponse<PartnerLoginData>> partnerRegister(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yun/setPartnerInfo")
    Call<SimpleResult> setPartnerInfo(@FieldMap Map<String, String> params);

    /**
     * The only GET here: both arguments go into the query string, and no auth digest is added.
     */
    @GET("yun/getUserInfo")
    Call<ApiResponse<UserInfo>> getUserInfo(@Query("uname") String uname, @Query("upasswd") String password);

    @FormUrlEncoded
    @POST("yun/getDetailInfo")
    Call<ApiResponse<CheckUserData>> getDetailInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yun/mobanUserMoneyTransfer")
    Call<SimpleResult> mobanUserMoneyTransferApi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("yun/partnerOpenVipStatus")
    Call<SimpleResult> partnerOpenVipStatus(@FieldMap Map<String, String> params);
}
