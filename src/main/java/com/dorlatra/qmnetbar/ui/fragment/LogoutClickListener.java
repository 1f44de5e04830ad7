/*
 * Handles the logout tap on a UserFragment: onClick drops stored login state, removes QQ, WeChat
 * and Weibo authorizations through ShareSDK, resets the fragment's avatar and labels, posts
 * UserInfo on EventBus, and then asks the cloud PC SDK to log out. That last call takes a
 * LogoutCallback built from this listener, which reaches the host activity through the fragment
 * field and finishes it when the SDK reports back.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.mob.MobSDK;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.utils.GlideCircleTransform;
import com.dorlatra.qmnetbar.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

class LogoutClickListener implements View.OnClickListener {
    // Clears the local login, revokes third-party authorizations, resets the header and logs out of the cloud PC.
    @Override
    public void onClick(View v) {
        PreferenceStore.getInstance().putBoolean("hasInitCloudComputer", false);
        UserInfo.exitLogin();
        // MobSDK is initialised with the fragment's context before any ShareSDK platform is looked
        // up.
        MobSDK.init(fragment.mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // removeAccount runs only when the stored authorization is still valid; WeChat and Weibo
        // below follow the same check.
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (weibo.isAuthValid()) {
            weibo.removeAccount(true);
        }
        // Uses fragment.mContext and fragment.iv_header, so the fragment's context and views must
        // still exist when the tap arrives.
        Glide.with(fragment.mContext).load(R.drawable.default_header).crossFade().centerCrop().transform(new GlideCircleTransform(fragment.mContext)).into(fragment.iv_header);
        fragment.tv_name.setText("未登录");
        fragment.tv_cloudbeans.setText("魔币：0");
        fragment.tv_Grade.setText("V 0");
        // Subscribers receive the UserInfo singleton as it stands after exitLogin.
        EventBus.getDefault().post(UserInfo.getInstance());
        // Runs last, because its callback finishes the host activity once the SDK answers.
        DLPcProviderApi.getInstance().loginOut(fragment.getActivity(), new LogoutCallback(this));
    }

    /**
     * Read here for context and views, and by LogoutCallback to reach the activity.
     */
    final UserFragment fragment;

    LogoutClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }
}
