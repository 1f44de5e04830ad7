/*
 * Shows one paged information feed for the tab whose bean the parent pager put in the arguments.
 * getTitle reads that bean and keeps its code, which every list request sends. initData builds the
 * adapter, turns on video display for the video code and loads page 0. Results arrive through
 * showList, which counts pages for loadNextPage, and failures arrive through showError. Videos are
 * paused on pause and released when the view is destroyed.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVFragment;
import com.dorlatra.qmnetbar.bean.Information;
import com.dorlatra.qmnetbar.bean.MainInfo;
import com.dorlatra.qmnetbar.contract.InformationItemView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayer;
import com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayerManager;
import com.dorlatra.qmnetbar.presenter.InformationItemPresenter;
import com.dorlatra.qmnetbar.ui.activity.InfoDetailActivity;
import com.dorlatra.qmnetbar.ui.adapter.FragmentItemAdapter;
import com.dorlatra.qmnetbar.utils.AppConstants;

import java.util.List;

public class InformationItemFragment extends BaseRVFragment<InformationItemPresenter, FragmentItemAdapter> implements InformationItemView, FragmentItemAdapter.OnItemClickListener {
    /**
     * Tab code sent with every list request; null until getTitle runs.
     */
    String code;
    String title;

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;


    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(activityComponent);
        builder.build().injectInformationItemFragment(this);
    }


    @Override
    public String getTitle() {
        // Also sets code and title; initData, onRefresh and loadNextPage send code, so getTitle
        // must run first.
        MainInfo.MainBean mainBean = (MainInfo.MainBean) getArguments().getSerializable("serializable");
        code = mainBean.Code;
        title = mainBean.getName();
        return mainBean.getName();
    }


    @Override
    public void initData() {
        initAdapter(FragmentItemAdapter.class, true, true, 1);
        mAdapter.setOnItemClickListener(this);
        // The comparison is called on the constant, so a null code simply leaves video display
        // off.
        if (AppConstants.videoUrlPrefix.equals(code)) {
            mAdapter.setShowVideo(true);
        }
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information_item;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseVideo();
    }

    @Override
    public void initViews() {
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        // Asks for page 0 directly, without the base refresh handling that onRefresh runs.
        mPresenter.getInformationList(0, limit, code);
        rl_empty_view.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        Information information = mAdapter.getItem(position);
        int infoType = information.getInfoType();
        // Only info types 1 and 2 open the detail screen, with the item passed under the
        // "Information" extra; taps on any other type do nothing.
        if (infoType == 1 || infoType == 2) {
            Intent intent = new Intent(getSupportActivity(), InfoDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Information", information);
            getSupportActivity().startActivity(intent);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (JCVideoPlayerManager.getCurrentPlayer() != null) {
            JCVideoPlayerManager.getCurrentPlayer().pause();
        }
    }

    @Override
    public void loadNextPage() {
        // Sends the count of pages received so far. After a refresh and one more page, page is 2,
        // so the third request sends 2.
        mPresenter.getInformationList(page, limit, code);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getInformationList(0, limit, code);
    }

    @Override
    public void showList(List<Information> data, boolean isRefresh) {
        // A refresh result replaces the list; each page received moves the next request on.
        if (isRefresh) {
            page = 0;
            mAdapter.clear();
        }
        // The empty view is hidden on every result, even an empty one.
        rl_empty_view.setVisibility(View.GONE);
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
        // The empty view appears only when no page has been received yet; a failed later page
        // keeps the items already shown.
        if (page == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases all videos, then the current player if there is one. Any exception from these calls
     * is caught and ignored, so onDestroyView still completes.
     */
    public void releaseVideo() {
        try {
            JCVideoPlayer.releaseAllVideos();
            if (JCVideoPlayerManager.getCurrentPlayer() != null) {
                JCVideoPlayerManager.getCurrentPlayer().release();
            }
        } catch (Exception e) {
        }
    }
}
