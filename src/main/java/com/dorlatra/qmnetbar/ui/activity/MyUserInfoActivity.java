/*
 * Shows the user's profile as a list of setting rows built from the UserInfo singleton and drawn
 * by CommonSettingAdapter in a RecyclerView. initViews attaches the presenter, builds the rows,
 * then gives them to the adapter. A tap on a row is dispatched by the row's tag to the presenter:
 * the avatar dialog, an edit dialog, or a gender change. onActivityResult chains the gallery or
 * camera result into a crop, then saves and uploads the cropped avatar. The activity is registered
 * on EventBus from initViews until onDestroy, and shows a toast for each EventBusInfoLogin event.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.EventBusInfoLogin;
import com.dorlatra.qmnetbar.bean.SettingInfo;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.contract.UserInfoView;
import com.dorlatra.qmnetbar.presenter.UserInfoPresenter;
import com.dorlatra.qmnetbar.ui.adapter.CommonSettingAdapter;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息界面
 */
public class MyUserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView, CommonSettingAdapter.ItemClickListener {

    /**
     * Rows shared by the adapter and onItemClick; a tapped position indexes this list directly, so
     * the order of rows built in initSettings decides which tag a position maps to.
     */
    private List<SettingInfo.SettingBean> settings = new ArrayList<>();

