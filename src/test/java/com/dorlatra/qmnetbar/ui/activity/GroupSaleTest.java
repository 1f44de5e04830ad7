package com.dorlatra.qmnetbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.ui.fragment.GroupSaleListFragment;
import com.dorlatra.qmnetbar.ui.fragment.MyGroupSaleListFragment;
import com.dorlatra.qmnetbar.utils.AppUtils;

import apiserver.ApiServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupSaleTest {
    static ApiServer server;
    static int phones;
    ApiClient api;
    String user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
    }

    /** Signs a new user in through the real registration calls. */
    @Before
    public void signIn() {
        api = ApiClient.getInstance((okhttp3.OkHttpClient) null);
        user = signInNewUser(api, server);
    }

    static String signInNewUser(ApiClient api, ApiServer server) {
        String phone = String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
        api.sendVerifyCode(phone, 1).toBlocking().first();
        api.verifyCode(phone, server.lastCode(phone), 1, "").toBlocking().first();
        UserInfo info = api.registByPhone(phone, "123456").toBlocking().first();
        UserInfo.saveUserInfo(info);
        return info.getUserName();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A tap, then the main looper runs what it posted (the debounced listeners re-enable there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(Fragment fragment) {
        return ((RecyclerView) fragment.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void bothTabsListPageByPageAndOpenADetail() throws Exception {
        // The user opens 10 groups; two others fill one of them, which so leaves "in progress".
        for (int i = 0; i < 10; i++) {
            api.commitGroup(user, "", "MB1", "").toBlocking().first();
        }
        UserInfo me = UserInfo.getInstance();
        String full = api.getMyGroupLists(user, 0, 10, "1", "").toBlocking().first().getGroupInfoList().get(0).getId();
        for (int i = 0; i < 2; i++) {
            String other = signInNewUser(api, server);
            api.commitGroup(other, full, "", "").toBlocking().first();
        }
        UserInfo.saveUserInfo(me);

        NewGroupSaleActivity activity = Robolectric.buildActivity(NewGroupSaleActivity.class).setup().get();
        GroupSaleListFragment all = null;
        MyGroupSaleListFragment mine = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupSaleListFragment) all = (GroupSaleListFragment) f;
            if (f instanceof MyGroupSaleListFragment) mine = (MyGroupSaleListFragment) f;
        }
        final GroupSaleListFragment allList = all;
        final MyGroupSaleListFragment myList = mine;
        // Groups in progress, 10 a page, under the tips line; my groups of type 0 (all), with a footer.
        await(() -> count(allList) == 10 && count(myList) == 11);
        assertEquals("拼团成功，每人获得套餐魔币", ((TextView) all.getView().findViewById(R.id.tv_tips)).getText().toString());
        all.loadNextPage();
        await(() -> count(allList) > 10);

        // The second tab selects type 1: my groups in progress.
        activity.tabscrollview.getViewPager().setCurrentItem(1);
        await(() -> count(myList) == 10);

        // A group opens its detail; one of mine opens the detail of my group.
        assertEquals(GroupSaleDetailActivity.class.getName(), clickFirst(all, activity).getComponent().getClassName());
        Intent detail = clickFirst(mine, activity);
        assertEquals(MyGroupSaleDetailActivity.class.getName(), detail.getComponent().getClassName());
        MyGroupSaleDetailActivity mineDetail = Robolectric.buildActivity(MyGroupSaleDetailActivity.class, detail).setup().get();
        await(() -> mineDetail.group != null);
        assertEquals("已参团", mineDetail.tv_join.getText().toString());
        assertEquals(View.VISIBLE, mineDetail.tv_adress.getVisibility());
    }

    private static Intent clickFirst(Fragment fragment, NewGroupSaleActivity activity) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        click(list.getChildAt(0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailSignedOutAsksToSignInAndSignedInJoins() throws Exception {
        UserInfo.exitLogin();
        Intent intent = new Intent().putExtra("id", "G1");
        GroupSaleDetailActivity out = Robolectric.buildActivity(GroupSaleDetailActivity.class, intent).setup().get();
        await(() -> out.group != null);
        assertEquals("3人团：300魔币", out.tv_title.getText().toString());
        assertEquals("立即参团", out.tv_join.getText().toString());
        click(out.tv_join);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        signInNewUser(api, server);
        GroupSaleDetailActivity in = Robolectric.buildActivity(GroupSaleDetailActivity.class, intent).setup().get();
        await(() -> in.group != null);
        click(in.tv_join);
        Intent commit = shadowOf(in).getNextStartedActivity();
        assertEquals(CommitGroupActivity.class.getName(), commit.getComponent().getClassName());
        assertEquals("G1", commit.getStringExtra("id"));
    }

    @Test
    public void addressIsRefusedWithoutANameAndSaved() throws Exception {
        AdressManagerActivity activity = Robolectric.buildActivity(AdressManagerActivity.class).setup().get();
        activity.et_phone.setText("13800000000");
        activity.et_adress.setText("北京市海淀区");
        click(activity.findViewById(R.id.tv_save));
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());

        activity.et_name.setText("张三");
        activity.rb_female.setChecked(true);
        click(activity.findViewById(R.id.tv_save));
        await(activity::isFinishing);
        assertEquals("张三", api.getDeliveryInfo(user, "").toBlocking().first().getName());
        assertEquals(2, api.getDeliveryInfo(user, "").toBlocking().first().getSex());
    }

    @Test
    public void committedOrderShowsInMyGroupSales() throws Exception {
        Intent intent = new Intent().putExtra("id", "G2").putExtra("title", "5人团：600魔币").putExtra("price", 3500);
        final CommitGroupActivity first = Robolectric.buildActivity(CommitGroupActivity.class, intent).setup().get();
        // Without an address the order is not sent: the address screen opens.
        await(() -> ((TextView) first.findViewById(R.id.tv_adress)).getText().toString().equals("请填写收货地址"));
        click(first.findViewById(R.id.btn_commit));
        assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(AdressManagerActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        api.setDeliveryInfo(user, "李四", 1, "13900000000", "上海市", "1号", "200000", "").toBlocking().first();

        NewGroupSaleActivity groups = Robolectric.buildActivity(NewGroupSaleActivity.class).setup().get();
        groups.tabscrollview.getViewPager().setCurrentItem(1);
        final CommitGroupActivity again = Robolectric.buildActivity(CommitGroupActivity.class, intent).setup().get();
        await(() -> ((TextView) again.findViewById(R.id.tv_adress)).getText().toString().startsWith("李四"));
        click(again.findViewById(R.id.btn_commit));
        await(again::isFinishing);
        assertEquals("参团成功", ShadowToast.getTextOfLatestToast());
        // The posted REFRESH_GROUP_SALE_LIST reloads my group sales: G2 and the footer.
        for (Fragment f : groups.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyGroupSaleListFragment) {
                await(() -> count(f) == 2);
            }
        }
    }
}
