/*
 * Gives the app one entry point to the HTTP API. The constructor builds a Retrofit instance on
 * baseUrl() with a Gson converter and an RxJava call adapter. Each public method forwards its
 * arguments to the matching ApiService method and returns that Observable unchanged. Many methods
 * first compute a FingerPrint with AppUtils.md5WithSalt over the joined text of some arguments and
 * log the request, while others expect the caller to pass a fingerprint it already made. Callers
 * normally get the shared object through getInstance, and with the RxJava adapter a request is
 * only made when the returned Observable is subscribed.
 */
package com.dorlatra.qmnetbar.api;

import android.text.TextUtils;
import android.util.Log;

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
import com.dorlatra.qmnetbar.utils.AppConstants;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.LogUtils;
import com.dorlatra.qmnetbar.utils.PasswordCrypt;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ApiClient {
    /**
     * Holds the shared client that getInstance creates on its first call and returns afterwards.
     * Because the field is public and static, any code can read it directly, and it stays null
     * until getInstance or an assignment sets it.
     */
    public static ApiClient instance;
    private ApiService apiService;

    /**
     * The API server: the setting qmnetbar.api.url, by default http://api.example.
     */
    public static String baseUrl() {
        // The property is read on each call, but only the constructor calls this method. Changing
        // the property after a client exists does not move that client to another server.
        return System.getProperty("qmnetbar.api.url", "http://api.example");
    }

    /**
     * Passing a null client is allowed: a plain OkHttpClient is built in its place. The Gson
     * converter decodes response bodies into the bean types, and the RxJava adapter lets
     * ApiService methods return Observables.
     */
    public ApiClient(OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client != null ? client : new OkHttpClient())
                .build();
        // Retrofit builds an object that implements every ApiService method from its annotations.
        // All later calls on this client go through it.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * The client argument matters only on the first call, while instance is still null. Every
     * later call returns the same object and ignores the client it is given.
     */
    public static ApiClient getInstance(OkHttpClient client) {
        if (instance == null) {
            instance = new ApiClient(client);
        }
        return instance;
    }

    public Observable<GameDateList> getGameList() {
        return apiService.getGameList();
    }

    public Observable<CourseBean> getCourse(int page, int pageSize) {
        return apiService.getCourse(page, pageSize);
    }

    public Observable<UserInfo> ssologin(UserInfo info, int SSOType) {
        // The fingerprint is derived from the user name alone. That same user name is sent as the
        // OpenId query value, and the other profile fields are passed through unchanged.
        String fingerPrint = AppUtils.md5WithSalt(info.getUserName());
        LogUtils.e("devA", "ssologin = http://api.example/api/sso/ssologin.aspx?OpenId=" + info.getUserName() + "&NickName=" + info.getNickName() + "&headPath=" + info.getHeadIMG()
                + "&Sex=" + info.getSex() + "&SSOType=" + SSOType + "&FingerPrint=" + fingerPrint);
        return apiService.ssologin(info.getUserName(), info.getNickName(), info.getHeadIMG(), info.getSex(), SSOType, fingerPrint);
    }

    public Observable<GameBean> getGameBean(String game) {
        return apiService.getGameBean(game);
    }

    public Observable<Common> sendVerifyCode(String phone, int verifyType) {
        // The int is joined to the phone as decimal text before hashing, so phone "12345" with
        // verifyType 2 hashes the string "123452".
        String fingerPrint = AppUtils.md5WithSalt(phone + verifyType);
        LogUtils.e("devA", "sendVerifyCode = http://api.example/api/sso/SendVerifyCode.aspx?Phone=" + phone + "&VerifyType=" + verifyType + "&fingerPrint=" + fingerPrint);
        return apiService.sendVerifyCode(phone, verifyType, fingerPrint);
    }

    /**
     * This method and the other paged or group methods here take a fingerprint the caller already
     * computed, instead of building one from their arguments.
     */
    public Observable<Invitation2Bean> getInvitation2Infos(String UserName, int page,
                                                           int pagesize, int QueryType, String FingerPrint) {
        Log.e("devB", "http://api.example/api/GetApprenticeTributeInfos.aspx?" + "UserName=" + UserName + "&FingerPrint=" + FingerPrint
                + "&Page=" + page + "&PageSize=" + pagesize + "&QueryType=" + QueryType);
        return apiService.getInvitation2Infos(UserName, page, pagesize, QueryType, FingerPrint);
    }

    public Observable<GroupSaleList> getGroupLists(String UserName, int Page, int Pagesize, String FingerPrint) {
        Log.e("devC", "http://api.example/api/GroupSale/GetGroupAttendList.aspx?" + "UserName=" + UserName + "&FingerPrint=" + FingerPrint
                + "&Page=" + Page + "&PageSize=" + Pagesize);
        return apiService.getGroupLists(UserName, Page, Pagesize, FingerPrint);
    }

    public Observable<CoinDetail> getCoinDetail(String UserName, int page, int pagesize, String Flag, String FingerPrint) {
        Log.e("devB", "http://api.example/api/GetConsumeRecords.aspx?" + "UserName=" + UserName
                + "&FingerPrint=" + FingerPrint + "&Page=" + page + "&PageSize=" + pagesize + "&Flag=" + Flag);
        return apiService.getCoinDetail(UserName, page, pagesize, Flag, FingerPrint);
    }

    public Observable<List<NotifyMessage>> getMessages(String UserName, int Type, String FingerPrint, int Page, int Pagesize) {
        Log.e("devC", "http://api.example/api/GetMessages.aspx?" + "UserName=" + UserName + "&Type=" + Type + "&fingerPrint=" + FingerPrint
                + "&Page=" + Page + "&PageSize=" + Pagesize);
        return apiService.getMessages(UserName, Type, FingerPrint, Page, Pagesize);
    }

    public Observable<Common> addCoins(String UserName, String TaskCode) {
        // The fingerprint covers both the user name and the task code, so each task code sent for
        // a user gives a different fingerprint.
        String fingerPrint = AppUtils.md5WithSalt(UserName + TaskCode);
        Log.e("devB", "http://api.example/api/AddCoins.aspx?" + "UserName=" + UserName + "&FingerPrint=" + fingerPrint + "&TaskCode=" + TaskCode);
        return apiService.addCoins(UserName, TaskCode, fingerPrint);
    }

    /**
     * Nothing is derived or logged here. The caller supplies the fingerprint, and all four values
     * go straight to the service.
     */
    public Observable<Common> unBind(String UserName, String OpenId, int SSOType, String FingerPrint) {
        return apiService.unBind(UserName, OpenId, SSOType, FingerPrint);
    }

    public Observable<com.dorlatra.qmnetbar.bean.Message> setDeliveryInfo(String UserName, String Name,
                                                                       int Sex, String Phone,
                                                                       String AddUress, String DoorPlate,
                                                                       String PostalCode, String FingerPrint) {
        return apiService.setDeliveryInfo(UserName, Name, Sex, Phone, AddUress, DoorPlate, PostalCode, FingerPrint);
    }

    public Observable<GroupSaleDetail> getLoginGroupSaleDetail(String UserName, String Id, String FingerPrint) {
        Log.e("devC", "http://api.example/api/GroupSale/GetGroupAttendList.aspx?" + "UserName=" + UserName + "&FingerPrint=" + FingerPrint
                + "&Id=" + Id);
        return apiService.getLoginGroupSaleDetail(UserName, Id, FingerPrint);
    }

    public Observable<Common> bindSSoLogin(String UserName, String OpenId, String Password, int SSOType) {
        // The fingerprint covers UserName, OpenId and SSOType but not the password. The password
        // is still passed to the service, while the log line shows *** in its place.
        String fingerPrint = AppUtils.md5WithSalt(UserName + OpenId + SSOType);
        LogUtils.e("devA", "ResetPasswrod = http://api.example/api/sso/BindSSoLogin.aspx?" +
                "UserName=" + UserName + "&OpenId=" + OpenId + "&Password=***" + "&SSOType=" + SSOType + "&fingerPrint=" + fingerPrint);
        return apiService.bindSSoLogin(UserName, OpenId, Password, SSOType, fingerPrint);
    }

    public Observable<Invitation1Bean> getInvitation1Infos() {
        return apiService.getInvitation1Infos();
    }

    public Observable<RechargeInfo> getRechargeInfos(String UserName) {
        // The fingerprint is hashed from the user name alone, the same way getUserInfo and
        // getSSOLoginList build theirs.
        String fingerPrint = AppUtils.md5WithSalt(UserName);
        Log.e("devB", "http://api.example/api/GetRechargeList.aspx?" + "UserName=" + UserName + "&FingerPrint=" + fingerPrint);
        return apiService.getRechargeInfos(UserName, fingerPrint);
    }

    public Observable<GroupSaleList> getMyGroupLists(String UserName, int Page, int Pagesize, String Flag, String FingerPrint) {
        Log.e("devC", "http://api.example/api/GroupSale/GetGroupAttendList.aspx?" + "UserName=" + UserName + "&FingerPrint=" + FingerPrint
                + "&Page=" + Page + "&PageSize=" + Pagesize + "&Flag=" + Flag);
        return apiService.getMyGroupLists(UserName, Page, Pagesize, Flag, FingerPrint);
    }

    public Observable<HistoryShortVideoBean> getVideoHistory(String UserName, int Type, String FingerPrint, int Page, int Pagesize) {
        Log.e("devC", "http://api.example/api/GetVideoHistory.aspx?" + "UserName=" + UserName + "&Type=" + Type + "&fingerPrint=" + FingerPrint
                + "&Page=" + Page + "&PageSize=" + Pagesize);
        return apiService.getVideoHistory(UserName, Type, FingerPrint, Page, Pagesize);
    }

    public Observable<Common> commitGroup(String UserName, String GroupId, String MBId, String FingerPrint) {
        return apiService.commitGroup(UserName, GroupId, MBId, FingerPrint);
    }

    public Observable<ReceiveAdressBean> getDeliveryInfo(String UserName, String FingerPrint) {
        Log.e("devC", "http://api.example/api/GetDeliveryInfo.aspx?" + "FingerPrint=" + FingerPrint
                + "&Id=" + UserName);
        return apiService.getDeliveryInfo(UserName, FingerPrint);
    }

    public Observable<Common> verifyCode(String Phone, String Code, int VerifyType, String UserName) {
        // A null or empty user name becomes "", so the text "null" never enters the hash or the
        // query. For example, Phone "123", Code "9" and UserName null give the hashed string
        // "1239", and the service receives an empty UserName.
        UserName = TextUtils.isEmpty(UserName) ? "" : UserName;
        String fingerPrint = AppUtils.md5WithSalt(Phone + Code + UserName);
        LogUtils.e("devA", "VerifyCode = http://api.example/api/sso/VerifyCode.aspx?Phone=" + Phone + "&Code=" + Code
                + "&UserName=" + UserName + "&VerifyType=" + VerifyType + "&fingerPrint=" + fingerPrint
                + "&Version=14&Chanel=" + AppConstants.appChannel + "&Vendor=pcgame");
        return apiService.verifyCode(Phone, Code, VerifyType, UserName, fingerPrint);
    }

    public Observable<com.dorlatra.qmnetbar.bean.Message> subExchangeCode(String UserName, String Code, String FingerPrint) {
        return apiService.subExchangeCode(UserName, Code, FingerPrint);
    }

    public Observable<InviteWndInfo> getInviteWndInfo() {
        return apiService.getInviteWndInfo();
    }

    public Observable<LoginDate> getSSOLoginList(String userName) {
        // Only the user name goes into the fingerprint for this lookup.
        String fingerPrint = AppUtils.md5WithSalt(userName);
        LogUtils.e("devA", "ResetPasswrod = http://api.example/api/sso/GetSSOLoginList.aspx?UserName=" + userName + "&FingerPrint=" + fingerPrint);
        return apiService.getSSOLoginList(userName, fingerPrint);
    }

    public Observable<GroupSaleDetail> getGroupSaleDetail(String Id, String FingerPrint) {
        Log.e("devC", "http://api.example/api/GroupSale/GetGroupAttendList.aspx?" + "FingerPrint=" + FingerPrint
                + "&Id=" + Id);
        return apiService.getGroupSaleDetail(Id, FingerPrint);
    }

    public Observable<ArrayList<NewsBean>> getNews() {
        return apiService.getNews();
    }

    public Observable<UserInfo> getUserInfo(String UserName) {
        // The fingerprint is built from the user name, which is the only other value sent.
        String fingerPrint = AppUtils.md5WithSalt(UserName);
        LogUtils.e("devA", "login = http://api.example/api/sso/GetUserInfo.aspx?UserName=" + UserName + "&FingerPrint=" + fingerPrint);
        return apiService.getUserInfo(UserName, fingerPrint);
    }

    public Observable<GroupMBInfo> getGroupSaleList(String UserName, String FingerPrint) {
        Log.e("devC", "http://api.example/api/GroupSale/GetGroupAttendList.aspx?" + "UserName=" + UserName + "&FingerPrint=" + FingerPrint);
        return apiService.getGroupSaleList(UserName, FingerPrint);
    }

    public Observable<VersionInfo> getVersionInfo() {
        LogUtils.e("devA", "getVersionInfo = http://api.example/api/Game/GetVersionForPC.aspx?Source=CloudPC&Version=14&Chanel=" + AppConstants.appChannel);
        // Source is fixed here, so callers cannot choose it, and no fingerprint is sent with this
        // request.
        return apiService.getVersionInfo("CloudPC");
    }

    public Observable<Common> inviteReg(String UserName, String InviteCode) {
        String fingerPrint = AppUtils.md5WithSalt(UserName + InviteCode);
        Log.e("devB", "http://api.example/api/CommitInviteCode.aspx?" + "UserName=" + UserName + "&FingerPrint=" + fingerPrint + "&InviteCode=" + InviteCode);
        return apiService.inviteReg(UserName, InviteCode, fingerPrint);
    }

    public Observable<ShortVideoTaskBean> getVideoTask() {
        return apiService.getVideoTask();
    }

    public Observable<UserInfo> login(String username, String password) {
        // The fingerprint is hashed from the password as typed, while the Password query value is
        // PasswordCrypt.encrypt of it. Keep this order of steps if either step changes, since the
        // fingerprint must use the raw password. The log line shows *** instead of the password.
        String fingerPrint = AppUtils.md5WithSalt(username + password);
        LogUtils.e("devA", "login = http://api.example/api/sso/login.aspx?UserName=" + username + "&Password=***" + "&FingerPrint=" + fingerPrint);
        return apiService.login(username, PasswordCrypt.encrypt(password), fingerPrint);
    }

    public Observable<UserInfo> registByPhone(String phone, String password) {
        // The fingerprint is hashed from phone plus password. The password is then passed on to
        // the service exactly as this method receives it.
        String fingerPrint = AppUtils.md5WithSalt(phone + password);
        LogUtils.e("devA", "registByPhone = http://api.example/api/sso/RegistByPhone.aspx?Phone=" + phone + "&Password=***" + "&FingerPrint=" + fingerPrint);
        return apiService.registByPhone(phone, password, fingerPrint);
    }

    public Observable<UserInfo> resetPassword(String phone, String password) {
        // The fingerprint is built in the same way as in registByPhone, from the phone followed by
        // the password.
        String fingerPrint = AppUtils.md5WithSalt(phone + password);
        LogUtils.e("devA", "ResetPasswrod = http://api.example/api/sso/ResetPasswrod.aspx?Phone=" + phone + "&Password=***" + "&FingerPrint=" + fingerPrint);
        return apiService.resetPassword(phone, password, fingerPrint);
    }

    public Observable<MainInfo> getInformationTabs() {
        return apiService.getInformationTabs();
    }

    /**
     * Retrofit leaves out any query parameter whose value is null. A null keyword therefore sends
     * only Code and the paging values, and a null code sends only Keyword and the paging values.
     */
    public Observable<List<Information>> getInformationList(String code, String keyword, int page, int pageSize) {
        return apiService.getInformationList(code, keyword, page, pageSize);
    }

    public Observable<Common> upgrade(String UserName) {
        // The fingerprint is hashed from the user name and computed inline, and this request is
        // not logged.
        return apiService.upgrade(UserName, AppUtils.md5WithSalt(UserName));
    }
}
