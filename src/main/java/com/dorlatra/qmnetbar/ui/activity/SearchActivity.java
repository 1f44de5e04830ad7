/*
 * Searches information by keyword and lists the results page by page. The search button, the
 * keyboard's search key and a tap on the empty view all lead to onRefresh, which asks the
 * presenter for page 0; loadNextPage asks for the current page. The presenter answers through
 * showList, complete and showError, which share the page counter and the empty view. keyword holds
 * the last accepted search, so refreshes and later pages repeat that search even if the box has
 * been edited since.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVActivity;
import com.dorlatra.qmnetbar.bean.Information;
import com.dorlatra.qmnetbar.contract.InformationItemView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.SearchPresenter;
import com.dorlatra.qmnetbar.ui.adapter.FragmentItemAdapter;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import java.util.List;

/**
 * 搜索资讯：按关键字分页列出资讯；点一条与资讯页一样打开详情。空的关键字只提示。
 */
public class SearchActivity extends BaseRVActivity<SearchPresenter, FragmentItemAdapter>
        implements InformationItemView, FragmentItemAdapter.OnItemClickListener {
    EditText ed_search;
    RelativeLayout rl_empty_view;
    TextView tvEmptyView;
    /**
     * Last non-empty trimmed query; it stays null until the first accepted search.
     */
    String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectSearchActivity(this);
    }

    @Override
    public void setupContent() {
        initAdapter(FragmentItemAdapter.class, true, true, 1);
        mAdapter.setOnItemClickListener(this);
        // The keyboard's search action takes the same path as the search button. Returning true
        // consumes it, and other actions fall through to default handling.
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    public void clickSearch() {
        // Trimming makes input of only spaces count as empty: it shows a toast and leaves keyword
        // and the list unchanged.
        String key = ed_search.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.show("请输入要搜索的内容");
            return;
        }
        keyword = key;
        onRefresh();
    }

    public void clickEmptyView() {
        // Without a keyword there is nothing to retry, so the tap does nothing.
        if (!TextUtils.isEmpty(keyword)) {
            rl_empty_view.setVisibility(View.GONE);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // With no keyword yet, no request is made, so the pull-to-refresh spinner is stopped here
        // directly.
        if (!TextUtils.isEmpty(keyword)) {
            presenter.search(keyword, 0, limit);
        } else {
            mRecyclerView.stopRefresh();
        }
    }

    @Override
    public void loadNextPage() {
        presenter.search(keyword, page, limit);
    }

    @Override
    public void showList(List<Information> data, boolean isRefresh) {
        // A refresh restarts the count. page goes to 0 and is bumped to 1 below, so the next
        // loadNextPage asks for page 1, and each later page bumps it again (2, 3 and so on).
        if (isRefresh) {
            page = 0;
            mAdapter.clear();
        }
        // The empty view appears only for a first page with no results; an empty later page just
        // hides it.
        if (isRefresh && (data == null || data.isEmpty())) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("没有找到“" + keyword + "”的资讯");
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
        // The retry text is shown only while page is 0, so an error on a later page leaves the
        // loaded items on screen.
        if (page == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("网络错误，点击重试");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Information info = mAdapter.getItem(position);
        // Only info types 1 and 2 open InfoDetailActivity, which receives the whole Information
        // under the key Information; other types ignore the tap.
        if (info.getInfoType() == 1 || info.getInfoType() == 2) {
            Intent intent = new Intent(this, InfoDetailActivity.class);
            intent.putExtra("Information", info);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
