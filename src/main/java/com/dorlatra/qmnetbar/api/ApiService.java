/*
 * Declares the server endpoints for Retrofit, which turns each method into an HTTP POST whose
 * arguments all go into the query string under the exact names in the @Query annotations. No
 * method sends a request body. The Gson converter set up in ApiClient decodes each response into
 * the bean type inside the returned Observable, and ApiClient wraps most of these methods one for
 * one. Every path starts with a slash, so Retrofit resolves it from the root of the host in the
 * base URL rather than appending it to any path there.
 */
package com.dorlatra.qmnetbar.api;

import com.dorlatra.qmnetbar.bean.CoinDetail;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.CourseBean;
import com.dorlatra.qmnetbar.bean.GameBean;
import com.dorlatra.qmnetbar.bean.GameDateList;
import com.dorlatra.qmnetbar.bean.GroupMBInfo;
import com.dorlatra.qmnetbar.bean.GroupSaleDetail;
import com.dorlatra.qmnetbar.bean.GroupSaleList;
import com.dorlatra.qmnetbar.bean.HistoryShortVideoBean;
import com.dorlatra.qmnetbar.bean.Information;
import com.dorlatra.qmnetbar.bean.Invitation1Bean;
import com.dorlatra.qmnetbar.bean.Invitation2Bean;
import com.dorlatra.qmnetbar.bean.InviteWndInfo;
import com.dorlatra.qmnetbar.bean.LoginDate;
import com.dorlatra.qmnetbar.bean.MainInfo;
import com.dorlatra.qmnetbar.bean.Message;
import com.dorlatra.qmnetbar.bean.NewsBean;
import com.dorlatra.qmnetbar.bean.NotifyMessage;
import com.dorlatra.qmnetbar.bean.ReceiveAdressBean;
import com.dorlatra.qmnetbar.bean.RechargeInfo;
import com.dorlatra.qmnetbar.bean.ShortVideoTaskBean;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.bean.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * ApiClient gets its implementation of this interface from Retrofit.create, so a new endpoint
 * needs both an annotated method here and a wrapper there.
 */
public interface ApiService {
    //登陆
    @POST("/api/sso/login.aspx")
    Observable<UserInfo> login(@Query("UserName") String username, @Query("Password") String password, @Query("FingerPrint") String fingerPrint);

    //注册
    @POST("/api/sso/RegistByPhone.aspx")
    Observable<UserInfo> registByPhone(@Query("Phone") String phone, @Query("Password") String password, @Query("FingerPrint") String fingerPrint);

    /**
     * ApiClient hashes the fingerprint for this call from phone plus password and passes the
     * password on as it receives it.
     */
    @POST("/api/sso/ResetPasswrod.aspx")
    Observable<UserInfo> resetPassword(@Query("Phone") String phone, @Query("Password") String password, @Query("FingerPrint") String fingerPrint);
    @POST("/api/sso/GetUserInfo.aspx")
    Observable<UserInfo> getUserInfo(@Query("UserName") String UserName, @Query("FingerPrint") String fingerPrint);

    //发送验证码
    @POST("/api/sso/SendVerifyCode.aspx")
    Observable<Common> sendVerifyCode(@Query("Phone") String phone, @Query("VerifyType") int verifyType, @Query("FingerPrint") String fingerPrint);
    //验证验证码
    @POST("/api/sso/VerifyCode.aspx")
    Observable<Common> verifyCode(@Query("Phone") String phone, @Query("Code") String code, @Query("VerifyType") int verifyType, @Query("UserName") String username, @Query("FingerPrint") String fingerPrint);

    /**
     * The response body is decoded as a JSON array into the list. The paging keys are sent as
     * "Page" and "Pagesize", with exactly that capitalisation.
     */
    @POST("/api/GetMessages.aspx")
    Observable<List<NotifyMessage>> getMessages(@Query("UserName") String UserName, @Query("Type") int Type, @Query("FingerPrint") String fingerPrint,
                                                @Query("Page") int page, @Query("Pagesize") int pageSize);

    /**
     * Only the user name and a fingerprint that ApiClient hashes from it are sent.
     */
    @POST("/api/GameUpgrade.aspx")
    Observable<Common> upgrade(@Query("UserName") String UserName, @Query("FingerPrint") String fingerPrint);

    @POST("/api/ExchangeCode.aspx")
    Observable<Message> subExchangeCode(@Query("UserName") String UserName, @Query("Code") String Code, @Query("FingerPrint") String fingerPrint);

