/*
 * Splash screen that moves on to MainActivity when the background is tapped or back is pressed,
 * but only once a second has passed since startCountdown. startCountdown records the start time
 * and keeps the countdown subscription, which onDestroy releases together with the presenter's
 * view.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.view.WelcomeView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.WelcomePresenter;
import com.dorlatra.qmnetbar.utils.CountdownUtils;

import rx.Subscription;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView {
    @Bind(R.id.bg_image)
    ImageView bg_image;

    private long startTime;
    private Subscription countdown;


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }


    @Override
    public void loadPresenter() {
        presenter.attachView(this);

    }

    @Override
    public void startCountdown() {
        // Set before subscribing so the one-second gate measures from here; while it is still 0,
        // the gate is always open.
        startTime = System.currentTimeMillis();
        countdown = CountdownUtils.countdown(2)
                .doOnSubscribe(new WelcomeSubscribeAction(this))
                .subscribe(new WelcomeNextAction(this));
    }

    @Override
    public void onLoadComplete() {
    }


    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .injectWelcomeActivity(WelcomeActivity.this);
    }

    // Clicks within the first second after the countdown starts are ignored
    @OnClick(R.id.bg_image)
    public void clickBgView() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - startTime >= 1000) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with finish() starts MainActivity and removes the welcome screen,
            // so back cannot return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * super is never called, so a back press within the first second does nothing instead of
     * closing the screen.
     */
    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - startTime >= 1000) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // The null check covers an activity destroyed before startCountdown ran; unsubscribing
        // stops countdown callbacks from reaching a finished activity.
        if (countdown != null) countdown.unsubscribe();
    }
}
