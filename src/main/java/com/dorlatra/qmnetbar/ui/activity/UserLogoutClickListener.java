/*
 * Logs the user out from the user screen in a fixed order: it clears the cloud-computer init flag
 * and the login state, removes any valid QQ, WeChat or Weibo authorisation, resets the header
 * image and labels to logged-out defaults, posts the user info on EventBus, then asks the cloud-PC
 * provider to log out with a callback. Unlike the binder listeners, it has no debounce.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.mob.MobSDK;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.utils.GlideCircleTransform;
import com.dorlatra.qmnetbar.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

class UserLogoutClickListener implements View.OnClickListener {
    final UserActivity activity;

    UserLogoutClickListener(UserActivity userActivity) {
        activity = userActivity;
    }

    @Override
    public void onClick(View v) {
        PreferenceStore.getInstance().putBoolean("hasInitCloudComputer", false);
        UserInfo.exitLogin();
        // MobSDK is initialised before the ShareSDK platform lookups that follow.
        MobSDK.init(activity.context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Only a platform whose authorisation is still valid is removed; the others are left
        // alone.
        if(qq.isAuthValid()) {
            qq.removeAccount(true);
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if(wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }

        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if(sinaWeibo.isAuthValid()) {
            sinaWeibo.removeAccount(true);
        }

        Glide.with(activity.context).load(R.drawable.default_header).crossFade().centerCrop().transform(new GlideCircleTransform(activity.context)).into(activity.iv_header);
        activity.tv_name.setText("未登录");
        activity.tv_cloudbeans.setText("魔币：0");
        activity.tv_Grade.setText("V 0");
        // Posted after exitLogin and the view reset, so subscribers receive the user info in its
        // logged-out state.
        EventBus.getDefault().post(UserInfo.getInstance());
        DLPcProviderApi.getInstance().loginOut(activity.context, new UserLogoutCallback(this));
    }
}