    @POST("/api/im/SetDalongUser.aspx")
    Observable<Common> setDalongUser(@Query("UserName") String UserName, @Query("DalongUserName") String DalongUserName, @Query("FingerPrint") String fingerPrint);

    //登陆
    @POST("/api/sso/ssologin.aspx")
    Observable<UserInfo> ssologin(@Query("OpenId") String OpenId, @Query("NickName") String NickName
            , @Query("headPath") String headPath, @Query("Sex") String Sex
            , @Query("SSOType") int SSOType, @Query("FingerPrint") String fingerPrint);

    /**
     * The password key is the lowercase "password", unlike the "Password" key of login. Query keys
     * go out exactly as they are written here.
     */
    @POST("/api/sso/BindSSoLogin.aspx")
    Observable<Common> bindSSoLogin(@Query("UserName") String UserName, @Query("OpenId") String OpenId,
                                    @Query("password") String password, @Query("SSOType") int SSOType,
                                    @Query("FingerPrint") String fingerPrint);

    /**
     * Takes the same identifying values as bindSSoLogin but no password. The caller supplies the
     * fingerprint.
     */
    @POST("/api/sso/DeBindSSoLogin.aspx")
    Observable<Common> unBind(@Query("UserName") String UserName, @Query("OpenId") String OpenId, @Query("SSOType") int SSOType, @Query("FingerPrint") String fingerPrint);

    /**
     * Returns a LoginDate. ApiClient derives the fingerprint from the user name.
     */
    @POST("/api/sso/GetSSOLoginList.aspx")
    Observable<LoginDate> getSSOLoginList(@Query("UserName") String UserName, @Query("FingerPrint") String fingerPrint);

    /**
     * ApiClient hashes the fingerprint for this call from UserName followed by TaskCode.
     */
    @POST("/api/AddCoins.aspx")
    Observable<Common> addCoins(@Query("UserName") String UserName, @Query("TaskCode") String TaskCode, @Query("FingerPrint") String fingerPrint);

    /**
     * This paged call uses the lowercase keys "page" and "pagesize", while the other paged calls
     * use "Page" and "Pagesize".
     */
    @POST("/api/GetConsumeRecords.aspx")
    Observable<CoinDetail> getCoinDetail(@Query("UserName") String UserName, @Query("page") int page,
                                         @Query("pagesize") int pageSize, @Query("Flag") String flag, @Query("FingerPrint") String fingerPrint);

    @POST("/api/GetGameListEx.aspx")
    Observable<GameDateList> getGameList();

    /**
     * The single argument goes out under the key "flag". ApiClient passes its game argument here.
     */
    @POST("/api/GetServerList.aspx")
    Observable<GameBean> getGameBean(@Query("flag") String flag);

    @POST("/api/GetGameArticleList.aspx")
    Observable<ArrayList<NewsBean>> getNews();

    /**
     * ApiClient hashes the fingerprint for this call from UserName followed by InviteCode.
     */
    @POST("/api/CommitInviteCode.aspx")
    Observable<Common> inviteReg(@Query("UserName") String UserName, @Query("InviteCode") String InviteCode, @Query("FingerPrint") String fingerPrint);

    /**
     * An int parameter can never be null, so QueryType and both paging values are always present
     * in the query.
     */
    @POST("/api/GetApprenticeTributeInfos.aspx")
    Observable<Invitation2Bean> getInvitation2Infos(@Query("UserName") String UserName, @Query("Page") int page,
                                                    @Query("Pagesize") int pageSize, @Query("QueryType") int queryType, @Query("FingerPrint") String fingerPrint);

    @POST("/api/GetInviteFriendWndInfos.aspx")
    Observable<Invitation1Bean> getInvitation1Infos();

    @POST("/api/GetInviteWndInfos.aspx")
    Observable<InviteWndInfo> getInviteWndInfo();

    /**
     * Takes only the user name and a fingerprint, which ApiClient hashes from that user name.
     */
    @POST("/api/GetRechargeList.aspx")
    Observable<RechargeInfo> getRechargeInfos(@Query("UserName") String UserName, @Query("FingerPrint") String fingerPrint);

