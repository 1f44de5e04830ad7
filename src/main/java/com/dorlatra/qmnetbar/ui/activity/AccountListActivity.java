/*
 * Lists the signed-in user's phone and platform accounts and acts on a tapped row. Row 0 opens SMS
 * verification. Row n above 0 maps to PLATFORMS[n-1]: a bound account is unbound through the
 * presenter, otherwise a platform sign-in starts and its outcome reaches handler as a message. A
 * successful sign-in asks for the account password and binds the platform's user id. The list
 * reloads on refresh, after a successful onBindResult, and when an AccountListActivity event
 * arrives on EventBus.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVActivity;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.LoginDate;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.AccountListView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.AccountListPresenter;
import com.dorlatra.qmnetbar.ui.adapter.AccountAdapter;
import com.dorlatra.qmnetbar.ui.adapter.CommonSettingAdapter;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;
import com.mob.MobSDK;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The signed-in user's accounts. The phone row binds a phone (code, then password: type 1) or
 * changes the password (type 4); a platform row unbinds its account, or signs in to the platform
 * (AccountListShareListener hands the answer to the handler) and binds that account with the
 * user's password.
 */
public class AccountListActivity extends BaseRVActivity<AccountListPresenter, AccountAdapter>
        implements AccountListView, CommonSettingAdapter.ItemClickListener {
    /**
     * Order matters: row position n and bind type n both refer to PLATFORMS[n-1], so row 1 uses
     * index 0 and binds with type 1.
     */
    static final String[] PLATFORMS = {QQ.NAME, Wechat.NAME, SinaWeibo.NAME};

    final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 0x194) {
            // For this message, obj is an Object[] whose first element is the platform name. The
            // user id is read from that platform's stored data and bound with type 1 plus its
            // index, so the second entry binds as 2; a name not in PLATFORMS gives indexOf -1 and
            // type 0.
            String name = (String) ((Object[]) msg.obj)[0];
            askPasswordAndBind(ShareSDK.getPlatform(name).getDb().getUserId(), Arrays.asList(PLATFORMS).indexOf(name) + 1);
        } else {
            // Every other message counts as a failure: 0xca shows the cancel text, and anything
            // else shows the failure text.
            ToastUtils.show(msg.what == 0xca ? "取消授权" : "授权失败");
        }
        return true;
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_list;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectAccountListActivity(this);
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle(getString(R.string.me_zhlb));
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public void initViews() {
        // Paired with unregister in onDestroy; without it, the bus would keep a reference to the
        // destroyed screen.
        EventBus.getDefault().register(this);
        initAdapter(AccountAdapter.class, true, false, 1);
        mAdapter.setOnItemClickListener(this);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        presenter.loadAccounts();
    }

    /** Posted by SetPassWordActivity once a phone and password are set. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasswordSet(AccountListActivity signal) {
        // The event's payload is ignored; receiving any AccountListActivity instance simply
        // reloads the list.
        onRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            // The type is chosen at tap time from the stored phone, so once a phone is bound the
            // same row switches to the password flow.
            AppUtils.startSmsVerify(this, TextUtils.isEmpty(UserInfo.getInstance().getPhone()) ? 1 : 4);
        } else if (mAdapter.getBound(position) != null) {
            // A row with a bound record is unbound by that record's openId; tapping it never
            // starts a new sign-in.
            presenter.unbind(mAdapter.getBound(position).getOpenId(), position);
        } else {
            // The SDK is initialised on every tap, before the platform is fetched.
            MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
            Platform platform = ShareSDK.getPlatform(PLATFORMS[position - 1]);
            platform.setPlatformActionListener(new AccountListShareListener(this));
            // Starts the platform sign-in; AccountListShareListener receives the outcome and
            // reports it to handler.
            platform.showUser(null);
        }
    }

    void askPasswordAndBind(final String openId, final int ssoType) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this).setTitle("请输入账号密码").setView(input)
                .setPositiveButton("绑定", (dialog, which) -> presenter.bind(openId, input.getText().toString().trim(), ssoType))
                .setNegativeButton("取消", new AccountListCancelListener(this)).show();
    }

    @Override
    public void showAccounts(LoginDate data) {
        mRecyclerView.stopRefresh();
        // The phone row comes from the stored UserInfo, and the platform rows come from the
        // server's SSO list.
        mAdapter.setAccounts(UserInfo.getInstance().getPhone(), data.getSSOLoginList());
    }

    @Override
    public void onBindResult(Common data) {
        if (!TextUtils.isEmpty(data.getMessage())) ToastUtils.show(data.getMessage());
        // Any server message is shown, success or not; only success reloads the list.
        if (data.getSuccess() == 1) onRefresh();
    }

    @Override
    public void showError() {
        loadError();
        ToastUtils.show(getString(R.string.error_server_failed));
    }
}
