/*
 * A short-video task screen. setupContent logs an analytics event and asks the presenter for the
 * task. The presenter returns it through showTask, which stores it and fills the banner and HTML
 * texts. loadPresenter sizes the banner to the screen width and pushes the content block down in
 * proportion. The click handler finishes on back, claims the reward for the stored task, or opens
 * the submit, history or login screen, depending on the button and whether the user is logged in.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.ShortVideoTaskBean;
import com.dorlatra.qmnetbar.contract.ShortVideoView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.ShortVideoPresenter;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.ScreenUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class ShortVideoActivity extends BaseActivity<ShortVideoPresenter> implements ShortVideoView {

    @Bind(R.id.ivBg)
    ImageView ivBg;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvTaskDes)
    TextView tvTaskDes;
    @Bind(R.id.tvDes)
    TextView tvDes;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Stays null until showTask runs. The exchange and task buttons check it so that clicks made
     * before loading do nothing.
     */
    private ShortVideoTaskBean task;

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video;
    }

    @Override
    public void setupContent() {
        MobclickAgent.onEvent(this, "Shortvideo_interface");
        presenter.loadTask();
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void loadPresenter() {
        super.loadPresenter();
        tvDes.setText(Html.fromHtml(getResources().getString(R.string.des_reward)));
        //宽高比 720*502      先算切割后的高  宽*502/720
        int w = ScreenUtils.getScreenWidth();
        // The height keeps the 720:502 ratio as 251/360. For w = 720 the height is 720*251/360 =
        // 502. Integer division truncates, so w = 1080 gives 753.
        AppUtils.setViewSize(ivBg, w, w * 251 / 360);
        //最外层线性布局的间距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
        // The top margin scales with width as well. For w = 720 it is 720*145/360 = 290, and for w
        // = 1080 it is 435.
        layoutParams.topMargin = w * 145 / 360;
        ll_content.setLayoutParams(layoutParams);
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
        ToastUtils.show(getString(R.string.error_server_failed));
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectShortVideoActivity(this);
    }

    @Override
    public void showTask(ShortVideoTaskBean data) {
        task = data;
        // The placeholder shows until the banner image loads, and it stays if the load fails.
        Glide.with(this).load(task.getTaskBanner()).placeholder(R.mipmap.default_loading_short_video).into(ivBg);
        tvContent.setText(Html.fromHtml(task.getTaskContent()));
        tvTaskDes.setText(Html.fromHtml(task.getTaskDetail()));
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick({R.id.ivExchange, R.id.ivBack, R.id.ivHistory, R.id.ivTask})
    public void onViewClicked(View view) {
        // Only the task and history branches set this and break. Every other branch returns before
        // startActivity, so it is never called with null.
        Class activity = null;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                return;
            case R.id.ivExchange:
                //兑换
                if (task != null && !TextUtils.isEmpty(task.getRewardBanner())) {
                    MobclickAgent.onEvent(this, "Reward_details");
                    // Claims the reward using the task's reward banner value, and only when that
                    // value is non-empty.
                    presenter.claimReward(task.getRewardBanner());
                }
                return;
            case R.id.ivTask:
                //任务
                if (AppUtils.isUserLoggedIn()) {
                    // A logged-in user with no loaded task, or a task without tips, gets no
                    // feedback. The method just returns.
                    if (task != null && task.getTaskTips() != null) {
                        Intent intent = new Intent(this, AddShortVideoActivity.class);
                        intent.putExtra("serializable", task.getTaskTips());
                        startActivity(intent);
                    }
                    return;
                } else
                    activity = LoginActivity.class;
                break;
            case R.id.ivHistory:
                if (AppUtils.isUserLoggedIn())
                    activity = ShortVideoHistoryActivity.class;
                else
                    activity = LoginActivity.class;
                break;
            default:
                return;
        }
        AppUtils.startActivity(this, activity);
    }
}
