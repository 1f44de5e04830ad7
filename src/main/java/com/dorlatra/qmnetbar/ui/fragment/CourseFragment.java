/*
 * Pages tutorials into CourseAdapter: onRefresh asks for page 0, loadNextPage asks for the current
 * page counter, and showList resets or appends and then advances that counter. The presenter
 * answers through showList, showError and complete. The empty view doubles as a retry button that
 * hides itself and refreshes.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVFragment;
import com.dorlatra.qmnetbar.bean.CourseBean;
import com.dorlatra.qmnetbar.contract.CourseView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.CoursePresenter;
import com.dorlatra.qmnetbar.ui.adapter.CourseAdapter;

import java.util.List;

/**
 * 发现页的教程分页列表；点一条打开它的网页。
 */
public class CourseFragment extends BaseRVFragment<CoursePresenter, CourseAdapter> implements CourseView {
    View rl_empty_view;
    TextView tvEmptyView;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectCourseFragment(this);
    }

    @Override
    public String getTitle() {
        return "发现";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initViews() {
        // Both views come from the inflated layout, so initViews must run before showList or
        // showError touch them.
        rl_empty_view = getView().findViewById(R.id.rl_empty_view);
        tvEmptyView = getView().findViewById(R.id.tvEmptyView);
        rl_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_empty_view.setVisibility(View.GONE);
                onRefresh();
            }
        });
    }

    @Override
    public void initData() {
        initAdapter(CourseAdapter.class, true, true, 1);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The first request always uses page 0, whatever the counter holds until showList resets
        // it.
        mPresenter.getCourse(0, limit);
    }

    @Override
    public void loadNextPage() {
        mPresenter.getCourse(page, limit);
    }

    @Override
    public void showList(List<CourseBean.Course> data, boolean isRefresh) {
        // A refresh resets the counter and the list before appending, so after a refresh the
        // counter is 1 and the next loadNextPage asks for page 1.
        if (isRefresh) {
            page = 0;
            mAdapter.clear();
        }
        // Only an empty refresh shows the no-more-data view; an empty later page just appends
        // nothing.
        if (isRefresh && (data == null || data.isEmpty())) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("无更多数据");
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
        mAdapter.addDatas(data);
        page++;
    }

    @Override
    public void complete() {
        mRecyclerView.stopRefresh();
    }

    @Override
    public void showError() {
        loadError();
        // The error view appears only while the counter is still 0, that is before any page has
        // loaded. Later failures only go through loadError.
        if (page == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("网络错误，点击重试");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }
}