    /**
     * Uses the same parameter set and order as getMessages but decodes a single
     * HistoryShortVideoBean rather than a list.
     */
    @POST("/api/GetVideoHistory.aspx")
    Observable<HistoryShortVideoBean> getVideoHistory(@Query("UserName") String UserName, @Query("Type") int type, @Query("FingerPrint") String fingerPrint,
                                                      @Query("Page") int page, @Query("Pagesize") int pageSize);

    @POST("/api/GetVideoTask.aspx")
    Observable<ShortVideoTaskBean> getVideoTask();

    /**
     * Paged, with no user name or fingerprint. The keys are "Page" and "Pagesize".
     */
    @POST("/api/DiscoveryList.aspx")
    Observable<CourseBean> getCourse(@Query("Page") int page, @Query("Pagesize") int pageSize);


    /**
     * Calls GetGroupSaleList, not the GetGroupAttendList path used by the next two methods, and
     * decodes a GroupMBInfo.
     */
    @POST("/api/GroupSale/GetGroupSaleList.aspx")
    Observable<GroupMBInfo> getGroupSaleList(@Query("UserName") String UserName, @Query("FingerPrint") String fingerPrint);

    /**
     * Shares its path with getMyGroupLists. Since Retrofit omits a null query value, calling
     * getMyGroupLists with a null Flag sends the same query as this method.
     */
    @POST("/api/GroupSale/GetGroupAttendList.aspx")
    Observable<GroupSaleList> getGroupLists(@Query("UserName") String UserName, @Query("Page") int page,
                                            @Query("Pagesize") int pageSize, @Query("FingerPrint") String fingerPrint);

    /**
     * Adds only the Flag key to getGroupLists, at the same path and with the same decoded type.
     */
    @POST("/api/GroupSale/GetGroupAttendList.aspx")
    Observable<GroupSaleList> getMyGroupLists(@Query("UserName") String UserName, @Query("Page") int page,
                                              @Query("Pagesize") int pageSize, @Query("Flag") String flag, @Query("FingerPrint") String fingerPrint);

    /**
     * 获取团购信息
     */
    @POST("/api/GroupSale/GetGroupAttendDetail.aspx")
    Observable<GroupSaleDetail> getGroupSaleDetail(@Query("Id") String Id, @Query("FingerPrint") String FingerPrint);

    /**
     * 获取团购信息,(登陆用户)
     */
    @POST("/api/GroupSale/GetGroupAttendDetail.aspx")
    Observable<GroupSaleDetail> getLoginGroupSaleDetail(@Query("UserName") String UserName, @Query("Id") String Id, @Query("FingerPrint") String FingerPrint);

    /**
     * 提交拼团订单：参加 GroupId 的拼团，或按 MBId 的套餐开团
     */
    @POST("/api/GroupSale/CommitGroup.aspx")
    Observable<Common> commitGroup(@Query("UserName") String UserName, @Query("GroupId") String GroupId,
                                   @Query("MBId") String MBId, @Query("FingerPrint") String FingerPrint);

    /**
     * Reads the saved delivery address for the user into a ReceiveAdressBean.
     */
    @POST("/api/GetDeliveryInfo.aspx")
    Observable<ReceiveAdressBean> getDeliveryInfo(@Query("UserName") String UserName, @Query("FingerPrint") String fingerPrint);

    /**
     * Sex is an int here, while ssologin sends Sex as a String. Retrofit URL-encodes each of these
     * text values, including the address, since they travel in the query string.
     */
    @POST("/api/SetDeliveryInfo.aspx")
    Observable<Message> setDeliveryInfo(@Query("UserName") String UserName, @Query("Name") String Name,
                                        @Query("Sex") int Sex, @Query("Phone") String Phone,
                                        @Query("AddUress") String AddUress, @Query("DoorPlate") String DoorPlate,
                                        @Query("PostalCode") String PostalCode, @Query("FingerPrint") String FingerPrint);

    /**
     * Takes only Source. ApiClient always passes one fixed value, and the request carries no user
     * name or fingerprint.
     */
    @POST("/api/Game/GetVersionForPC.aspx")
    Observable<VersionInfo> getVersionInfo(@Query("Source") String Source);

    //资讯分类
    @POST("/api/GetInformationTabs.aspx")
    Observable<MainInfo> getInformationTabs();

    //资讯列表：按分类，或按关键字搜索
    @POST("/api/GetInformationList.aspx")
    Observable<List<Information>> getInformationList(@Query("Code") String code, @Query("Keyword") String keyword,
                                                     @Query("Page") int page, @Query("Pagesize") int pageSize);
}
