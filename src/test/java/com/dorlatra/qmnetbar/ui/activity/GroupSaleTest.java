/*
 * Screen tests for group sales: the two list tabs of NewGroupSaleActivity, the group detail
 * screens, the address screen and the commit screen. Each test first sets up server data with
 * blocking ApiClient calls. It then builds the activities with Robolectric and checks view text,
 * list sizes, toasts and the intents they start. The @Before method runs before every test, so
 * each test starts signed in, with `user` as the account key. The static helpers lay out a
 * fragment's RecyclerView so its rows exist, and ShortVideoTest reuses them.
 */
package com.dorlatra.qmnetbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.BaseApplication;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.ui.StandInScreenTest;
import com.dorlatra.qmnetbar.ui.fragment.GroupSaleListFragment;
import com.dorlatra.qmnetbar.ui.fragment.MyGroupSaleListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GroupSaleTest extends StandInScreenTest {
    /**
     * The client from the application's activity component; tests call it with
     * toBlocking().first(), so the data is on the server before any screen loads.
     */
    ApiClient api;
    /**
     * The name of the account that login() returned; every api call below passes it to act as that
     * user.
     */
    String user;

    @Before
    public void signIn() {
        api = BaseApplication.getInstance().getActivityComponent().getApiClient();
        user = login().getUserName();
    }

    /**
     * Measures the list and lays it out at 480x100, because RecyclerView creates no child views
     * until it has been laid out, and getChildAt(0) would otherwise be null. The 100 px height
     * limits how many rows exist at once and is the viewport that scrollBy moves; the adapter's
     * item count does not depend on it.
     */
    static RecyclerView list(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 100);
        return list;
    }

    /**
     * The adapter's item count includes any footer row, so the "my groups" list reports 10 groups
     * as 11.
     */
    static int count(Fragment fragment) {
        return list(fragment).getAdapter().getItemCount();
    }

    /**
     * Returns the first attached fragment of the given class. If the pager has not created that
     * page yet, it fails with an AssertionError that carries the class's simple name.
     */
    static <F extends Fragment> F page(NewGroupSaleActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void bothTabsListPageByPageAndOpenADetail() {
        // The user opens 10 groups; two others fill one of them, which so leaves "in progress".
        for (int i = 0; i < 10; i++) {
            // Blocking, so all ten groups exist before the list query on the next lines reads
            // them.
            api.commitGroup(user, "", "MB1", "").toBlocking().first();
        }
        // The next loop calls login() again, which switches the signed-in user. The current user
        // is kept here and restored after the loop, so the activity loads as the user who opened
        // the groups.
        UserInfo me = UserInfo.getInstance();
        // The first group on page 0 (size 10) of type "1" belongs to this user; it is the one the
        // next loop fills.
        String full = api.getMyGroupLists(user, 0, 10, "1", "").toBlocking().first().getGroupInfoList().get(0).getId();
        for (int i = 0; i < 2; i++) {
            api.commitGroup(login().getUserName(), full, "", "").toBlocking().first();
        }
        UserInfo.saveUserInfo(me);

        NewGroupSaleActivity activity = Robolectric.setupActivity(NewGroupSaleActivity.class);
        GroupSaleListFragment all = page(activity, GroupSaleListFragment.class);
        MyGroupSaleListFragment mine = page(activity, MyGroupSaleListFragment.class);
        // Groups in progress, 10 a page, under the tips line; my groups of type 0 (all), with a footer.
        assertEquals(10, count(all));
        // 10 groups plus the footer give 11.
        assertEquals(11, count(mine));
        assertEquals("拼团成功，每人获得套餐魔币", ((TextView) all.getView().findViewById(R.id.tv_tips)).getText().toString());
        // A group opens its detail.
        assertEquals(GroupSaleDetailActivity.class.getName(), clickFirst(all, activity).getComponent().getClassName());
        // Scrolling to the end of the list loads the next page (other tests' groups are in it too).
        list(all).scrollBy(0, 100000);
        // The server also holds groups from other tests, so only "more than one page" is checked,
        // not an exact count.
        assertTrue(count(all) > 10);
        // A refresh answered without a list shows the empty view.
        all.showList(null, true);
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.rl_empty_view).getVisibility());

        // The second tab selects type 1: all of my groups, each with its status.
        activity.tabscrollview.getViewPager().setCurrentItem(1);
        assertEquals(11, count(mine));
        // The first row of type 1 is the group filled above: it was element 0 of the same type-1
        // query.
        assertEquals("拼团成功", ((TextView) list(mine).getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        // One of mine opens the detail of my group.
        Intent detail = clickFirst(mine, activity);
        assertEquals(MyGroupSaleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The activity is built with the clicked row's intent, so the extras chosen by the list
        // reach the detail screen.
        MyGroupSaleDetailActivity mineDetail = Robolectric.buildActivity(MyGroupSaleDetailActivity.class, detail).setup().get();
        assertEquals("已参团", mineDetail.tv_join.getText().toString());
        assertEquals(View.VISIBLE, mineDetail.tv_adress.getVisibility());
    }

    /**
     * Clicks the first laid-out row and returns the next intent the host activity started, or null
     * if the click started none.
     */
    private static Intent clickFirst(Fragment fragment, NewGroupSaleActivity activity) {
        click(list(fragment).getChildAt(0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailSignedOutAsksToSignInAndSignedInJoins() {
        // Signed out, the join button must route to the login screen instead of the commit screen.
        UserInfo.exitLogin();
        Intent intent = new Intent().putExtra("id", "G1");
        GroupSaleDetailActivity out = Robolectric.buildActivity(GroupSaleDetailActivity.class, intent).setup().get();
        assertEquals("3人团：300魔币", out.tv_title.getText().toString());
        assertEquals("立即参团", out.tv_join.getText().toString());
        click(out.tv_join);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login();
        // A new detail activity is built from the same intent after signing in; the signed-out
        // instance is not reused.
        GroupSaleDetailActivity in = Robolectric.buildActivity(GroupSaleDetailActivity.class, intent).setup().get();
        click(in.tv_join);
        Intent commit = shadowOf(in).getNextStartedActivity();
        assertEquals(CommitGroupActivity.class.getName(), commit.getComponent().getClassName());
        // The group id from the detail intent is passed on unchanged to the commit screen.
        assertEquals("G1", commit.getStringExtra("id"));
    }

    @Test
    public void addressIsRefusedWithoutANameAndSaved() {
        AdressManagerActivity activity = Robolectric.setupActivity(AdressManagerActivity.class);
        activity.et_phone.setText("13800000000");
        activity.et_adress.setText("北京市海淀区");
        // Phone and address are filled but the name is empty, so saving is refused with a toast
        // and the activity stays open.
        click(activity.findViewById(R.id.tv_save));
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());

        activity.et_name.setText("张三");
        // Checking the female button is read back from the server as sex 2 on the last line.
        activity.rb_female.setChecked(true);
        click(activity.findViewById(R.id.tv_save));
        // The activity finishes only after a successful save, and the saved data is then read
        // straight from the server.
        assertTrue(activity.isFinishing());
        assertEquals("张三", api.getDeliveryInfo(user, "").toBlocking().first().getName());
        assertEquals(2, api.getDeliveryInfo(user, "").toBlocking().first().getSex());
    }

    @Test
    public void committedOrderShowsInMyGroupSales() {
        Intent intent = new Intent().putExtra("id", "G2").putExtra("title", "5人团：600魔币").putExtra("price", 3500);
        CommitGroupActivity first = Robolectric.buildActivity(CommitGroupActivity.class, intent).setup().get();
        // Without an address the order is not sent: the address screen opens.
        assertEquals("请填写收货地址", ((TextView) first.findViewById(R.id.tv_adress)).getText().toString());
        click(first.findViewById(R.id.btn_commit));
        assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(AdressManagerActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The address is stored directly through the api instead of through the address screen, so
        // the next commit screen finds it.
        api.setDeliveryInfo(user, "李四", 1, "13900000000", "上海市", "1号", "200000", "").toBlocking().first();

        NewGroupSaleActivity groups = Robolectric.setupActivity(NewGroupSaleActivity.class);
        MyGroupSaleListFragment mine = page(groups, MyGroupSaleListFragment.class);
        groups.tabscrollview.getViewPager().setCurrentItem(1);
        // With no groups the list has no footer either: 0 items, while one group later gives 2
        // (the group plus the footer).
        assertEquals(0, count(mine));
        // With no group of the user's, "去拼团" goes to the tab of all groups.
        click(mine.getView().findViewById(R.id.tv_go_group_sale));
        assertEquals(0, groups.tabscrollview.getViewPager().getCurrentItem());
        // A new commit activity is built because the first one filled its address field at setup,
        // before the address existed.
        CommitGroupActivity again = Robolectric.buildActivity(CommitGroupActivity.class, intent).setup().get();
        click(again.findViewById(R.id.btn_commit));
        assertEquals("参团成功", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
        // The posted REFRESH_GROUP_SALE_LIST reloads my group sales: G2 and the footer.
        assertEquals(2, count(mine));
    }
}
