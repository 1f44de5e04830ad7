/*
 * Shows the invitation rules and the user's own code, and shares an invitation in three ways.
 * initViews asks the presenter for the rules and share texts, and they arrive later through
 * showInfo. QQ shares a picture made from the invite code and does not need them, while the two
 * WeChat buttons do nothing until they have arrived.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.MvpFragment;
import com.dorlatra.qmnetbar.bean.Invitation1Bean;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.Invitation1View;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.Invitation1Presenter;
import com.dorlatra.qmnetbar.utils.ShareHelper;
import com.dorlatra.qmnetbar.utils.ShareImageUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;

/**
 * 邀请好友：邀请规则和自己的邀请码；把邀请链接分享给微信好友、朋友圈，或把带邀请码的图片分享给QQ好友。
 */
public class InvitationFragment1 extends MvpFragment<Invitation1Presenter> implements Invitation1View, View.OnClickListener {
    TextView tv_rule;
    /**
     * Null until showInfo runs. onClick checks it before using the share title, content and URL.
     */
    Invitation1Bean info;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectInvitationFragment1(this);
    }

    @Override
    public String getTitle() {
        return "邀请好友";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation1;
    }

    @Override
    public void initViews() {
        View view = getView();
        // The invite code is read from UserInfo when the views are set up, not taken from the
        // loaded info.
        tv_rule = view.findViewById(R.id.tv_rule);
        ((TextView) view.findViewById(R.id.tv_invite_code)).setText("我的邀请码：" + UserInfo.getInstance().getInviteCode());
        view.findViewById(R.id.btn_wechat).setOnClickListener(this);
        view.findViewById(R.id.btn_moments).setOnClickListener(this);
        view.findViewById(R.id.btn_qq).setOnClickListener(this);
        mPresenter.loadInfo();
    }

    @Override
    public void showInfo(Invitation1Bean info) {
        this.info = info;
        // A missing rule is shown as empty text rather than passed to Html.fromHtml as null.
        tv_rule.setText(Html.fromHtml(info.getRule() == null ? "" : info.getRule()));
    }

    @Override
    public void onLoadFailed() {
        ToastUtils.show(getString(R.string.data_loading_error));
    }

    @Override
    public void onClick(View v) {
        // QQ is tested first, so it works before the info has loaded. Any other button is treated
        // as WeChat: only btn_wechat picks friends, and every other button picks the moments
        // platform.
        if (v.getId() == R.id.btn_qq) {
            ShareHelper.shareToPlatform(getActivity(), QQ.NAME, ShareImageUtils.getShareImagePath(mContext, UserInfo.getInstance().getInviteCode()));
        } else if (info != null) {
            ShareHelper.showShareMenu(getActivity(), info.getShareTitle(), info.getShareContent(), info.getShareUrl(), null,
                    v.getId() == R.id.btn_wechat ? Wechat.NAME : WechatMoments.NAME);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }
}
