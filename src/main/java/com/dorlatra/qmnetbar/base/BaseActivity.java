/*
 * Gives every screen the same creation sequence and a shared loading dialog, and attaches
 * presenters by reflection because they share no type. The presenter field must be filled by
 * injectDependencies before loadPresenter runs, since attach does nothing on a null presenter.
 * Subclasses override only the hooks they need; every hook here is empty except loadPresenter.
 */
package com.dorlatra.qmnetbar.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.BaseApplication;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.di.ActivityComponent;

import java.lang.reflect.Method;

/**
 * Base of every screen. onCreate sets the layout, binds the views, finds the toolbar (R.id.toolbar,
 * when the layout has one; its navigation click finishes), injects the presenter through the
 * application's ActivityComponent, then runs the hooks in this order: loadPresenter, setupToolbar,
 * setupContent, initViews, initData, configViews, initListeners. onResume calls onResumeTrack.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {
    /**
     * BaseActivityMembersInjector writes this during injectDependencies; it stays null until then.
     */
    protected P presenter;
    public Context context;
    protected Toolbar toolbar;
    /**
     * Created lazily by the first showLoading and reused after that; hideLoading and onDestroy
     * only dismiss it.
     */
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    protected abstract void injectDependencies(ActivityComponent activityComponent);

    /**
     * Attaches this screen to the presenter unless a subclass does it its own way.
     */
    public void loadPresenter() {
        attach(presenter, this);
    }

    public void setupToolbar() {
    }

    public void setupContent() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void configViews() {
    }

    public void initListeners() {
    }

    public void onResumeTrack() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so ButterKnife and findViewById can find its views;
        // BaseRVActivity's override also picks up its list at this point.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        context = this;
        // The cast gives null when the layout has no R.id.toolbar, hence the null check below.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Injection comes before the hooks so loadPresenter sees the presenter;
        // BaseApplication.onCreate must have run, or getInstance returns null and this call
        // throws.
        injectDependencies(BaseApplication.getInstance().getActivityComponent());
        loadPresenter();
        setupToolbar();
        setupContent();
        initViews();
        initData();
        configViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeTrack();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the activity goes away.
        hideLoading();
        super.onDestroy();
    }

    public void showLoading() {
        // Reused on later calls, so repeated showLoading does not stack up dialogs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Calls the presenter's attachView(V) when the view is a V. The presenters have no common type.
     */
    static void attach(Object presenter, Object view) {
        if (presenter == null) {
            return;
        }
        // getMethods lists public methods, inherited ones included, so an attachView declared on a
        // superclass is found too; the first one whose single parameter accepts the view wins and
        // the search stops there, and with no match nothing happens.
        for (Method method : presenter.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals("attachView") && types.length == 1 && types[0].isInstance(view)) {
                try {
                    method.invoke(presenter, view);
                } catch (ReflectiveOperationException e) {
                    // Any invocation failure, including an exception thrown inside attachView,
                    // surfaces as an unchecked error from onCreate or onViewCreated.
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