    /**
     * Appends without clearing, so a caller must clear settings first, as refreshSettings does. It
     * builds eleven rows: two blanks, the header, a blank, then nickname, gender, email and
     * signature separated by dividers. The header is at position 2 and the nickname at position 4.
     */
    private void initSettings() {
        settings.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));
        settings.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));

        settings.add(new SettingInfo.SettingBean("tag_header", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Hander));
        settings.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));

        String nick = UserInfo.getInstance().getNickName();
        settings.add(new SettingInfo.SettingBean("tag_nickname", "昵称", 0, R.drawable.label_arrow_right_enable, nick, SettingInfo.SettingLayoutStyle.Normal));

        settings.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        String gender = UserInfo.getInstance().getSex();
        // Only "男", "man" or "0" show as "男"; any other value, null included, shows "女". For
        // example, a stored sex of "1" displays "女".
        gender = "男".equals(gender) || "man".equals(gender) || "0".equals(gender) ? "男" : "女";
        settings.add(new SettingInfo.SettingBean("tag_gender", "性别", 0, R.drawable.label_arrow_right_enable, gender, SettingInfo.SettingLayoutStyle.Normal));

        settings.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        String email = UserInfo.getInstance().getEmail();
        // A null or empty email displays "未设置" instead of a blank value; the signature row below
        // follows the same rule.
        settings.add(new SettingInfo.SettingBean("tag_email", "邮箱", 0, R.drawable.label_arrow_right_enable, TextUtils.isEmpty(email) ? "未设置" : email, SettingInfo.SettingLayoutStyle.Normal));

        settings.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));
        String signature = UserInfo.getInstance().getSignature();
        settings.add(new SettingInfo.SettingBean("tag_sig", "签名", 0, R.drawable.label_arrow_right_enable, TextUtils.isEmpty(signature) ? "未设置" : signature, SettingInfo.SettingLayoutStyle.Normal));

    }

    /**
     * Rebuilds every row from the current UserInfo values and swaps the adapter's data. This
     * refreshes the display after a field such as the avatar changes.
     */
    @Override public void refreshSettings() {
        settings.clear();
        initSettings();
        adapter.clearData();
        adapter.setData(settings);
        // The event object is a newly constructed MyUserInfoActivity, not this instance.
        EventBus.getDefault().post(new MyUserInfoActivity());
    }

    /**
     * Does not rebuild the rows, so the displayed text stays whatever initSettings last read; it
     * only redraws and hides the loading indicator.
     */
    @Override public void onSettingsUpdated() {
        hideLoading();
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyUserInfoActivity());
    }

    @Bind(R.id.swipe_target) RecyclerView mRecyclerView;

    private CommonSettingAdapter adapter;

    @Override public void initViews() {
        // Registration is paired with the unregister in onDestroy; removing either leaves the
        // subscriber registered or never delivers showErrorToast.
        EventBus.getDefault().register(this);
        presenter.attachView(this);

        // The rows must exist before adapter.setData is called below, or the list starts empty.
        initSettings();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonSettingAdapter(context);
        mRecyclerView.setAdapter(adapter);
        adapter.setData(settings);

        adapter.setOnItemClickListener(this);
    }

    @Override public void onResumeTrack() {
    }

    @Override public void setupToolbar() {
        toolbar.setTitle("个人信息");
        toolbar.setNavigationIcon(R.drawable.icon_back);
    }

    @Override protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectMyUserInfoActivity(this);
    }

    /**
     * Blank and divider rows carry an empty tag and match no branch, so tapping them does nothing.
     */
    @Override public void onItemClick(View view, int position) {
        String tag = settings.get(position).getTag();

        if ("tag_header".equals(tag)) {
            presenter.showAvatarDialog();
        } else {
            String curVal;
            String title;
            if ("tag_nickname".equals(tag)) {
                curVal = UserInfo.getInstance().getNickName();
                title = "修改昵称";
                presenter.showEditDialog(title, curVal, tag);
            } else if ("tag_gender".equals(tag)) {
                String gender = UserInfo.getInstance().getSex();
                // Uses the same three-value test as initSettings: it passes 0 when the stored sex
                // is "男", "man" or "0", and 1 otherwise.
                presenter.setGender("男".equals(gender) || "man".equals(gender) || "0".equals(gender) ? 0 : 1);
            } else if ("tag_email".equals(tag)) {
                curVal = UserInfo.getInstance().getEmail();
                title = "修改邮箱";
                presenter.showEditDialog(title, curVal, tag);
            } else if ("tag_phone".equals(tag)) {
                curVal = UserInfo.getInstance().getPhone();
                title = "修改电话";
                presenter.showEditDialog(title, curVal, tag);
            } else if ("tag_sig".equals(tag)) {
                curVal = UserInfo.getInstance().getSignature();
                title = "修改签名";
                presenter.showEditDialog(title, curVal, tag);
            }
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_myuserinfo;
    }

    /**
     * The three request codes are handled in sequence: the gallery result (1122) and the camera
     * result (1123) both lead to a crop, and the crop result (1124) delivers the avatar bitmap.
     * Any other code, or a result that is not RESULT_OK, falls through with no action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        File temp;
        switch (requestCode) {
            // image picked from the gallery
            case 1122:
                if (resultCode == Activity.RESULT_OK && result != null) {
                    // The gallery data is handed to the presenter first; the temp path is read
                    // only afterwards and is cropped only if that file exists.
                    presenter.handleGalleryResult(result);
                    temp = new File(presenter.getTempImagePath());
                    if (temp.exists()) {
                        presenter.cropImage(Uri.fromFile(temp));
                    }
                }
                break;
            // image taken with the camera
            case 1123:
                // Unlike the gallery case, result may be null here, because only the temp file
                // written for the camera is checked.
                if (resultCode == Activity.RESULT_OK) {
                    temp = new File(presenter.getTempImagePath());
                    if (temp.exists()) {
                        presenter.cropImage(Uri.fromFile(temp));
                    }
                }
                break;
            // cropped avatar
            case 1124:
                if (resultCode == Activity.RESULT_OK && result != null) {
                    Bundle extras = result.getExtras();
                    if (extras != null) {
                        // The cropped bitmap is read from the "data" extra; when extras is null,
                        // nothing is saved or uploaded.
                        Bitmap photo = extras.getParcelable("data");
                        // The same fixed file name is given to both saveAvatar and uploadAvatar,
                        // so the upload refers to the file just saved.
                        String avatar = "hand.jpg";

                        presenter.saveAvatar(photo, avatar);

                        // Rows are rebuilt after saving and before the upload starts, so the list
                        // is redrawn without waiting for the upload.
                        refreshSettings();
                        presenter.uploadAvatar(avatar);
                    }
                }
                break;
        }
    }

    /**
     * Detaches the presenter and unregisters from EventBus after the base class has finished its
     * own teardown.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can hide the loading indicator and show a toast with the
     * event's tip text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showErrorToast(EventBusInfoLogin eventBusInfo) {
        hideLoading();
        ToastUtils.show(eventBusInfo.getTipStr());
    }
}
