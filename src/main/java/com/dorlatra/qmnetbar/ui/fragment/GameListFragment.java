/*
 * Shows one tab of game apps in a list filled from a disk cache. The tab bean arrives in the
 * fragment arguments and getTitle stores it. initData then builds the adapter, takes the game type
 * from the bean's code and fills the adapter from the cached GameDateList. Tapping the empty view
 * or pulling to refresh asks the presenter for the game list again.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVFragment;
import com.dorlatra.qmnetbar.bean.GameApp;
import com.dorlatra.qmnetbar.bean.GameDateList;
import com.dorlatra.qmnetbar.bean.MainInfo;
import com.dorlatra.qmnetbar.contract.GameListView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.GameListPresenter;
import com.dorlatra.qmnetbar.ui.adapter.GameItemAdapter;
import com.dorlatra.qmnetbar.utils.DiskCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表
 */

public class GameListFragment extends BaseRVFragment<GameListPresenter, GameItemAdapter> implements GameListView {


    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    /**
     * Tab bean from the arguments, set in getTitle and null until then.
     */
    private MainInfo.MainBean mainBean;
    /**
     * Parsed from the bean's code; 1 selects the senior game list and any other value selects the
     * standard one.
     */
    private int gameType;


    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(activityComponent);
        builder.build().injectGameListFragment(this);
    }


    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        onRefresh();
        rl_empty_view.setVisibility(View.GONE);
    }

    @Override
    public String getTitle() {
        // Reads the tab bean from the "serializable" argument and keeps it; initData uses
        // mainBean, so getTitle must run before it.
        mainBean = (MainInfo.MainBean) getArguments().getSerializable("serializable");
        return mainBean.getName();
    }

    @Override
    public void initData() {
        initAdapter(GameItemAdapter.class, false, false, 1);
        // Integer.valueOf throws NumberFormatException if the code is not a decimal integer.
        gameType = Integer.valueOf(mainBean.getCode());
        mAdapter.setGameType(gameType);
        // If there is no cached GameDateList, the adapter gets no data here.
        GameDateList gameDateList = (GameDateList) DiskCache.getInstance(mContext).getAsObject("GameDateList");
        if (gameDateList != null) {
            List<GameDateList.DeskListBean.AppListBean> deskList = new ArrayList<>();
            for (int i = 0; i < gameDateList.getDeskList().size(); i++) {
                GameDateList.DeskListBean desk = gameDateList.getDeskList().get(i);
                List<GameDateList.DeskListBean.AppListBean> appList = desk.getAppList();
                // Desks with a null or empty app list are skipped entirely, header included. For
                // example, desks A with 2 apps, B with none and C with 1 give [header A, A1, A2,
                // header C, C1].
                if (appList != null && appList.size() > 0) {
                    // header item for the desk, followed by its apps
                    GameDateList.DeskListBean.AppListBean topGameApp = new GameDateList.DeskListBean.AppListBean(-1, desk.getTitle(), desk.getUrl());
                    deskList.add(topGameApp);
                    deskList.addAll(appList);
                }
            }
            List<GameApp> gameApps = gameType == 1 ? gameDateList.getSeniorGame() : gameDateList.getStandardGame();
            mAdapter.setData(gameApps, deskList);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh asks the presenter for the whole game list with no page or type sent;
        // gameType only affects what initData reads from the cache.
        mPresenter.getGameList();
    }
}
