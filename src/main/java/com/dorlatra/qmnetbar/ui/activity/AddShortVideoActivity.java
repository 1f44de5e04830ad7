/*
 * Lets the user paste or type a video link and send it to the presenter. onViewClicked is the one
 * entry point for the back, clear, paste, history and submit views, and it picks a branch by the
 * tapped view's id. Submit checks the trimmed text, shows the loading indicator and calls
 * presenter.submit. The presenter answers through onSubmitResult or onLoadFailed, and both of them
 * hide that indicator again. The fields are package-private so that the view binder in this
 * package can fill them.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.contract.AddShortVideoView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.AddShortVideoPresenter;
import com.dorlatra.qmnetbar.utils.ToastUtils;

/**
 * 提交短视频链接。extra "serializable" 是任务给的提示；空链接和不是网址的链接不提交。
 */
public class AddShortVideoActivity extends BaseActivity<AddShortVideoPresenter> implements AddShortVideoView {
    EditText etLinkAddress;
    View iv_clear;
    TextView tvTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_short_video;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectAddShortVideoActivity(this);
    }

    @Override
    public void initViews() {
        // The extra is turned into text with toString and parsed as HTML, so markup in the hint is
        // rendered; with no extra, the layout's own tip text stays.
        Object tips = getIntent().getSerializableExtra("serializable");
        if (tips != null) {
            tvTips.setText(Html.fromHtml(tips.toString()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onSubmitResult(Common result) {
        hideLoading();
        ToastUtils.show(result.getMessage());
        // Only a success code of 1 clears the link, so a rejected link stays in the field to be
        // edited and sent again.
        if (result.getSuccess() == 1) {
            etLinkAddress.setText("");
        }
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
        ToastUtils.show(getString(R.string.error_server_failed));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_clear:
                etLinkAddress.setText("");
                break;
            case R.id.tvPaste:
                ClipData clip = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                // A null clip, or one with no items, leaves the field as it is; coerceToText also
                // turns a non-text item, such as a URI, into text.
                if (clip != null && clip.getItemCount() > 0) {
                    etLinkAddress.setText(clip.getItemAt(0).coerceToText(this));
                }
                break;
            case R.id.tvHistory:
                startActivity(new Intent(this, ShortVideoHistoryActivity.class));
                break;
            case R.id.tvSubmit:
                // matches() needs the whole trimmed text to be one web address, so text with a
                // space inside is refused with the second toast and never reaches the presenter.
                String link = etLinkAddress.getText().toString().trim();
                if (TextUtils.isEmpty(link)) {
                    ToastUtils.show("请输入视频链接");
                } else if (!Patterns.WEB_URL.matcher(link).matches()) {
                    ToastUtils.show("请输入正确的视频链接");
                } else {
                    showLoading();
                    presenter.submit(link);
                }
                break;
        }
    }
}
