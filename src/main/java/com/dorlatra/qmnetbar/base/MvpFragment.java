/*
 * Gives fragments the same lifecycle as BaseActivity: the presenter is injected once in onCreate,
 * the views are inflated and bound in onCreateView, and the hooks run in onViewCreated. Because of
 * this split, the hooks run again each time the view is recreated, while injection does not.
 * mContext holds the context passed to onAttach.
 */
package com.dorlatra.qmnetbar.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.BaseApplication;
import com.dorlatra.qmnetbar.di.ActivityComponent;

/**
 * Base of every fragment. onCreate injects the presenter; onCreateView inflates getLayoutId() and
 * binds the views; once the view exists the hooks run in this order: attachPresenter, getTitle,
 * initViews, initData, initListeners.
 */
public abstract class MvpFragment<P> extends Fragment {
    /**
     * Written by MvpFragmentMembersInjector during injectComponent; attachPresenter skips it while
     * it is null.
     */
    protected P mPresenter;
    public Context mContext;

    protected abstract void injectComponent(ActivityComponent activityComponent);

    public abstract String getTitle();

    public abstract int getLayoutId();

    /**
     * Attaches this fragment to the presenter unless a subclass does it its own way.
     */
    public void attachPresenter() {
        BaseActivity.attach(mPresenter, this);
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    public FragmentActivity getSupportActivity() {
        return getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses to use; onAttach runs before onCreate, so it is set before any hook.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent(BaseApplication.getInstance().getActivityComponent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachPresenter();
        // The returned title is discarded here.
        getTitle();
        initViews();
        initData();
        initListeners();
    }
}
