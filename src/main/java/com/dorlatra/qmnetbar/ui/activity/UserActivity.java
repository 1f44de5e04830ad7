/*
 * Shows the user centre screen: a header with avatar, name, grade and coin tips, plus a
 * RecyclerView of setting rows. buildSettingList fills settingList. CommonSettingAdapter displays
 * that list, and onItemClick reads rows back from it by position. It then dispatches on each row's
 * tag to a presenter action, a URL or another activity, often behind a login check. Data comes
 * from the UserInfo singleton and from EventBus events delivered on the main thread. loadUserInfo
 * rebuilds the list and adds VIP and coin tips. initViews must create the adapter before the list
 * is built. onDestroy unregisters from EventBus and detaches the presenter.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.SettingInfo;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.UserPresenter;
import com.dorlatra.qmnetbar.ui.adapter.CommonSettingAdapter;
import com.dorlatra.qmnetbar.utils.AppConstants;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.GlideCircleTransform;
import com.dorlatra.qmnetbar.utils.PreferenceStore;
import com.dorlatra.qmnetbar.utils.ToastUtils;
import com.dorlatra.qmnetbar.view.UserView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ClassName: UserActivity.java<br>
 */
public class UserActivity extends BaseActivity<UserPresenter> implements UserView, CommonSettingAdapter.ItemClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_setting)
    TextView tv_setting;

    @Bind(R.id.iv_header)
    ImageView iv_header;
    @Bind(R.id.tv_Name)
    TextView tv_name;
    @Bind(R.id.tv_Grade)
    TextView tv_Grade;
    @Bind(R.id.tv_usetime)
    TextView tv_usetime;
    @Bind(R.id.tv_cloudbeans)
    TextView tv_cloudbeans;

    @Bind(R.id.iv_back_1)
    ImageView iv_back;
    @Bind(R.id.tv_btn1)
    TextView tv_btn1;

    /**
     * Created in initViews and null before that. buildSettingList and loadUserInfo dereference it,
     * so both depend on initViews having run.
     */
    private CommonSettingAdapter settingAdapter;

    /**
     * Handed to the adapter through setData and indexed by onItemClick with the clicked position.
     * The list order and the adapter's rows must therefore stay identical.
     */
    private List<SettingInfo.SettingBean> settingList = new ArrayList<>();

    /**
     * Clears and rebuilds every row, so repeated calls never duplicate entries. The 18
     * unconditional rows are a leading Blank, then Normal rows each followed by a Divider, a Blank
     * before the exit row, and the exit row last. Three optional Normal/Divider pairs can add up
     * to 6 more, for 24 rows in total.
     */
    private void buildSettingList() {
        settingList.clear();

        // Blank and Divider rows carry the tag "", which matches no branch in onItemClick, so
        // clicking them does nothing.
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));

        settingList.add(new SettingInfo.SettingBean("grouplist", getResources().getString(R.string.me_fenxianggoupin), R.mipmap.ic_usercenter_group, R.mipmap.ic_arrow_right, "拼团充值有返利，并有免单机会", SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        settingList.add(new SettingInfo.SettingBean("me_money", getResources().getString(R.string.me_money), R.mipmap.ic_usercenter_money, R.mipmap.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        settingList.add(new SettingInfo.SettingBean("me_tequan", getResources().getString(R.string.me_tequan), R.mipmap.ic_usercenter_set, R.mipmap.ic_arrow_right, getResources().getString(R.string.me_open_dlvip), SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        // The invite row appears only when AppUtils.isPackageValid() is true. That is checked
        // again on every rebuild.
        if (AppUtils.isPackageValid()) {
            settingList.add(new SettingInfo.SettingBean("me_addfriend", getResources().getString(R.string.me_tj), R.mipmap.ic_usercenter_admin, R.mipmap.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
            settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        }

        // The invite-code row needs all three conditions. A user whose getHasMaster() returns 1
        // never sees it, nor does anyone logged out. This is why loadUserInfo rebuilds the list
        // after login.
        if (AppUtils.isPackageValid()
                && AppUtils.isUserLoggedIn()
                && UserInfo.getInstance().getHasMaster() != 1) {
            settingList.add(new SettingInfo.SettingBean("me_inupt", getResources().getString(R.string.me_yjm), R.mipmap.ic_usercenter_usercode, R.mipmap.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
            settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        }

        settingList.add(new SettingInfo.SettingBean("exchange_gift", "兑换礼包", R.mipmap.ic_usercenter_usedtime, R.mipmap.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        // This row and the shopping row use the constructor overload that takes two colour
        // arguments, Color.DKGRAY and Color.RED.
        settingList.add(new SettingInfo.SettingBean("short_video", getResources().getString(R.string.me_short_video), R.mipmap.ic_usercenter_shortvideo, R.mipmap.ic_arrow_right, "你拍短视频我就送魔币", Color.DKGRAY, Color.RED, SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        settingList.add(new SettingInfo.SettingBean("shopping", getResources().getString(R.string.me_shopping), R.mipmap.ic_usercenter_shopping, R.mipmap.ic_arrow_right, "手机玩电脑游戏必备利器", Color.DKGRAY, Color.RED, SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        if (AppUtils.isPackageValid()) {
            settingList.add(new SettingInfo.SettingBean("me_accountlsit", getResources().getString(R.string.me_zhlb), R.mipmap.ic_usercenter_userlist, R.mipmap.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
            settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        }

        settingList.add(new SettingInfo.SettingBean("me_help", getResources().getString(R.string.me_help), R.mipmap.ic_usercenter_help, R.mipmap.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        settingList.add(new SettingInfo.SettingBean("me_about", getResources().getString(R.string.me_about), R.mipmap.ic_usercenter_about, R.mipmap.ic_arrow_right, "", SettingInfo.SettingLayoutStyle.Normal));
        settingList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));

        // The exit row passes 0 for the arrow icon and has no Divider after it, so it ends the
        // list.
        settingList.add(new SettingInfo.SettingBean("exit_login", getResources().getString(R.string.me_exit), R.mipmap.ic_usercenter_exit, 0, "", SettingInfo.SettingLayoutStyle.Normal));

        // Pushes the rebuilt list to the adapter. This throws if initViews has not yet created
        // settingAdapter.
        settingAdapter.setData(settingList);

    }

    @Override
    public void showExitDialog() {
        // Opens a confirmation dialog. UserLogoutClickListener handles the confirm button and
        // UserNoopClickListener the other button.
        ToastUtils.showConfirmDialog(UserActivity.this, context.getString(R.string.exit_hint), "确定", new UserLogoutClickListener(this), new UserNoopClickListener(this));
    }

    @Override
    public void initViews() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        settingAdapter = new CommonSettingAdapter(context);
        mRecyclerView.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(this);

        // The same pixel size is used for width and height, so the grade icon is square. It is
        // placed in the left drawable slot of tv_Grade.
        int gradeWidth = getResources().getDimensionPixelSize(R.dimen.public_dp_gift_grade_w);
        tv_Grade.setCompoundDrawables(AppUtils.getBoundedDrawable(UserActivity.this, R.mipmap.dltb, gradeWidth, gradeWidth), null, null, null);
    }

    @Override
    public void initData() {
        // Registration happens before requestUserInfo, so a UserInfo event delivered in response
        // can reach loadUserInfo.
        EventBus.getDefault().register(this);

        // The view is attached before any presenter call below uses it.
        presenter.attachView(this);

        buildSettingList();
        presenter.requestUserInfo();
        // Fills the header straight away from the cached UserInfo singleton, without waiting for
        // the request.
        refreshUserView();
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectUserActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    /**
     * Any MyUserInfoActivity instance posted on EventBus refreshes the header. The event's
     * contents are ignored, and the data is re-read from UserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserHeader(MyUserInfoActivity activity) {
        refreshUserView();

    }

    /**
     * Reads the avatar and names from the UserInfo singleton each time, so it shows whatever was
     * last stored there.
     */
    public void refreshUserView() {
        String userHead = UserInfo.getInstance().getHeadIMG();
        String nickName = UserInfo.getInstance().getNickName();
        String userName = UserInfo.getInstance().getUserName();
        // With an empty avatar URL, nothing is loaded and iv_header keeps its current image. The
        // placeholder and error image are the same default head icon.
        if (!TextUtils.isEmpty(userHead)) {
            Glide.with(context).load(userHead).placeholder(R.mipmap.ic_usercenter_head).error(R.mipmap.ic_usercenter_head).crossFade()
                    .centerCrop()
                    .transform(new GlideCircleTransform(context)).into(iv_header);
        }
        // The name falls back in order. For example, an empty nickname with the username "abc"
        // shows "abc". Both empty shows "未登录".
        if (!TextUtils.isEmpty(nickName)) {
            tv_name.setText(nickName);
        } else if (!TextUtils.isEmpty(userName)) {
            tv_name.setText(userName);
        } else {
            tv_name.setText("未登录");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Compares tag strings with constant.equals(tag), so a null tag simply matches nothing.
        String tag = settingList.get(position).getTag();
        if ("me_grade".equals(tag)) {
            presenter.openGrade();
        } else if ("me_money".equals(tag)) {
            presenter.openMoney();
        } else if ("me_help".equals(tag)) {
            // Help and about open their base URL with "?id=" plus the current user ID appended.
            AppUtils.openUrl(context, AppConstants.helpUrl + "?id=" + UserInfo.getInstance().getID(), true);
        } else if ("me_about".equals(tag)) {
            AppUtils.openUrl(context, AppConstants.aboutUsUrl + "?id=" + UserInfo.getInstance().getID(), true);
        } else if ("me_accountlsit".equals(tag)) {
            // Most branches share this pattern: start the target activity when logged in,
            // otherwise send the user to login through the presenter.
            if (AppUtils.isUserLoggedIn()) {
                AppUtils.startActivity(context, AccountListActivity.class);
            } else {
                presenter.toLogin();
            }
        } else if ("exit_login".equals(tag)) {
            presenter.exitLogin();
        } else if ("me_addfriend".equals(tag)) {
            if (AppUtils.isUserLoggedIn()) {
                AppUtils.startActivity(context, InvitationActivity.class);
            } else {
                presenter.toLogin();
            }

        } else if ("me_inupt".equals(tag)) {
            if (AppUtils.isUserLoggedIn()) {
                AppUtils.startActivity(context, InviteCodeActivity.class);
            } else {
                presenter.toLogin();
            }

        } else if ("me_tequan".equals(tag)) {
            if (AppUtils.isUserLoggedIn()) {
                AppUtils.startActivity(context, PrivilegeUpgradeActivity.class);
            } else {
                presenter.toLogin();
            }

        } else if ("shopping".equals(tag)) {
            // The shopping URL comes from PreferenceStore under "shopping_url". It defaults to an
            // empty string when nothing has been stored.
            String shoppingUrl = PreferenceStore.getInstance().getString("shopping_url", "");
            AppUtils.openUrl(context, shoppingUrl, true);
        } else if ("grouplist".equals(tag)) {
            if (AppUtils.isUserLoggedIn()) {
                AppUtils.startActivity(context, NewGroupSaleActivity.class);
            } else {
                presenter.toLogin();
            }
        } else if ("exchange_gift".equals(tag)) {
            if (AppUtils.isUserLoggedIn()) {
                AppUtils.startActivity(context, ExchangeGiftActivity.class);
            } else {
                presenter.toLogin();
            }
        } else if ("short_video".equals(tag)) {
            if (AppUtils.isUserLoggedIn()) {
                AppUtils.startActivity(context, ShortVideoActivity.class);
            } else {
                presenter.toLogin();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(UserDetail userInfo) {

    }

    /**
     * Ignored when the event is null or no user is logged in. The full rebuild first re-evaluates
     * the rows that depend on login and getHasMaster(); the VIP tips then go on the rebuilt row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(UserInfo userInfo) {
        if (userInfo == null || !AppUtils.isUserLoggedIn()) {
            return;
        }

        // Rebuilds before applying tips, because buildSettingList creates fresh beans that would
        // otherwise replace a tip set earlier.
        buildSettingList();
        settingAdapter.clearData();
        settingAdapter.setData(settingList);
        refreshUserView();

        // Finds the first me_tequan row, which is always present. With the 18-row base list it
        // sits at index 5: Blank, grouplist, Divider, me_money, Divider, me_tequan.
        for (int i = 0; i < settingList.size(); i++) {
            SettingInfo.SettingBean bean = settingList.get(i);
            if ("me_tequan".equals(bean.getTag())) {
                bean.setTips(userInfo.getVipTips());
                settingAdapter.notifyItemChanged(i);
                // The coin tips are set only inside the match, then the loop stops, so only one
                // row is updated and only one adapter notification is sent.
                tv_cloudbeans.setText(userInfo.getCoinsTips());
                break;
            }
        }

    }

    @OnClick(R.id.iv_header)
    public void clickHeader() {
        // Logged-out users go to the login flow instead of the profile screen.
        if (!AppUtils.isUserLoggedIn()) {
            presenter.toLogin();
            return;
        }
        AppUtils.startActivity(context, MyUserInfoActivity.class);
    }

    @OnClick(R.id.tv_setting)
    public void clickSetting() {
        presenter.openSetting();
    }

    @OnClick(R.id.iv_back_1)
    public void clickBack() {
        // Closes only this activity, without going through onBackPressed.
        this.finish();
    }

    @OnClick(R.id.iv_message)
    public void clickMessage() {
        // Messages also require login, following the same pattern as clickHeader.
        if (!AppUtils.isUserLoggedIn()) {
            presenter.toLogin();
            return;
        }

        AppUtils.startActivity(context, MessageActivity.class);
    }

    @OnClick(R.id.tv_btn1)
    public void clickRecharge() {
        presenter.openRecharge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here is paired with the registration in initData, so events stop reaching
        // a destroyed activity.
        EventBus.getDefault().unregister(this);

        // The null check allows for presenter never having been injected.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The grade is re-read on every resume. A grade of 3, for example, shows as "V 3".
        // Visibility follows AppUtils.isGradeStatusActive() each time.
        tv_Grade.setText("V " + AppUtils.getUserGrade());
        if (AppUtils.isGradeStatusActive()) {
            tv_Grade.setVisibility(View.VISIBLE);
        } else {
            tv_Grade.setVisibility(View.GONE);
        }
    }

}
