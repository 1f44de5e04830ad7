/*
 * Shows the user tab from the shared UserInfo and keeps it current through EventBus. A UserInfo
 * event either redraws or shows the logged-out values, and a MyUserInfoActivity event redraws. The
 * view binder wires taps to clickHeader, clickRecharge and clickExit, which hand off to
 * UserPresenter. showExitDialog is the view call that puts up the exit confirmation.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.MvpFragment;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.UserPresenter;
import com.dorlatra.qmnetbar.ui.activity.MyUserInfoActivity;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.GlideCircleTransform;
import com.dorlatra.qmnetbar.utils.ToastUtils;
import com.dorlatra.qmnetbar.view.UserView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user tab: header (avatar and name, to the profile or to login), grade, coins, the recharge
 * button and logout, through the same UserPresenter as UserActivity.
 */
public class UserFragment extends MvpFragment<UserPresenter> implements UserView {
    ImageView iv_header;
    TextView tv_name;
    TextView tv_Grade;
    TextView tv_cloudbeans;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectUserFragment(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initViews() {
        // Registering here and unregistering in onDestroyView keep one subscription per view.
        // EventBus rejects a second registration of the same object, so the two calls must stay
        // paired.
        EventBus.getDefault().register(this);
        refreshUserView();
        // The cached UserInfo is drawn first so the tab is filled at once; the presenter's request
        // follows.
        mPresenter.requestUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grade is refreshed on every resume, and it is hidden when the grade status is not
        // active.
        tv_Grade.setText("V " + AppUtils.getUserGrade());
        tv_Grade.setVisibility(AppUtils.isGradeStatusActive() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }

    void refreshUserView() {
        UserInfo user = UserInfo.getInstance();
        // An empty avatar URL leaves whatever the header already shows, so the logged-out default
        // set by loadUserInfo is not overwritten.
        if (!TextUtils.isEmpty(user.getHeadIMG())) {
            Glide.with(mContext).load(user.getHeadIMG()).placeholder(R.mipmap.ic_usercenter_head).error(R.mipmap.ic_usercenter_head)
                    .centerCrop().transform(new GlideCircleTransform(mContext)).into(iv_header);
        }
        // The nickname is preferred, then the user name; if both are empty the tab reads 未登录.
        String name = !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : user.getUserName();
        tv_name.setText(TextUtils.isEmpty(name) ? "未登录" : name);
        // The coins text is set only when the user is logged in; otherwise the value already shown
        // stays in place.
        if (AppUtils.isUserLoggedIn()) tv_cloudbeans.setText(user.getCoinsTips());
    }

    /** Logged out (here or in the user centre): the values that LogoutClickListener sets. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(UserInfo userInfo) {
        // When logged in, this event only redraws from the shared UserInfo; the object carried by
        // the event is not read.
        if (AppUtils.isUserLoggedIn()) {
            refreshUserView();
            return;
        }
        Glide.with(mContext).load(R.drawable.default_header).centerCrop().transform(new GlideCircleTransform(mContext)).into(iv_header);
        tv_name.setText("未登录");
        tv_cloudbeans.setText("魔币：0");
        tv_Grade.setText("V 0");
    }

    /** The profile changed: only a signal to redraw. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserHeader(MyUserInfoActivity signal) {
        refreshUserView();
    }

    public void clickHeader() {
        if (AppUtils.isUserLoggedIn()) {
            AppUtils.startActivity(mContext, MyUserInfoActivity.class);
        } else {
            mPresenter.toLogin();
        }
    }

    public void clickRecharge() {
        mPresenter.openRecharge();
    }

    public void clickExit() {
        mPresenter.exitLogin();
    }

    @Override
    public void showExitDialog() {
        ToastUtils.showConfirmDialog(getActivity(), getString(R.string.exit_hint), "确定", new LogoutClickListener(this), new EmptyClickListener(this));
    }

    @Override
    public void complete() {
    }
}
