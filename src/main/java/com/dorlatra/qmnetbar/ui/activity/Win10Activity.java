/*
 * Runs a desktop-style home screen. A ViewPager shows a game grid with an ad list on its first
 * page and one app grid per desk after that, with a row of dots that tracks the visible page, plus
 * a search box, a start menu and a coin label. Data arrives from the disk cache, from the
 * presenter through the Win10View callbacks and from EventBus events. onGameDataLoaded rebuilds
 * every page, onGameBeanLoaded and the event handlers toggle the shortcut icon, and
 * onCloudModeChanged swaps the grid between the senior and standard game lists. configViews must
 * size the grid before any page is built, and the cached news list loses one item to a
 * notification on each exit.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.GameAd;
import com.dorlatra.qmnetbar.bean.GameApp;
import com.dorlatra.qmnetbar.bean.GameBean;
import com.dorlatra.qmnetbar.bean.GameDateList;
import com.dorlatra.qmnetbar.bean.NewsBean;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.Win10View;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.pay.UrlEncoder;
import com.dorlatra.qmnetbar.presenter.Win10Presenter;
import com.dorlatra.qmnetbar.ui.adapter.DeskAppAdapter;
import com.dorlatra.qmnetbar.ui.adapter.GameAdAdapter;
import com.dorlatra.qmnetbar.ui.adapter.GameAppAdapter;
import com.dorlatra.qmnetbar.ui.adapter.GamePagerAdapter;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.DateUtils;
import com.dorlatra.qmnetbar.utils.DiskCache;
import com.dorlatra.qmnetbar.utils.KeyboardUtils;
import com.dorlatra.qmnetbar.utils.NotificationHelper;
import com.dorlatra.qmnetbar.utils.PermissionHelper;
import com.dorlatra.qmnetbar.utils.PreferenceStore;
import com.dorlatra.qmnetbar.utils.ScreenUtils;
import com.dorlatra.qmnetbar.view.widget.StartMenuWindows10;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Win10Activity extends BaseActivity<Win10Presenter> implements Win10View {
    @Bind(R.id.iv_start)
    ImageView iv_start;
    @Bind(R.id.bottom_bar)
    RelativeLayout bottom_bar;
    @Bind(R.id.ll_dot)
    LinearLayout ll_dot;
    @Bind(R.id.tv_yunbean)
    TextView tv_yunbean;
    @Bind(R.id.iv_ie)
    ImageView iv_ie;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;
    @Bind(R.id.ed_search)
    EditText ed_search;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    ImageView gamePageIcon;
    /**
     * This stays null until createGamePage runs, and updateShortcutVisibility and onGameBeanLoaded
     * return early while it is null.
     */
    private ImageView shortcutView;
    RecyclerView gameRecycler;
    RecyclerView listRecycler;
    /**
     * Both adapters are replaced each time onGameDataLoaded rebuilds the first page, and
     * updateGameList writes into whichever ones are current.
     */
    GameAppAdapter gameAdapter;
    GameAdAdapter adAdapter;

    private HomeKeyReceiver broadcastReceiver;
    private StartMenuWindows10 startMenu;
    private List<NewsBean> newsList;
    /**
     * A value of 1 selects the senior game list for the first page, and any other value selects
     * the standard one. initData reads it from preferences and onCloudModeChanged stores it back.
     */
    private int cloudMode;
    /**
     * This limits the maintenance-time refresh in onRestart to one per activity instance, because
     * nothing sets it back to false.
     */
    private boolean hasRestarted = false;
    /**
     * Makes updateGameList schedule the version notice only on its first call.
     */
    private boolean firstLoad = true;
    private Handler handler = new Handler();
    /**
     * This is set when the first-open guide is shown, and while it is true onGameDataLoaded skips
     * the pop ad.
     */
    private boolean firstOpen = false;
    /**
     * Holds the last value passed to onGameDataLoaded, which may be null. refreshSearchHint and
     * onCloudModeChanged read their lists from it.
     */
    private GameDateList gameData;
    private GameBean gameBean;
    /**
     * Serves as the prefix that the URL-encoded keyword is appended to. It is set only when game
     * data with a non-empty senior game list arrives, and both search clicks do nothing while it
     * is empty.
     */
    private String searchUrl;
    private String searchKeyword;
    /**
     * This is overwritten only when the game data carries a contact URL, so an earlier value
     * survives data that has none.
     */
    String contactUrl="";
    //网格跨度数
    private int spanCount;
    //单个格子尺寸
    private int cellSize;

    /**
     * Holds one dot per pager page, in page order, and refreshDots marks the dot at currentPage.
     */
    List<ImageView> dotViews = new ArrayList<>();
    int currentPage = 0;

    /**
     * 创建某个pc服应用列表
     */
    private View createDeskView(GameDateList.DeskListBean deskBean){

        // Each desk page gets its own adapter. spanCount and cellSize must already be set by
        // configViews, because both are 0 before that.
        View view = LayoutInflater.from(context).inflate(R.layout.view_game_page, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_game);
        ImageView deskCover = view.findViewById(R.id.iv_cover);

        recyclerView.setHasFixedSize(true);
        // With HORIZONTAL orientation each span is a row, so spanCount rows stack down the page
        // and the grid scrolls sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount,StaggeredGridLayoutManager.HORIZONTAL));

        DeskAppAdapter adapter = new DeskAppAdapter(context,cellSize);
        recyclerView.setAdapter(adapter);
        List<GameDateList.DeskListBean.AppListBean> appListBeans = deskBean.getAppList();

        adapter.setData(appListBeans);
        Glide.with(context).load(deskBean.getUrl()).into(deskCover);

        return view;
    }

    /**
     * 弹窗广告
     */
    private void showBannerDialog(GameBean.BannerListBean bannerListBean) {
        int width = getResources().getDisplayMetrics().widthPixels;

        final Dialog dialog = new Dialog(this, R.style.dialog_no_title);

        LayoutInflater adInflater = LayoutInflater.from(this);
        View newsView = adInflater.inflate(R.layout.dialog_news, null);
        ImageView iv_image = newsView.findViewById(R.id.iv_image);
        // The image is 620/1080 of the screen width wide, and its height keeps a 620:800 ratio. On
        // a 720 px wide screen that gives 720*620/1080 = 413 px wide and 413*800/620 = 532 px
        // tall, because integer division truncates at each step.
        AppUtils.setViewSize(iv_image, width * 620 / 1080, width * 620 / 1080 * 800 / 620);
        ImageView imgCancel = newsView.findViewById(R.id.imgCancel);

        Glide.with(this).load(bannerListBean.getIconurl()).placeholder(R.color.img_default).into(iv_image);

        //点击“x”取消
        imgCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ad's URL, logs an analytics event named with the ad's keyword, and
                // then closes the dialog.
                AppUtils.openUrl(context, bannerListBean.getUrl(), true);
                MobclickAgent.onEvent(Win10Activity.this, "Activity_BannerAD_" + bannerListBean.getKeyword());
                dialog.dismiss();
            }
        });

        dialog.setContentView(newsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any exception from show() is swallowed, so the activity keeps running and the dialog
        // simply does not appear.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }catch (Exception e){

        }
    }

    /**
     * Fills the grid and the ad list of the first page. It writes to gameAdapter and adAdapter, so
     * createGamePage must have created them first.
     */
    private void updateGameList(List<GameApp> gameAppList, List<GameAd> adList) {
        if (firstLoad) {
            firstLoad = false;
            // The version notice is checked two seconds after the first list update, once per
            // activity instance.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VersionNoticeHelper.obtainNoticeAlertInfo(context);
                }
            }, 2000);
        }

        // A null or empty list leaves the grid with its previous data.
        if (gameAppList != null && gameAppList.size() > 0) {
            gameAdapter.setData(gameAppList);
        }

        List<GameAd> ads = new ArrayList<>();
        //对ads进行占位
        ads.add(new GameAd());
        ads.add(new GameAd());
        ads.add(new GameAd());

        if (adList != null && adList.size() > 0) {
            // The ad list always starts with three empty GameAd placeholders, followed by at most
            // three real ads. With five ads the adapter gets 3 + 3 = 6 items, with two ads it gets
            // 3 + 2 = 5, and with none it gets only the 3 placeholders.
            ads.addAll(adList.size() >= 3 ? adList.subList(0, 3) : adList);
        }
        adAdapter.setData(ads);
    }

    /**
     * Builds page 0 of the pager and points gameRecycler, listRecycler, shortcutView, gameAdapter
     * and adAdapter at this new page's views. Like the desk pages, its grid uses spanCount rows of
     * cellSize.
     */
    private View createGamePage() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_game_page_main, null);
        shortcutView = view.findViewById(R.id.iv_shortcut);
        gamePageIcon = view.findViewById(R.id.iv_cover);
        gameRecycler = view.findViewById(R.id.rv_game);
        listRecycler = view.findViewById(R.id.rv_list);

        gameRecycler.setHasFixedSize(true);
        gameRecycler.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL));

        gameAdapter = new GameAppAdapter(context, cellSize);
        gameRecycler.setAdapter(gameAdapter);

        listRecycler.setHasFixedSize(true);
        listRecycler.setLayoutManager(new LinearLayoutManager(context));

        adAdapter = new GameAdAdapter(context,presenter);
        listRecycler.setAdapter(adAdapter);

        shortcutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GradeWindowUtils.showGradeWindow(Win10Activity.this);
            }
        });

        // If no GameBean is held yet, this asks the presenter for one, and onGameBeanLoaded then
        // sets the shortcut. Otherwise it applies visibility for the bean already held.
        if(gameBean == null) {
            presenter.getGameBean(false);
        } else {
            updateShortcutVisibility();
        }

        return view;
    }

    /**
     * Translucent status and navigation bar flags exist only from KitKat on, so older versions
     * keep opaque bars.
     */
    private void setTransparentBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Shows cached game data at once, before any network result arrives. A missing cache entry
     * still reaches onGameDataLoaded as null, which then builds no pages.
     */
    private void loadCachedData() {
        DiskCache diskCache = DiskCache.getInstance(context);
        GameDateList gameDateList = (GameDateList) diskCache.getAsObject("GameDateList");
        onGameDataLoaded(gameDateList);

        newsList = (List<NewsBean>) diskCache.getAsObject("NewsList");
        // Fewer than five cached news items triggers a fetch. saveNewsOnExit removes one item per
        // exit, so the cache shrinks with use until this refills it.
        if (newsList == null || newsList.size() < 5) {
            presenter.getNewsList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_win10;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectWin10Activity(this);
    }

    @Override
    public void complete() {}

    /**
     * 展示广告的对话框
     */
    public void showAdDialog(GameAd gameAd) {
        // Uses the same layout, sizing and click handling as showBannerDialog, but for a GameAd.
        // onGameDataLoaded calls it for the first pop ad.
        int width = getResources().getDisplayMetrics().widthPixels;

        final Dialog dialog = new Dialog(this, R.style.dialog_no_title);

        LayoutInflater adInflater = LayoutInflater.from(context);
        View newsView = adInflater.inflate(R.layout.dialog_news, null);
        ImageView iv_image = newsView.findViewById(R.id.iv_image);
        ImageView imgCancel = newsView.findViewById(R.id.imgCancel);
        AppUtils.setViewSize(iv_image, width * 620 / 1080, width * 620 / 1080 * 800 / 620);


        Glide.with(context).load(gameAd.getIconUrl()).placeholder(R.color.img_default).into(iv_image);

        //点击“x”取消
        imgCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(context, gameAd.getUrl(), true);
                MobclickAgent.onEvent(Win10Activity.this, "Activity_BannerAD_" + gameAd.getKeyword());
                dialog.dismiss();
            }
        });

        dialog.setContentView(newsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onGameDataLoaded(GameDateList gameDateList) {
        gameData = gameDateList;

        // The first pop ad is shown only once per ad name, because its preference flag defaults to
        // true and is set to false before the dialog opens. It is also skipped while firstOpen is
        // true, so it does not cover the guide.
        if (gameDateList != null && gameDateList.getPopAdList()!=null && gameDateList.getPopAdList().size() > 0
                && !firstOpen && PreferenceStore.getInstance().getBoolean(gameDateList.getPopAdList().get(0).getName(),true)) {
            PreferenceStore.getInstance().putBoolean(gameDateList.getPopAdList().get(0).getName(),false);
            showAdDialog(gameDateList.getPopAdList().get(0));
        }

        if (gameDateList!=null && gameDateList.getContactUrl() != null)
            contactUrl = gameDateList.getContactUrl();

        // Pages are rebuilt only when the senior game list is non-empty, even in standard mode.
        // Otherwise the pager keeps its current pages and searchUrl is left unchanged.
        if (gameDateList != null && gameDateList.getSeniorGame() != null && gameDateList.getSeniorGame().size() > 0) {
            searchUrl = gameDateList.getSearchUrl();

            // Picks new search text only when the box is blank, so text the user typed survives a
            // data refresh.
            if (TextUtils.isEmpty(ed_search.getText().toString().trim()))
                refreshSearchHint();

            List<View> views = new ArrayList<>();
            views.add(createGamePage());//应用首页

            updateGameList(cloudMode == 1 ? gameDateList.getSeniorGame():gameDateList.getStandardGame(), gameDateList.getAdList());

            List<GameDateList.DeskListBean> deskList = gameDateList.getDeskList();
            // createDots makes deskList.size() + 1 dots, which matches page 0 plus one page per
            // desk. With 2 desks, the pager and the dot row both have 3 entries.
            createDots(deskList.size());
            for(int i=0; i<deskList.size(); i++){
                views.add(createDeskView(deskList.get(i)));
            }

            // A new adapter starts the pager at page 0, which matches the currentPage that
            // createDots has just set.
            GamePagerAdapter gamePagerAdapter = new GamePagerAdapter(views);
            viewpager.setAdapter(gamePagerAdapter);
        }
    }

    @Override
    public void onNewsLoaded(List<NewsBean> newsBeans) {
        newsList = newsBeans;
    }

    @Override
    public void onGameBeanLoaded(GameBean gameBean) {
        this.gameBean = gameBean;
        // Before the game page exists, createGamePage shows the shortcut for the bean held here.
        if (shortcutView == null) return;
        // Uses the same test as updateShortcutVisibility: the user is logged in, the bean's
        // isOverNight equals 1, and the grade status is active.
        if (AppUtils.isUserLoggedIn() && gameBean != null && gameBean.getIsOverNight()==1 && AppUtils.isGradeStatusActive()){
            shortcutView.setVisibility(View.VISIBLE);
            // The popup ad is limited to once per day. show_pop_time holds the day it last
            // appeared and is set to today before the dialog opens.
            if(gameBean.getPopupAdList()!=null && gameBean.getPopupAdList().size()>0 && !PreferenceStore.getInstance().getString("show_pop_time", "").equals(DateUtils.getToday())){
                PreferenceStore.getInstance().putString("show_pop_time", DateUtils.getToday());
                showBannerDialog(gameBean.getPopupAdList().get(0));
            }
        }else
            shortcutView.setVisibility(View.GONE);
    }

    /**
     * Puts a random search key from the game data into the box, and nothing happens before game
     * data exists or when the key list is empty. A key that contains '#' has the mark replaced by
     * a randomly chosen app or game name.
     */
    private void refreshSearchHint() {
        Random random = new Random();
        if (gameData != null) {
            List<GameDateList.SearchKeyListBean> searchKeyList = gameData.getSearchKeyList();
            if (searchKeyList == null || searchKeyList.size() <= 0)
                return;
            String key = searchKeyList.get(random.nextInt(searchKeyList.size())).getKey();
            if (key.contains("#")) {
                List<GameDateList.DeskListBean> deskList = gameData.getDeskList();
                int deskCount = deskList == null ? 0 : deskList.size();
                // The bound is size + 1, so the senior game list is one more equal choice. With
                // two desks, 0 and 1 pick a desk and 2 picks the senior list. An empty choice
                // leaves the box as it is.
                int deskIndex = random.nextInt(deskCount + 1);
                String name = null;
                if (deskIndex < deskCount) {
                    List<GameDateList.DeskListBean.AppListBean> appList = deskList.get(deskIndex).getAppList();
                    if (appList != null && !appList.isEmpty()) name = appList.get(random.nextInt(appList.size())).getName();
                } else {
                    List<GameApp> seniorGame = gameData.getSeniorGame();
                    if (seniorGame != null && !seniorGame.isEmpty()) name = seniorGame.get(random.nextInt(seniorGame.size())).getName();
                }
                if (name == null) return;
                key = key.replace("#", name);
            }
            // clickSearch and clickIe search for the box's text, which starts as this key.
            searchKeyword = key;
            ed_search.setText(key);
        }
    }

    /**
     * Shows a three-page guide. Each page has a close button, and the third page also has a start
     * button that opens HotWebActivity for a logged-in user or LoginActivity otherwise.
     */
    private void showFirstOpenDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_no_title);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_first_open, null);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_news, null);
            ImageView iv_image = v.findViewById(R.id.iv_guide);
            ImageView imgCancel = v.findViewById(R.id.iv_close);
            imgCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            switch (i) {
                case 0:
                    iv_image.setImageResource(R.drawable.img_first_1);
                    break;
                case 1:
                    iv_image.setImageResource(R.drawable.img_first_2);
                    break;
                case 2:
                    iv_image.setImageResource(R.drawable.img_first_3);
                    Button btn_start = v.findViewById(R.id.btn_start);
                    btn_start.setVisibility(View.VISIBLE);
                    btn_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (AppUtils.isUserLoggedIn()) {
                                startActivity(new Intent(context,HotWebActivity.class));
                            } else {
                                AppUtils.startActivity(Win10Activity.this,LoginActivity.class);
                            }
                        }
                    });
                    break;
            }
            views.add(v);
        }

        GamePagerAdapter gamePagerAdapter = new GamePagerAdapter(views);
        viewPager.setAdapter(gamePagerAdapter);

        // With back and outside touches disabled, only a close button or the start button can end
        // the guide.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.closeOptionsMenu();

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }catch (Exception e){

        }
    }

    /**
     * This is the visibility rule shared with onGameBeanLoaded, applied again after user info,
     * GameBean and grade events. It does nothing before the game page is built.
     */
    private void updateShortcutVisibility() {
        if (shortcutView == null) return;
        if (AppUtils.isUserLoggedIn() && gameBean != null && gameBean.getIsOverNight()==1 && AppUtils.isGradeStatusActive())
            shortcutView.setVisibility(View.VISIBLE);
        else
            shortcutView.setVisibility(View.GONE);
    }

    /**
     * 创建小圆点
     */
    private void createDots(int numOfPage){
        // Old dots are removed from both the list and the layout, so a rebuild does not double
        // them.
        dotViews.clear();
        ll_dot.removeAllViews();

        int padding = context.getResources().getDimensionPixelSize(R.dimen.more_ten);
        // numOfPage counts desks only, so the extra dot stands for the game page at index 0.
        for(int i=0; i<numOfPage + 1; i++){
            ImageView ivDot = new ImageView(context);
            // Each dot is a square whose side is the more_ten dimension, with that same value as
            // its margin on every side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(padding,padding);
            layoutParams.setMargins(padding,padding,padding,padding);
            ivDot.setLayoutParams(layoutParams);
            dotViews.add(ivDot);
            ll_dot.addView(ivDot);
        }
        // The new pager adapter starts at page 0.
        currentPage = 0;
        refreshDots();
    }

    /**
     * 根据当前页刷新小圆点
     */
    final void refreshDots() {
        for (int i = 0; i < dotViews.size(); i++) {
            ImageView imageView = dotViews.get(i);
            if(currentPage == i)
                imageView.setImageResource(R.drawable.ic_choosed);
            else
                imageView.setImageResource(R.drawable.ic_not_choose);
        }
    }

    @Override
    public void showError() {
        hideLoading();
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void configViews() {
        presenter.attachView(this);
        if (broadcastReceiver == null) {
            broadcastReceiver = new HomeKeyReceiver();
        }
        IntentFilter homeFilter = new IntentFilter();
        // HomeKeyReceiver tells a home key press apart from other reasons for this broadcast by
        // reading its reason extra.
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(broadcastReceiver, homeFilter);

        // The grid fills the screen height minus 62 dp and is split into rows of at least 70 dp.
        // At density 3 on a 2160 px screen, height is 2160 - 186 = 1974, spanCount is 1974 / 210 =
        // 9 after truncation, and cellSize is 1974 / 9 = 219.
        float height = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(62.0F);
        spanCount = (int) (height / ScreenUtils.dpToPx(70.0F));
        cellSize = (int) (height / spanCount);

        // Resets the icon that clickSearch switches to the searching image; this is the only place
        // that sets it back.
        iv_search.setImageResource(R.drawable.ic_search);
        //viewpager的滑动监听
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes, so the dots mark the visible page.
                currentPage = position;
                refreshDots();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action follows the same path as tapping the search bar.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    rl_search.callOnClick();
                    return true;
                }
                return false;
            }
        });

        // This must stay after the grid sizing above, because the cached data builds pages from
        // spanCount and cellSize.
        loadCachedData();
    }

    @Override
    public void initData() {
        MobclickAgent.openActivityDurationTrack(false);
        // Registers this activity for EventBus, so the @Subscribe methods below receive events on
        // the main thread until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        DLPcProviderApi.getInstance().onCreate(this);
        presenter.getGameDateList();

        PreferenceStore.getInstance().putBoolean("hasInitCloudComputer",false);

        presenter.getUserInfo();

        // The saved cloud mode is used until getCloudComputerConfig reports a mode through
        // onCloudModeChanged.
        cloudMode = PreferenceStore.getInstance().getInt("CloudComputer_config",0);
        presenter.getCloudComputerConfig();

        //沉浸式状态栏
        setTransparentBars();

        // The guide appears only while this preference is still true, and it is set to false right
        // after the dialog opens.
        if (PreferenceStore.getInstance().getBoolean("FRISTOPEN", true)) {
            firstOpen = true;
            showFirstOpenDialog();
            PreferenceStore.getInstance().putBoolean("FRISTOPEN", false);
        }
    }

    @OnClick(R.id.iv_start)
    public void clickStart() {
        MobclickAgent.onEvent(this, "Start_button");
        // The start menu is created once, reused on later clicks, and shown against the bottom
        // bar.
        if (startMenu == null) {
            startMenu = new StartMenuWindows10(this);
        }
        startMenu.show(bottom_bar, presenter);
    }

    @OnClick(R.id.iv_ie)
    public void clickIe() {
        // Both a keyword (the box's text) and a search URL are required. The keyword is
        // URL-encoded and appended to searchUrl.
        searchKeyword = ed_search.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKeyword) && !TextUtils.isEmpty(searchUrl)) {
            AppUtils.openBrowserNews(context, searchUrl + UrlEncoder.encode(searchKeyword));

            if (KeyboardUtils.isSoftInputShown(this)){
                KeyboardUtils.hideSoftInput(ed_search, this);
            }
        }
    }

    @OnClick(R.id.rl_search)
    public void clickSearch() {
        // Applies the same checks and keyword encoding as clickIe, but opens the result through
        // AppUtils.openUrl and first switches the icon to the searching image.
        searchKeyword = ed_search.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKeyword) && !TextUtils.isEmpty(searchUrl)) {
            MobclickAgent.onEvent(this, "Search_button");

            iv_search.setImageResource(R.drawable.ic_searching);
            AppUtils.openUrl(context, searchUrl + UrlEncoder.encode(searchKeyword), true);

            if (KeyboardUtils.isSoftInputShown(this)){
                KeyboardUtils.hideSoftInput(ed_search, this);
            }
        }
    }

    @OnClick(R.id.tv_yunbean)
    public void clickYunbean() {
        if(AppUtils.isUserLoggedIn()) {
            AppUtils.startActivity(context, UserActivity.class);
        }
        else {
            AppUtils.startActivity(context,LoginActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(UserInfo userinfo) {
        // Redraws the ad list whenever user info arrives.
        if (adAdapter != null) adAdapter.notifyDataSetChanged();

        // The label takes the login state from AppUtils, and userinfo is read only when a user is
        // logged in.
        if(!AppUtils.isUserLoggedIn()) {
            tv_yunbean.setText("未登录");
        }
        else
            tv_yunbean.setText("魔币：" + userinfo.getCurrentCoins());
        updateShortcutVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(String msg) {
        // Other strings are ignored here, and every String event also reaches getGradeSuccess.
        if ("refresh_userinfo".equals(msg)) {
            presenter.getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GameBean gameBean) {
        this.gameBean = gameBean;
        updateShortcutVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGradeSuccess(String msg) {
        if (msg.equals("GET_GRAGDE_SUCCESS")) {
            updateShortcutVisibility();
        }
    }
    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the presenter allows it; otherwise the press is
        // consumed.
        if(presenter.canExit()) {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens login on top of this screen when no user is logged in, and the rest of onCreate
        // still runs.
        if (!AppUtils.isUserLoggedIn()) AppUtils.startActivity(this,LoginActivity.class);

        // Install info is requested on the first launch only, guarded by the sharefirstintall
        // preference. Later launches request it only when the intent carries a URI with the scheme
        // checked below.
        if (PreferenceStore.getInstance().getString("sharefirstintall","true").equals("true")) {
            PreferenceStore.getInstance().putString("sharefirstintall","false");
            ShareInstall.getInstance().getInfo(getIntent(), shareInstallListener);
        } else {
            if (getIntent() == null) return;
                Uri data = getIntent().getData();
                if (data != null && data.getScheme().equals("dgpg1348")) {
                ShareInstall.getInstance().getInfo(getIntent(), shareInstallListener);
            }
        }

        // Requests phone-state and storage permissions. Both result callbacks are empty, so the
        // outcome changes nothing in this class.
        PermissionHelper.requestPermissions(this, new PermissionHelper.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(List<String> perm) {

            }
        },Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Uses up one news item as a home key press would, then detaches the presenter and
        // unregisters the receiver that configViews registered.
        saveNewsOnExit();
        presenter.detachView();
        startMenu = null;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, so the scheme check below looks at it.
        setIntent(intent);

        if (getIntent() == null) return;
        Uri data = getIntent().getData();
        if (data != null && data.getScheme().equals("dgpg1348")) {
            ShareInstall.getInstance().getInfo(getIntent(), shareInstallListener);
        }
    }

    /**
     * On a home key press this passes the next news item to saveNewsOnExit. For any other action
     * it starts a cloud PC login or opens the login screen, depending on login state.
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    saveNewsOnExit();
                }
            }else {
                if(AppUtils.isUserLoggedIn())
                    AppUtils.initCloudPcLogin(Win10Activity.this);
                else
                    AppUtils.startActivity(Win10Activity.this,LoginActivity.class);
            }
        }
    }

    /**
     * Takes the first cached news item, shows it as a notification and writes the rest of the list
     * back to the cache. With five items cached, one exit leaves four, and loadCachedData fetches
     * more on the next start once fewer than five remain.
     */
    private void saveNewsOnExit() {
        if (newsList != null && newsList.size() > 0) {
            NewsBean newsBean = newsList.get(0);
            newsList.remove(newsBean);
            NotificationHelper.showNewsNotification(this, newsBean);
            DiskCache.getInstance(context).put("NewsList", (Serializable) newsList);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // During maintenance time the GameBean is fetched again on the first restart only.
        if(AppUtils.isMaintenanceTime() && !hasRestarted){
            presenter.getGameBean(false);
            hasRestarted = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume picks a new random search text and replaces whatever is in the box.
        refreshSearchHint();

        // The shared flag is cleared before the request, so each time it is set causes one user
        // info reload here.
        if(AppUtils.needRefreshUserInfo){
            AppUtils.needRefreshUserInfo = false;
            presenter.getUserInfo();
        }
    }

    /**
     * The result of the install-info request is ignored.
     */
    private AppGetInfoListener shareInstallListener = new AppGetInfoListener() {
        @Override
        public void onGetInfoFinish(String info) {
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserHeader(MyUserInfoActivity activity) {
        if (adAdapter != null) adAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCloudModeChanged(int mode) {
        // Redraws the ad list on every mode report, even when the mode has not changed.
        if(adAdapter != null) {
            adAdapter.notifyDataSetChanged();
        }

        //如果此时没有数据，则不刷新列表
        if(cloudMode == mode || gameData == null) return;

        //刷新列表
        cloudMode = mode;
        // Mode 1 shows the senior game list and other modes show the standard one, written into
        // the current page's adapters without rebuilding pages. The new mode is saved so that
        // initData starts with it next time.
        updateGameList(cloudMode == 1 ? gameData.getSeniorGame():gameData.getStandardGame(), gameData.getAdList());
        PreferenceStore.getInstance().putInt("CloudComputer_config",cloudMode);
    }
}
