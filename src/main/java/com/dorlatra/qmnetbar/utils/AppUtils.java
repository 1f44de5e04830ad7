/*
 * Static helpers shared across the app: intents and navigation, hashing and signing, dialogs,
 * time-of-day checks, and the flow that starts a cloud PC session. That flow runs
 * startCloudPcWithCoins → launchCloudPc → either the SDK's connect-state query or
 * checkCoinsAndLaunch → initCloudPc. initCloudPc signs in to DLPcProviderApi when needed and hands
 * the caller's listener to a CloudPcInitListener. The sign-in check, coin costs and grade status
 * all read UserInfo and PreferenceStore, so their results follow whoever is signed in. init must
 * run first, because it stores the context that getAppContext, openUrl and AppConstants rely on.
 */
package com.dorlatra.qmnetbar.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.google.gson.Gson;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.GameBean;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.callback.CloudPcSetupListener;
import com.dorlatra.qmnetbar.services.DownloadService;
import com.dorlatra.qmnetbar.ui.activity.IntegralActivity;
import com.dorlatra.qmnetbar.ui.activity.SmsVerifyActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppUtils {
    public static boolean enabled = false;
    public static boolean needRefreshUserInfo = false;
    /**
     * Bound to the main looper when the class loads, so postDelayed runs its work on the UI thread
     * whichever thread calls it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Thread mainThread;
    /**
     * Set only by init and null before that; openUrl, openBrowserNews and openQqGroup use it for
     * some of their intents.
     */
    static Context appContext;

    /**
     * @param context
     * @param id
     * @param w       宽
     * @param h       高
     * @return
     */
    public static Drawable getBoundedDrawable(Context context, int id, int w, int h) {
        // Bounds are set here because a drawable with no bounds draws at zero size when handed to
        // TextView.setCompoundDrawables.
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }

    public static <T> T parseJson(Class<T> type,
                                  String json) {
        // Builds a new Gson on every call; JSON fields with no match in type are ignored, and
        // malformed input makes Gson throw.
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static String buildSignature(Context context, String time, String productId) {
        // Joins user name, time, channel and product id in that order with no separator; a null
        // channel adds the text "null". The bytes use the default charset, and SignDigest and
        // SignEncoder then turn them into the returned string.
        String signature = UserInfo.getSPUserName() + "" + time + "" + AppConstants.appChannel + "" + productId;
        byte[] callouts = signature.getBytes();
        byte[] newCallouts = com.dorlatra.qmnetbar.pay.SignDigest.digest(callouts);
        return com.dorlatra.qmnetbar.pay.SignEncoder.encode(newCallouts);
    }

    public static String md5WithSalt(String psw) {
        String pswMd5Salt = null;

        try {
            // Appends the salt to the password before hashing; if MD5 is unavailable the method
            // returns null.
            psw += "YOUR_PASSWORD_SALT";
            pswMd5Salt = md5(psw);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return pswMd5Salt;
    }

    /**
     * Returns the 16-byte MD5 of the string's default-charset bytes as 32 lowercase hex
     * characters.
     */
    public static String md5(String para) throws NoSuchAlgorithmException {
        // 获得摘要算法的 MessageDigest 对象
        MessageDigest md = MessageDigest.getInstance("MD5");
        // 使用指定的字节更新摘要
        md.update(para.getBytes());

        // 获得密文
        byte[] md5Bytes = md.digest();

        // 把密文转换成十六进制的字符串形式

        return toHexString(md5Bytes);
    }

    private static String toHexString(byte[] b) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps any leading zero.
            // Example: 0x0A gives 266 → "10a" → "0a", and -1 gives 255+256=511 → "1ff" → "ff".
            hexString.append(Integer.toString((b[i] & 0xFF) + 0x100, 16).substring(1));
        }
        return hexString.toString();
    }

    public static boolean isUserLoggedIn() {
        // Signed in means only that the cached UserInfo has a non-empty user name; null and ""
        // both count as signed out.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserName())) {
            return false;
        }
        return true;
    }

    public static void loginCloudPc(Context context) {
        if (!isUserLoggedIn()) {
            return;
        }

        // The SDK user id comes from getSPUserName(), while the check above reads the instance
        // user name.
        DLPartnerUserInfo dlPartnerUserInfo = new DLPartnerUserInfo.Builder(UserInfo.getSPUserName())
                .setUserPhoneNum(UserInfo.getInstance().getPhone())
                .setNickName(UserInfo.getInstance().getNickName())
                .setUserImgUrl(UserInfo.getInstance().getHeadIMG()).build();
        DLPcProviderApi.getInstance().loginSdk(context, dlPartnerUserInfo, new CloudPcLoginListener(context));
    }

    public static void startSmsVerify(Context context, int type) {
        Intent intent = new Intent(context, SmsVerifyActivity.class);
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startCloudPcWithCoins(Context context, int productConfig, String productName) {
        // At most one of coin1 and coin2 becomes non-zero. Config 1 costs coin1: 40 when grade
        // status is active, otherwise 60. Any config other than 1 and 2 costs coin2: 30 or 50.
        // Config 2 costs nothing and only logs an analytics event.
        int coin1 = 0;
        int coin2 = 0;
        if (productConfig == 2) {
            MobclickAgent.onEvent(context, "Free_experience");
        } else if (productConfig == 1) {
            if (isGradeStatusActive()) {
                coin1 = 40;
            } else if (!isGradeStatusActive()) {
                coin1 = 60;
            }
        } else {
            if (isGradeStatusActive()) {
                coin2 = 30;
            } else if (!isGradeStatusActive()) {
                coin2 = 50;
            }
        }
        launchCloudPc(context, productConfig, productName, false, coin1, coin2);
    }

    public static void launchCloudPc(Context context, int productConfig, String productName, boolean autoPay, int coin1, int coin2) {
        String productId;
        // Config 2 maps to PRODUCT105, config 1 to PRODUCT104, and every other value to
        // PRODUCT103.
        switch (productConfig) {
            case 2:
                //免费版
                productId = "PRODUCT105";
                break;
            case 1:
                productId = "PRODUCT104";
                break;
            default:
                productId = "PRODUCT103";
                break;
        }

        // When the SDK already has a session, ConnectStateListener receives the connection state
        // first; otherwise the coin and phone checks run at once.
        if (DLPcProviderApi.getInstance().isLogin()) {
            DLPcProviderApi.getInstance().getConnectState(context, productId, new ConnectStateListener(context, productConfig, productName, productId, autoPay, coin1, coin2));
        } else {
            checkCoinsAndLaunch(context, productConfig, productName, productId, autoPay, coin1, coin2);
        }
    }

    static void checkCoinsAndLaunch(Context context, int productConfig, String productName, String productId, boolean autoPay, int coin1, int coin2) {
        // Free config 2 skips the coin check. Config 1 compares the balance with coin1 and every
        // other config with coin2; a balance below the cost shows the no-coins dialog and stops.
        // Example: a balance of 45 against coin1 = 60 stops here.
        if (productConfig != 2) {
            //非免费版，必须判断金币
            if (productConfig == 1) {
                //金币不足 ，提示金币不足
                if (UserInfo.getInstance().getCurrentCoins() < coin1) {
                    showNoCoinsDialog(context);
                    return;
                }
            } else {
                //金币不足 ，提示金币不足
                if (UserInfo.getInstance().getCurrentCoins() < coin2) {
                    showNoCoinsDialog(context);
                    return;
                }
            }
        }

        // 启动云电脑游戏流环节，需要获取手机号，需要实名验证
        if (TextUtils.isEmpty(UserInfo.getInstance().getPhone())) {
            showRealNameDialog(context, "应国家法律要求，使用互联网服务需进行账号实名，为保障账号正常使用，请完成手机号绑定，感谢您的理解与支持");
        } else {
            // initCloudPc runs only after both checks pass, with CloudPcLaunchListener carrying
            // the product id, name and autoPay flag.
            initCloudPc(context, new CloudPcLaunchListener(context, productId, productName, autoPay));
        }
    }

    public static void initCloudPcLogin(Context context) {
        // A null listener means the SDK sign-in runs with no caller to notify.
        initCloudPc(context, null);
    }

    public static void initCloudPc(Context context, CloudPcSetupListener listener) {
        if (!isUserLoggedIn()) {
            return;
        }

        boolean hasInitCloudComputer = PreferenceStore.getInstance().getBoolean("hasInitCloudComputer", false);
        // Sign-in is skipped only when the SDK session and the stored hasInitCloudComputer flag
        // are both true. The listener then gets onProgress and onSuccess with null, synchronously
        // on the calling thread.
        if (DLPcProviderApi.getInstance().isLogin() && hasInitCloudComputer) {
            if (listener != null) {
                listener.onProgress(null);
            }
            if (listener != null) {
                listener.onSuccess(null);
            }
        } else {
            DLPartnerUserInfo dlPartnerUserInfo = new DLPartnerUserInfo.Builder(UserInfo.getSPUserName())
                    .setUserPhoneNum(UserInfo.getInstance().getPhone())
                    .setNickName(UserInfo.getInstance().getNickName())
                    .setUserImgUrl(UserInfo.getInstance().getHeadIMG()).build();
            // CloudPcInitListener wraps the caller's listener, which is null when this is reached
            // from initCloudPcLogin.
            DLPcProviderApi.getInstance().loginSdk(context, dlPartnerUserInfo, new CloudPcInitListener(context, listener));
        }
    }

    public static boolean launchApp(Context context, String appPkgName) {
        try {
            // An empty name returns false directly. A null name, or a package with no launch
            // intent (getLaunchIntentForPackage returns null), throws inside the try and also
            // yields false.
            if (appPkgName.equals(""))
                return false;
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPkgName);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开界面
     *
     * @param context 上下文
     * @param clazz   class
     */
    public static void startActivity(Context context, Class<?> clazz) {
        // Always adds NEW_TASK, so it works from any context.
        startActivityWithFlag(context, clazz, true);
    }

    public static void startActivityWithFlag(Context context, Class<?> clazz, boolean newTask) {
        Intent intent = new Intent(context, clazz);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static void copyRawResourceToFile(Context context, Integer resId, String outputPath) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getResources().openRawResource(resId);
            fos = new FileOutputStream(outputPath);

            // Copies in 8 KB chunks until read returns no more data. Any failure is swallowed, so
            // a partly written file can be left at outputPath.
            byte[] buf = new byte[8 * 1024];
            int len;
            while ((len = is.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        } catch (Exception e) {
        } finally {
            // Each stream is closed only if it was opened; if openRawResource fails, no output
            // file is created.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
    }


    public static void openUrl(Context context, String url, boolean useInside) {
        if (url == null) {
            return;
        }
        // Example: ".../dl/game.apk" gives fileName "/game.apk" (lastIndexOf keeps the slash), so
        // the APK is looked up at cacheDir + "/game.apk". If it exists it is installed; otherwise
        // DownloadService starts with the URL.
        if (url.endsWith(".apk")) {
            String fileName = url.substring(url.lastIndexOf("/"));
            String apkPath = AppConstants.cacheDir + fileName;
            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
                FileUtils.installApk(appContext, apkPath);
            } else {
                ToastUtils.show("正在下载，请稍等");
                Intent intent = new Intent(appContext, DownloadService.class);
                intent.putExtra("url", url);
                appContext.startService(intent);
            }
        } else {
            // Every non-APK URL opens in IntegralActivity, and useInside travels as the
            // singleWindow extra.
            Intent intent = new Intent(context, IntegralActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("singleWindow", useInside);
            context.startActivity(intent);
        }
    }

    /**
     * 客服：网页地址在应用内打开，其他地址（如 QQ 会话链接）交给能处理它的应用。
     */
    public static void openCustomerService(Activity activity, String url) {
        // startsWith("http") also matches https. A scheme that no app handles throws from
        // startActivity and becomes the toast below.
        if (url.startsWith("http")) {
            openUrl(activity, url, true);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtils.show("无法打开客服");
        }
    }

    /**
     * 打开轮播图/弹窗广告的地址，并按关键字统计点击。
     */
    public static void openBanner(Activity activity, GameBean.BannerListBean banner) {
        openUrl(activity, banner.getUrl(), true);
        // The event name is the fixed prefix plus the banner keyword, logged after the page opens.
        MobclickAgent.onEvent(activity, "Activity_BannerAD_" + banner.getKeyword());
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view with no layout params yet, such as one not added to a parent, is left unchanged.
        if (layoutParams != null) {
            layoutParams.height = height;
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }


    public static boolean isInTimeRange(Date nowTime, Date beginTime, Date endTime) {
        try {
            Calendar date = Calendar.getInstance();
            date.setTime(nowTime);

            Calendar begin = Calendar.getInstance();
            begin.setTime(beginTime);

            Calendar end = Calendar.getInstance();
            end.setTime(endTime);

            // Both ends are exclusive, so a time equal to begin or end returns false. A null date
            // makes setTime throw, which also returns false.
            if (date.after(begin) && date.before(end)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取当前applicaton的渠道名
     *
     * @param context 上下文
     * @return channel
     */
    public static String getChannel(Context context) {
        try {
            // The channel is cached in preferences under "app_chanel". Only a call that finds it
            // empty reads UMENG_CHANNEL from the manifest meta-data. Any exception, such as
            // missing meta-data, returns "website" and caches nothing.
            String channel = PreferenceStore.getInstance().getString("app_chanel");
            if (TextUtils.isEmpty(channel)) {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                channel = info.metaData.getString("UMENG_CHANNEL");
                PreferenceStore.getInstance().putString("app_chanel", channel);
            }
            return channel;
        } catch (Exception e) {
            return "website";
        }
    }

    public static void openBrowserNews(Context context, String url) {
        if (url == null) {
            return;
        }
        if (!isPackageInstalled(appContext, "com.dorlatra.wnbrowser")) {
            openUrl(appContext, "http://mobile.example/API/Help/download.html", true);
        } else {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("type", "com.oa.eastfity.pagetype.ad");
            intent.putExtra("topnewsinfo", bundle);
            intent.setComponent(new ComponentName("com.dorlatra.wnbrowser", "com.oa.eastfirst.NotifyNewsDetailActivity"));
            context.startActivity(intent);
        }
    }

    public static String getUserGrade() {
        // The key is the prefix plus the current user name, so each account keeps its own grade,
        // defaulting to "0".
        return PreferenceStore.getInstance().getString("getUserGrade" + UserInfo.getInstance().getUserName(), "0"); //用户等级
    }

    public static boolean isGradeStatusActive() {
        // Active when the stored status parses to 1 or more; startCloudPcWithCoins charges the
        // lower costs when this is true.
        return StringUtils.parseInt(PreferenceStore.getInstance().getString("getUserGradeStatus" + UserInfo.getInstance().getUserName(), "0")) >= 1;
    }

    public static void init(Context context) {
        // Must run before AppConstants is first loaded and before any helper reads appContext;
        // each call also starts another BackgroundTaskThread.
        appContext = context;
        mainThread = Thread.currentThread();
        AppConstants.screenWidth = ScreenUtils.getScreenWidth();
        AppConstants.screenHeight = ScreenUtils.getScreenHeight();
        startBackgroundTask();
    }


    public static boolean isPackageInstalled(Context context, String packageName) {
        // Linear scan that compares each installed package's name exactly.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).applicationInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    public static void startBackgroundTask() {
        new BackgroundTaskThread().start();
    }

    public static void launchCloudComputerByConfig(Context context, String path) {
        // The raw resource id is read from preferences. The default 0 is not a valid resource, so
        // openRawResource throws and copyRawResourceToFile writes nothing.
        int resId = PreferenceStore.getInstance().getInt("CloudComputer_config", 0);
        copyRawResourceToFile(context, resId, path);
    }


    public static boolean isQqInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pName = pinfo.get(i).packageName;
                // Any installed package whose name holds both substrings counts, so more than one
                // app can satisfy the check.
                if (pName.contains("com.tencent.") && pName.contains("qq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void openQqGroup(Context context, String key) {
        MobclickAgent.onEvent(context, "QQgroup_boot");
        if (!isQqInstalled(context)) {
            // With no matching app, the about-us page opens in-app with the user's ID appended
            // straight to the URL; otherwise key is opened as a VIEW intent URI.
            openUrl(appContext, AppConstants.aboutUsUrl + UserInfo.getInstance().getID(), true);
        } else {
            Intent newIntent = new Intent("android.intent.action.VIEW");
            newIntent.setData(Uri.parse(key));
            context.startActivity(newIntent);
        }
    }

    public static boolean isMaintenanceTime() {
        boolean isInTime = false;
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            // Formatting and then parsing drops the date, so now and the window bounds share one
            // base day and only hours and minutes are compared.
            Date nowTime = df.parse(df.format(new Date()));
            Date startTime = df.parse("00:00");
            Date endTime = df.parse("05:00");

            Date startTime1 = df.parse("23:00");
            Date endTime1 = df.parse("24:00");

            // There are two windows, 00:00–05:00 and 23:00–24:00, both with exclusive ends;
            // lenient parsing turns "24:00" into midnight of the next base day. Example: 23:30 and
            // 04:59 return true, while exactly 05:00 or 00:00 returns false.
            if (isInTimeRange(nowTime, startTime, endTime)) {
                isInTime = true;
            } else if (isInTimeRange(nowTime, startTime1, endTime1)) {
                isInTime = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInTime;
    }

    public static void showNoCoinsDialog(Context context) {
        // The message is empty; only the title and the two buttons carry the prompt.
        new CommonDialog(context)
                .setTitleText(context.getString(R.string.prompt))
                .setMessage("")
                .setPositiveButton(context.getString(R.string.confirm), new NoCoinsConfirmListener(context))
                .setNegativeButton(context.getString(R.string.dismiss), new NoCoinsCancelListener()).show();
    }

    private static long lastClick = 0L;

    public static boolean isFastClick() {
        // One timestamp is shared by every caller and is updated on each call, even when the click
        // counts as fast. Example: calls at 0, 500, 1200 and 2300 ms give false, true, true,
        // false, because each is measured from the previous call.
        long time = System.currentTimeMillis();
        boolean isFast = time - lastClick < 1000L;
        lastClick = time;
        return isFast;
    }

    public static void showConfirmDialog(Context context, String msg) {
        new CommonDialog(context)
                .setTitleText(context.getString(R.string.prompt))
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.confirm), new ConfirmDialogConfirmListener(context))
                .setNegativeButton(context.getString(R.string.dismiss), new ConfirmDialogCancelListener())
                .show();
    }

    public static void showRealNameDialog(Context context, String message) {
        new CommonDialog(context)
                .setTitleText(context.getString(R.string.prompt))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.confirm), new RealNameConfirmListener())
                .setNegativeButton(context.getString(R.string.dismiss), new RealNameCancelListener())
                .show();
    }

    public static boolean isPackageValid() {
        String pkgName = ("" + "an.int" + "ernetbar");
        return pkgName.equals("com.dorlatra.qmnetbar");
    }
}
