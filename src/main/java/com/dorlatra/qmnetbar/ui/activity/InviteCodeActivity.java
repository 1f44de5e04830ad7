/*
 * Lets the user enter an inviter's code and submit it, and shows recommendation text the presenter
 * loads at setup. showInviteInfo receives that text. clickCommit sends a non-blank code. A
 * successful reply marks the shared UserInfo as having a master, saves it, posts it on EventBus
 * and closes the screen. clickSt switches to InvitationActivity instead.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.InviteWndInfo;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.InviteView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.InvitePresenter;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;
import com.dorlatra.qmnetbar.view.widget.GradientTextView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class InviteCodeActivity extends BaseActivity<InvitePresenter> implements InviteView {
    @Bind(R.id.et_invite)
    EditText et_invite;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.btn_st)
    Button btn_st;
    @Bind(R.id.tvTips)
    GradientTextView tvTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitecode;
    }



    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
        ToastUtils.show(getString(R.string.data_loading_error));
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(activityComponent);
        builder.build().injectInviteCodeActivity(this);
    }

    @Override
    public void showInviteInfo(InviteWndInfo result) {
        if (result != null) {
            // A null recommend tip becomes an empty string before Html.fromHtml. The recommend tip
            // is rendered as HTML, while the coin tip is set as plain text.
            String s = result.getRecommendTips() == null ? "" : result.getRecommendTips();

            tv_des.setText(Html.fromHtml(s));
            tvTips.setText(result.getInviteCoinTips());
        }
    }

    @Override
    public void onInviteSuccess(Common result) {
        // The shared UserInfo is updated and saved before it is posted, so EventBus subscribers
        // already see hasMaster set to 1.
        hideLoading();
        ToastUtils.show(result.getMessage());
        UserInfo.getInstance().setHasMaster(1);
        UserInfo.saveUserInfo(UserInfo.getInstance());
        EventBus.getDefault().post(UserInfo.getInstance());
        finish();

    }

    @Override
    public void setupContent() {
        MobclickAgent.openActivityDurationTrack(false);
        // The reply arrives through showInviteInfo, or through onLoadFailed on error.
        presenter.loadInviteInfo();
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle(getResources().getString(R.string.invitecode));
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }


    @Override
    public void loadPresenter() {
        presenter.attachView(this);

    }

    @OnClick(R.id.btn_commit)
    public void clickCommit() {
        // Surrounding whitespace is trimmed, so "  AB12 " submits "AB12". An all-space entry
        // counts as empty and only shows a toast with the invitecode string.
        String inviteCode = et_invite.getText().toString().trim();
        if (!TextUtils.isEmpty(inviteCode)) {
            // The spinner stays until onInviteSuccess, complete or onLoadFailed hides it.
            showLoading();
            presenter.submitInviteCode(inviteCode);
        } else {
            ToastUtils.show(getResources().getString(R.string.invitecode));
        }
    }

    @OnClick(R.id.btn_st)
    public void clickSt() {
        // Opens InvitationActivity and closes this screen, so Back from there does not return
        // here.
        AppUtils.startActivity(context, InvitationActivity.class);
        finish();
    }
}
