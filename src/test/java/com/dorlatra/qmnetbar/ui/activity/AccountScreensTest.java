/*
 * Drives the app's account screens under Robolectric against ApiServer.shared() and
 * CloudPcServer.shared(), which startServer brings up once for the class. Each test starts signed
 * out, registers fresh phone numbers through ApiClient.instance, then taps through the real
 * activities and checks toasts, finishing flags, view text or what the server now holds. The
 * helpers carry the common flow: opened builds the activity named by the last started intent,
 * click and clickRow drain the main looper after each tap, and await polls a condition while
 * draining it. Server replies land asynchronously, so any check that follows a request goes
 * through await rather than being read at once.
 */
package com.dorlatra.qmnetbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import cloudpcserver.CloudPcServer;

import com.google.gson.Gson;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.ui.StandInScreenTest;
import com.dorlatra.qmnetbar.ui.adapter.AccountAdapter;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewWaitActivity;

import java.io.ByteArrayInputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The account jobs, each from the screen where a user starts it, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Shared by all tests; lastCode(phone) reads back the code the server issued for a number, and
     * url() gives the address the screens are pointed at.
     */
    static ApiServer server;
    /**
     * Counter behind newPhone, seeded from the clock modulo 10^8 so that separate runs tend to
     * start at different numbers; it is bumped once per number handed out.
     */
    static long next = System.nanoTime() % 100000000L;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the ApiServer instance is kept; CloudPcServer.shared() is called for its effect of
        // starting that server, and its value is dropped.
        server = ApiServer.shared();
        CloudPcServer.shared();
    }

    @Before
    public void signedOut() throws ReflectiveOperationException {
        // Runs before every test; exitLogin clears any user a previous test saved, so each screen
        // opens in the signed-out state.
        StandInScreenTest.enableTaps();
        UserInfo.exitLogin();
    }

    static String newPhone() {
        // Fixed prefix plus the counter's low eight digits, zero-padded: next = 42 gives
        // "13900000042". The modulo keeps the suffix at eight digits once the counter passes
        // 99999999.
        return "139" + String.format("%08d", next++ % 100000000L);
    }

    static String register(String password) {
        String phone = newPhone();
        ApiClient api = ApiClient.instance;
        // Registration over the API in the order the server needs: request a code (type 1),
        // confirm it with the code the server recorded, then register. The success flag must be 1,
        // and the new phone is returned.
        api.sendVerifyCode(phone, 1).toBlocking().first();
        api.verifyCode(phone, server.lastCode(phone), 1, "").toBlocking().first();
        assertEquals(1, api.registByPhone(phone, password).toBlocking().first().getSuccess());
        return phone;
    }

    static void signIn(String phone, String password) {
        // Stores the login reply as the app's current user, so tests reach signed-in screens
        // without going through the login screen.
        UserInfo.saveUserInfo(ApiClient.instance.login(phone, password).toBlocking().first());
    }

    /** A member: registered, upgraded on the server, then signed in through the app's login. */
    static String signInMember() {
        String phone = register("abc123");
        ApiClient.instance.upgrade(phone).toBlocking().first();
        signIn(phone, "abc123");
        return phone;
    }

    static void await(BooleanSupplier condition) {
        // Polls for up to 60 seconds. Each round first runs the main looper's pending tasks, so
        // callbacks posted by finished requests take effect, then checks the condition, then
        // sleeps 20 ms to let background work move on. Past the deadline it fails with "timed
        // out"; an interrupt is rethrown as an AssertionError.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen just started from another, built from the intent that started it. */
    static <T extends Activity> T opened(Class<T> screen) {
        // Each call takes one start off the application's queue; if the next queued start is not
        // the expected screen, the assertion fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so views and listeners exist before the test types
        // into them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Drained so work the click posts to the main thread runs before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRow(RecyclerView list, int position) {
        // A row that is off screen has no view holder yet; scrolling to it and waiting until it is
        // bound keeps the holder from being null.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest dialog's text field and presses its positive button. */
    static void answerDialog(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null text presses the positive button without typing, which is how confirm-only
        // dialogs are answered.
        if (text != null) find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <V> V find(View view, Class<V> type) {
        // Depth-first search that returns the first view of the given type, the root included; it
        // returns null when there is none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String toast() {
        // Null when no toast has shown; tests put the expected string first in equals, so a
        // missing toast just reads as false.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logInFromTheUserCentre() {
        String phone = register("abc123");
        UserActivity centre = Robolectric.buildActivity(UserActivity.class).setup().get();
        click(centre, R.id.iv_header);
        LoginActivity login = opened(LoginActivity.class);

        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_login);
        // An empty password is refused on the screen before any request, so the toast is read
        // without await.
        assertEquals("密码不能为空", toast());

        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        // Only the server can reject a wrong password, so its toast is awaited; the login screen
        // stays open and no user is stored.
        await(() -> "用户名或密码错误".equals(toast()));
        assertFalse(AppUtils.isUserLoggedIn());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        // A successful login finishes the login screen, and the user centre that is still open
        // underneath must then show the stored nickname.
        await(login::isFinishing);
        assertEquals(phone, UserInfo.getInstance().getPhone());
        assertEquals(UserInfo.getInstance().getNickName(), ((TextView) centre.findViewById(R.id.tv_Name)).getText().toString());
        // The upgrade row (position 5) shows the server's VIP tips.
        RecyclerView rows = centre.findViewById(R.id.recyclerView);
        await(() -> rows.findViewHolderForAdapterPosition(5) != null && "开通会员享折扣".equals(
                ((TextView) rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_tips)).getText().toString()));
    }

    @Test
    public void logInWithQq() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The QQ button signs in with no input. The user name is kept so a second QQ sign-in after
        // exitLogin can be compared against it.
        click(login, R.id.iv_qq);
        await(login::isFinishing);
        String user = UserInfo.getInstance().getUserName();
        assertTrue(AppUtils.isUserLoggedIn());

        UserInfo.exitLogin();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.iv_qq);
        await(again::isFinishing);
        assertEquals("the same QQ account signs in to the same user", user, UserInfo.getInstance().getUserName());
    }

    @Test
    public void aQqUserBindsAPhoneAtTheFirstGame() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_qq);
        await(login::isFinishing);
        String user = UserInfo.getInstance().getUserName();
        // With no phone, a game asks for one: the real-name prompt's 确定 opens the code check.
        Activity home = Robolectric.setupActivity(Activity.class);
        AppUtils.startCloudPcWithCoins(home, 2, "免费体验");
        // Pressing common_dialog_first on that dialog starts SmsVerifyActivity, which verify then
        // picks up through opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_first).performClick();
        String phone = newPhone();
        SetPassWordActivity set = verify(phone);
        type(set, R.id.edit_password, "abc123");
        type(set, R.id.edit_repassword, "abc123");
        click(set, R.id.btn_submit);
        await(() -> "注册成功".equals(toast()));

        // The phone is the QQ user's on the server: a refresh keeps it, and the next game goes on.
        UserInfo.saveUserInfo(ApiClient.instance.getUserInfo(user).toBlocking().first());
        // Saving the server's copy of the user replaces the local one, so the phone check reads
        // what the server stored.
        assertEquals(phone, UserInfo.getInstance().getPhone());
        assertEquals(user, ApiClient.instance.login(phone, "abc123").toBlocking().first().getUserName());
        AppUtils.startCloudPcWithCoins(home, 2, "免费体验");
        // Each poll of started consumes one queued start, so earlier starts are drained and the
        // wait passes once a NewWaitActivity start reaches the head.
        await(() -> started(NewWaitActivity.class));
    }

    /** The code check just opened: the phone's code typed in, then the password screen that it opens. */
    static SetPassWordActivity verify(String phone) {
        SmsVerifyActivity verify = opened(SmsVerifyActivity.class);
        type(verify, R.id.edit_accountname, phone);
        click(verify, R.id.btn_getIdentifyCode);
        // The server records the code only when the request reaches it; waiting first keeps a null
        // code from being typed.
        await(() -> server.lastCode(phone) != null);
        type(verify, R.id.edit_identifyCode, server.lastCode(phone));
        click(verify, R.id.btn_next);
        // The code check finishes before the password screen is picked up, so opened is called
        // only after that.
        await(verify::isFinishing);
        return opened(SetPassWordActivity.class);
    }

    /** Whether a screen of that class was started (other screens' starts are passed over). */
    static boolean started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The start it inspects is consumed either way; with nothing queued, next is null and the
        // result is false.
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void registerANewPhoneThroughTheCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegisterActivity register = opened(RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        click(register, R.id.btn_getcode);
        await(() -> server.lastCode(phone) != null);
        String code = server.lastCode(phone);

        // A code sure to differ from the real one: "1111" when the real code is "0000", otherwise
        // "0000".
        type(register, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        type(register, R.id.et_password, "abc123");
        click(register, R.id.btn_login);
        await(() -> register.getString(R.string.msg_phone_register_code_failed).equals(toast()));
        // The wrong code leaves the register screen open, and the retry below with the true code
        // must succeed.
        assertFalse(register.isFinishing());

        type(register, R.id.et_code, code);
        click(register, R.id.btn_login);
        await(register::isFinishing);
        assertEquals("注册成功", toast());
        // The account is proved to exist by logging in over the API with the password that was
        // typed on the screen.
        assertEquals(1, ApiClient.instance.login(phone, "abc123").toBlocking().first().getSuccess());
    }

    @Test
    public void resetAForgottenPasswordThroughTheCode() {
        String phone = register("abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_findpwd);
        SetPassWordActivity set = verify(phone);
        type(set, R.id.edit_password, "new456");
        type(set, R.id.edit_repassword, "new45");
        click(set, R.id.btn_submit);
        // Mismatched entries are refused before any request, so the toast is read at once.
        assertEquals(set.getString(R.string.error_password_unmacth), toast());
        type(set, R.id.edit_repassword, "new456");
        click(set, R.id.btn_submit);
        await(set::isFinishing);
        // Completing the reset also leaves the app signed in as the phone's owner.
        assertEquals(phone, UserInfo.getInstance().getPhone());
        assertEquals(1, ApiClient.instance.login(phone, "new456").toBlocking().first().getSuccess());
    }

    @Test
    public void refusedCodeAndPasswordsTakeTheLoaderDown() {
        String phone = register("abc123");
        // Started directly with type 2 as the intent extra, not reached through the login flow.
        SmsVerifyActivity verify = Robolectric.buildActivity(SmsVerifyActivity.class, new Intent().putExtra("type", 2)).setup().get();
        type(verify, R.id.edit_accountname, phone);
        click(verify, R.id.btn_getIdentifyCode);
        await(() -> server.lastCode(phone) != null);
        type(verify, R.id.edit_identifyCode, server.lastCode(phone).equals("0000") ? "1111" : "0000");
        click(verify, R.id.btn_next);
        await(() -> "验证码错误".equals(toast()));
        // After the refusal the loading dialog must not stay on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Without a checked code, setting (1) and changing (4) the password are refused.
        for (int passwordType : new int[]{1, 4}) {
            // Cleared so the await below cannot be met by the toast from the previous round or the
            // code check.
            ShadowToast.reset();
            Intent intent = new Intent().putExtra("type", passwordType).putExtra("phone", phone);
            SetPassWordActivity set = Robolectric.buildActivity(SetPassWordActivity.class, intent).setup().get();
            type(set, R.id.edit_password, "new456");
            type(set, R.id.edit_repassword, "new456");
            click(set, R.id.btn_submit);
            await(() -> "请先验证手机号".equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(set.isFinishing());
        }
    }

    @Test
    public void bindAndUnbindAQqAccount() {
        String phone = register("abc123");
        signIn(phone, "abc123");
        AccountListActivity accounts = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerview);
        // Tapping row 1 of the account list while it is unbound asks for the account password in a
        // dialog.
        clickRow(list, 1);
        answerDialog("wrong1");
        // A wrong password leaves the row unbound. The second attempt with the right password
        // binds it, and tapping the bound row again unbinds it with no dialog answered.
        await(() -> "密码错误".equals(toast()));
        clickRow(list, 1);
        answerDialog("abc123");
        await(() -> ((AccountAdapter) list.getAdapter()).getBound(1) != null);
        clickRow(list, 1);
        await(() -> ((AccountAdapter) list.getAdapter()).getBound(1) == null);
    }

    @Test
    public void changeTheProfileNicknameAndAvatar() throws Exception {
        String phone = register("abc123");
        signIn(phone, "abc123");
        UserActivity centre = Robolectric.buildActivity(UserActivity.class).setup().get();
        click(centre, R.id.iv_header);
        MyUserInfoActivity profile = opened(MyUserInfoActivity.class);
        // Row 4 of the profile list opens the nickname dialog; the new name must reach the local
        // user, the centre's header and the server.
        clickRow(profile.findViewById(R.id.swipe_target), 4);
        answerDialog("小明");
        await(() -> "小明".equals(UserInfo.getInstance().getNickName()));
        assertEquals("小明", ((TextView) centre.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals("小明", ApiClient.instance.getUserInfo(phone).toBlocking().first().getNickName());

        // The avatar: a picture from the gallery, cropped, then uploaded.
        clickRow(profile.findViewById(R.id.swipe_target), 2);
        // Item 0 of the picture dialog starts the gallery request, which is read as the next
        // activity started for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/1");
        // The content resolver gets a one-byte stream for the picked URI, so the screen can open
        // it.
        shadowOf(profile.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1}));
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        // Returning the gallery result makes the screen start the crop request next.
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries an 8x8 bitmap under "data", and that bitmap is what the screen
        // uploads.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The upload has finished once the head image URL points under the server's /upload/ path.
        await(() -> UserInfo.getInstance().getHeadIMG() != null && UserInfo.getInstance().getHeadIMG().startsWith(server.url() + "/upload/"));
        assertEquals(UserInfo.getInstance().getHeadIMG(), ApiClient.instance.getUserInfo(phone).toBlocking().first().getHeadIMG());
    }

    @Test
    public void theUserCentreOpensItsScreens() {
        String phone = register("abc123");
        signIn(phone, "abc123");
        UserActivity centre = Robolectric.buildActivity(UserActivity.class).setup().get();
        RecyclerView rows = centre.findViewById(R.id.recyclerView);
        Class<?>[] screens = {NewGroupSaleActivity.class, CoinsDetailActivity.class, PrivilegeUpgradeActivity.class,
                ExchangeGiftActivity.class, ShortVideoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The screens are expected on rows 1, 3, 5, 7 and 9 (2 * i + 1); for example, i = 2
            // taps row 5 and expects PrivilegeUpgradeActivity.
            clickRow(rows, 2 * i + 1);
            assertEquals(screens[i].getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // 商城: the shop page that the server gives with the account.
        clickRow(rows, 11);
        // The shop row starts a screen whose "url" extra is the shop page under the server's
        // address.
        assertEquals(server.url() + "/api/Game/shop.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        click(centre, R.id.tv_btn1);
        assertEquals(RechargeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listTheMessages() {
        String phone = register("abc123");
        signIn(phone, "abc123");
        UserActivity centre = Robolectric.buildActivity(UserActivity.class).setup().get();
        click(centre, R.id.iv_message);
        MessageActivity messages = opened(MessageActivity.class);
        // Fragment 0 is taken as the notices page; a new account has three messages there, so the
        // empty view must be hidden.
        Fragment notices = messages.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = notices.getView().findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, notices.getView().findViewById(R.id.rl_empty_view).getVisibility());
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("欢迎使用口袋网咖", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aFailedMessagePageOffersARetry() {
        // A user name that was never registered, so the first load fails and the empty view shows
        // the retry text.
        UserInfo.saveUserInfo(new Gson().fromJson("{\"UserName\":\"nobody\"}", UserInfo.class));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Fragment own = null;
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            // Picks the fragment whose "serializable" argument is 1; if several match, the last
            // one wins.
            if (f.getArguments().getInt("serializable") == 1) own = f;
        }
        View empty = own.getView().findViewById(R.id.rl_empty_view);
        TextView emptyText = own.getView().findViewById(R.id.tvEmptyView);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("网络错误，点击重试", emptyText.getText().toString());

        String phone = register("abc123");
        signIn(phone, "abc123");
        // Once a real user is signed in, tapping the empty view retries the load, and the list
        // fills with that user's single message.
        empty.performClick();
        RecyclerView list = own.getView().findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void logOutBackToTheLoggedOutHeader() {
        String phone = register("abc123");
        signIn(phone, "abc123");
        // The main screen's user tab stays open behind the user centre.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's view is kept so its header can still be checked after the centre signs out.
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        UserActivity centre = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals(UserInfo.getInstance().getNickName(), ((TextView) centre.findViewById(R.id.tv_Name)).getText().toString());
        RecyclerView rows = centre.findViewById(R.id.recyclerView);
        // The last row of the centre signs out; its dialog only needs confirming, hence the null
        // text.
        clickRow(rows, rows.getAdapter().getItemCount() - 1);
        answerDialog(null);
        // Sign-out takes effect at once; the centre's header changes before the screen finishes.
        assertFalse(AppUtils.isUserLoggedIn());
        assertEquals("未登录", ((TextView) centre.findViewById(R.id.tv_Name)).getText().toString());
        await(centre::isFinishing);
        // The user tab behind the centre must also have reset its name and coin count.
        assertEquals("未登录", ((TextView) tab.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals("魔币：0", ((TextView) tab.findViewById(R.id.tv_cloudbeans)).getText().toString());
    }

    @Test
    public void logOutFromTheUserTab() {
        String phone = register("abc123");
        signIn(phone, "abc123");
        // The refreshes the screens ask for when they open are answered only after the sign-out,
        // and must not sign the user in again.
        TestScheduler io = new TestScheduler();
        // Every IO scheduler request goes to the test scheduler, so the refreshes the screens
        // start stay queued until triggerActions.
        RxJavaHooks.setOnIOScheduler(s -> io);
        try {
            MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewGroup) host.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View tab = host.getSupportFragmentManager().findFragmentByTag("tab4").getView();
            TextView name = tab.findViewById(R.id.tv_Name);
            assertEquals(UserInfo.getInstance().getNickName(), name.getText().toString());
            tab.findViewById(R.id.tv_exit).performClick();
            answerDialog(null);
            // The queued refreshes are released only after the sign-out; the tab must stay signed
            // out even though they complete.
            io.triggerActions();
            await(host::isFinishing);
            assertFalse(AppUtils.isUserLoggedIn());
            assertEquals("未登录", name.getText().toString());
        } finally {
            // Restores the default schedulers even when an assertion fails, so later tests do not
            // run on the test scheduler.
            RxJavaHooks.reset();
        }
    }
}
