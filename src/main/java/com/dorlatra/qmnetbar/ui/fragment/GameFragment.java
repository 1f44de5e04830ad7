/*
 * Runs the home game screen: a user header with avatar, name, grade and coins, an image banner,
 * two tabs that switch a two-page pager of game server grids, and an over-night button. initViews
 * sizes views from the screen width, registers for EventBus events, builds the pager and asks the
 * presenter for data. A full GameBean passed to onGameDataLoaded is stored and fills the banner,
 * both lists, the over-night icon and a once-a-day popup. Later GameBean updates from onGameLoaded
 * or EventBus only change the stored bean's over-night fields. User, grade and profile events
 * redraw the header, and taps go through onViewClicked.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.dorlatra.qmnetbar.base.MvpFragment;
import com.dorlatra.qmnetbar.bean.GameBean;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.GameView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.GamePresenter;
import com.dorlatra.qmnetbar.ui.activity.LoginActivity;
import com.dorlatra.qmnetbar.ui.activity.MyUserInfoActivity;
import com.dorlatra.qmnetbar.ui.activity.RechargeActivity;
import com.dorlatra.qmnetbar.ui.adapter.GameAdapter;
import com.dorlatra.qmnetbar.ui.adapter.GamePagerAdapter;
import com.dorlatra.qmnetbar.utils.AppConstants;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.DateUtils;
import com.dorlatra.qmnetbar.utils.GlideCircleTransform;
import com.dorlatra.qmnetbar.utils.PreferenceStore;
import com.dorlatra.qmnetbar.utils.ScreenUtils;
import com.dorlatra.qmnetbar.view.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页主菜单
 */

public class GameFragment extends MvpFragment<GamePresenter> implements GameView{

    @Bind(R.id.iv_head)ImageView ivHead;//头像
    @Bind(R.id.tv_name)TextView tvName;//昵称
    @Bind(R.id.tv_login_des)TextView tvLoginDes;//点击登录
    @Bind(R.id.tv_grade)TextView tvGrade;//等级
    @Bind(R.id.tv_coins) TextView tvCoins;//金币数
    @Bind(R.id.tv_recharge)TextView tvRecharge;//充值
    @Bind(R.id.ll_coins)LinearLayout llCoins;//充值的layout
    @Bind(R.id.banner) BannerView banner;
    @Bind(R.id.view_making_two)View viewMakingTwo;
    @Bind(R.id.iv_making)ImageView ivMaking;
    @Bind(R.id.tv_making)TextView tvMaking;
    @Bind(R.id.tv_making_des)TextView tvMakingDes;
    @Bind(R.id.rl_making)RelativeLayout rlMaking;
    @Bind(R.id.view_high_match_two) View viewHighMatchTwo;
    @Bind(R.id.iv_high_match)ImageView ivHighMatch;
    @Bind(R.id.tv_high_match) TextView tvHighMatch;
    @Bind(R.id.tv_high_match_des) TextView tvHighMatchDes;
    @Bind(R.id.rl_high_match)RelativeLayout rlHighMatch;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_change) LinearLayout ll_change;
    @Bind(R.id.iv_over_night)ImageView iv_over_night;
    /**
     * Index of the selected tab: 0 is rl_making with the standard server page, 1 is rl_high_match
     * with the senior server page. Only switchTab changes it, and its start value 0 matches the
     * initial scales set in initViews.
     */
    int currentTab = 0;
    //标准服适配器
    private GameAdapter standardAdapter;
    //专业服适配器
    private GameAdapter seniorAdapter;
    /**
     * Last bean given to bindGameData. It stays null until the first full load, and until then
     * over-night updates are dropped and the over-night icon stays hidden.
     */
    private GameBean gameBean;

    @Override
    protected void injectComponent(ActivityComponent mActivityComponent) {
        // Builds the fragment component on top of the host activity's component and injects this
        // fragment's dependencies into it.
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(mActivityComponent);
        builder.build().injectGameFragment(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void attachPresenter() {
        // Attaches only when injection produced a presenter. onDestroyView detaches it again.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void initViews() {
        // Registering here lets the subscriber methods below receive events on the main thread
        // until onDestroy unregisters.
        EventBus.getDefault().register(this);
        int width = ScreenUtils.getScreenWidth();
        // Sizes come from screen width with integer division. At width 1080 the banner is 1080x420
        // and ll_change is 1080x270; at width 720 the banner is 720x280.
        AppUtils.setViewSize(banner, width, width * 420/1080);
        AppUtils.setViewSize(ll_change, width, width * 90/360);

        // Each tab gets half the screen minus one dimension, then a 139:62 aspect. If width is
        // 1080 and the dimension resolved to 20px, a tab would be 520 wide and 520*62/139 = 231
        // high.
        int tabWidth = (int) (width/2 - getActivity().getResources().getDimension(R.dimen.xhdpi));
        AppUtils.setViewSize(rlMaking, tabWidth, tabWidth * 62/139);
        AppUtils.setViewSize(rlHighMatch, tabWidth, tabWidth * 62/139);

        // Starting state for tab 0: rl_making is enlarged and its overlay is fully opaque while
        // the other overlay is invisible. switchTab animates between these same end values, so
        // this must agree with currentTab's start value.
        ViewCompat.setScaleX(rlMaking, 1.2f);
        ViewCompat.setScaleY(rlMaking, 1.2f);
        ViewCompat.setAlpha(viewMakingTwo, 1f);
        ViewCompat.setAlpha(viewHighMatchTwo,0.0f);
        refreshUserView();
        // A swipe on the pager runs switchTab, so the tab header follows the page the user dragged
        // to.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // bindGameData writes into the two adapters this creates, so the pager must be set up
        // before game data is requested.
        setupViewPager();
        mPresenter.loadGameData(false,null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(UserDetail user) {

    }

    /**
     * Coins are set only for a logged-in user with a non-null event. The refresh that follows
     * leaves tvCoins alone when logged in, so the new count survives, and clears it when logged
     * out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(UserInfo userInfo) {
        if (userInfo!=null&& AppUtils.isUserLoggedIn()) {
            tvCoins.setText(userInfo.getCurrentCoins() + "");
        }
        refreshUserView();//  刷新用户头像 金币 等级
    }

    /**
     * Redraws the header from login state. When logged in, the over-night icon also needs a loaded
     * bean flagged 1 and an active grade status. The avatar is reloaded only when a head image URL
     * exists, otherwise the previous image stays. The nickname is preferred over the user name,
     * and if both are empty tvName keeps its old text.
     */
    public void refreshUserView() {
        if (AppUtils.isUserLoggedIn()) {//已经登录
            tvLoginDes.setVisibility(View.GONE);
            llCoins.setVisibility(View.VISIBLE);
            tvGrade.setVisibility(View.VISIBLE);
            tvGrade.setText(""+ AppUtils.getUserGrade());
            if (gameBean != null && gameBean.getIsOverNight()==1&&AppUtils.isGradeStatusActive()) {
                iv_over_night.setVisibility(View.VISIBLE);
            } else {
                iv_over_night.setVisibility(View.GONE);
            }
            String header = UserInfo.getInstance().getHeadIMG();
            String nickname = UserInfo.getInstance().getNickName();
            String name = UserInfo.getInstance().getUserName();
            if (!TextUtils.isEmpty(header)) {
                Glide.with(mContext).load(header).placeholder(R.drawable.default_header).error(R.drawable.default_header).crossFade().centerCrop()
                        .transform(new GlideCircleTransform(mContext)).into(ivHead);
            }
            if (!TextUtils.isEmpty(nickname)) {
                tvName.setText(nickname);
            } else if (!TextUtils.isEmpty(name)) {
                tvName.setText(name);
            }
        } else {
            iv_over_night.setVisibility(View.GONE);
            // Logged out: name and coins are cleared and the default image goes through the same
            // circular transform, so the avatar looks the same as a loaded one.
            tvName.setText("");
            tvLoginDes.setVisibility(View.VISIBLE);
            llCoins.setVisibility(View.GONE);
            tvGrade.setVisibility(View.GONE);

            Glide.with(mContext).load(R.drawable.default_header).crossFade().centerCrop()
                    .transform(new GlideCircleTransform(mContext)).into(ivHead);
            tvCoins.setText("");
        }
    }

    @Override
    public void onGameLoaded(GameBean gameBean) {
        // This result only updates the over-night fields; the banner and lists stay as
        // bindGameData left them.
        updateOverNightState(gameBean);
    }

    @Override
    public void onGameDataLoaded(GameBean gameBean) {
        // Full data result: replaces the stored bean and redraws the banner, lists and over-night
        // state.
        bindGameData(gameBean);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage (GameBean gameBean) {
        updateOverNightState(gameBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the grade is redrawn. Visibility here depends on grade
        // status alone, not on whether the user is logged in.
        tvGrade.setText(""+ AppUtils.getUserGrade());
        tvGrade.setVisibility(AppUtils.isGradeStatusActive()? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.iv_head, R.id.rl_login, R.id.tv_recharge, R.id.rl_making, R.id.rl_high_match, R.id.iv_service,R.id.iv_over_night})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                AppUtils.startActivity(getActivity(),AppUtils.isUserLoggedIn()? MyUserInfoActivity.class : LoginActivity.class);
                break;
            case R.id.rl_login:
                AppUtils.startActivity(getActivity(),AppUtils.isUserLoggedIn()? MyUserInfoActivity.class : LoginActivity.class);
                break;
            case R.id.tv_recharge:
                AppUtils.startActivity(getActivity(),AppUtils.isUserLoggedIn()? RechargeActivity.class : LoginActivity.class);
                break;
            case R.id.rl_making:
                // Tapping the tab that is already selected is ignored. switchTab always grows the
                // chosen tab from scale 1.0, so calling it again would make the enlarged tab
                // shrink and regrow.
                if (currentTab != 0) {
                    switchTab(0);
                }
                break;
            case R.id.rl_high_match:
                if (currentTab != 1) {
                    switchTab(1);
                }
                break;
            case R.id.iv_service: //点击客服
                // A non-empty stored customer_service_url takes priority. Otherwise the about-us
                // page opens with the user's ID appended as an id query parameter.
                if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString("customer_service_url", ""))) {
                    AppUtils.openCustomerService(getActivity(),PreferenceStore.getInstance().getString("customer_service_url", ""));
                } else {
                    AppUtils.openUrl(mContext, AppConstants.aboutUsUrl + "?id=" + UserInfo.getInstance().getID(), true);
                }
                break;
            case R.id.iv_over_night:// 过夜状态
                // A logged-in tap requests game data again with a true flag; a logged-out tap goes
                // to login instead.
                if (AppUtils.isUserLoggedIn()) {
                    mPresenter.loadGameData(true,"");
                } else {
                    AppUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }

    //初始化适配器
    public void setupViewPager() {
        // Builds exactly two pages, each a RecyclerView with a two-column grid. Page 0 gets
        // standardAdapter and page 1 gets seniorAdapter, matching the tab indices that switchTab
        // uses.
        List<View> viewList = new ArrayList<>();

        for (int i = 0; i <= 1; i++) {
            RecyclerView recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            );
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

            if (i == 0) {
                standardAdapter = new GameAdapter(getActivity());
                recyclerView.setAdapter(standardAdapter);
            } else {
                seniorAdapter = new GameAdapter(getActivity());
                recyclerView.setAdapter(seniorAdapter);
            }

            viewList.add(recyclerView);
        }

        GamePagerAdapter gamePagerAdapter = new GamePagerAdapter(viewList);
        viewpager.setAdapter(gamePagerAdapter);
    }

    private void bindGameData(final GameBean gameBean) {
        // The bean is stored first so that refreshUserView and updateOverNightState read this data
        // afterwards.
        this.gameBean = gameBean;
        //初始化游戏轮播图
        if (gameBean.getBannerList()!=null && gameBean.getBannerList().size() > 0) {
            // One full-size image per banner entry. When the banner list is null or empty, this
            // block is skipped and the banner keeps whatever views it had.
            List<View> viewList = new ArrayList<>();
            for (int i=0; i<gameBean.getBannerList().size(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext).load(gameBean.getBannerList().get(i).getIconurl()).placeholder(R.mipmap.bg_default_game_banner).into(imageView);
                viewList.add(imageView);

                // The index is captured per image, and the entry is read from the bean's list at
                // click time, so each image opens its own entry.
                final int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GameBean.BannerListBean adBannerBean = gameBean.getBannerList().get(position);
                        AppUtils.openBanner(getActivity(), adBannerBean);
                    }
                });
            }

            banner.setViewList(viewList);

            // A single image neither loops nor auto-scrolls; two or more images loop and scroll on
            // their own.
            if (gameBean.getBannerList().size() <= 1) {
                banner.setLoopEnabled(false);
            } else {
                banner.setLoopEnabled(true);
                banner.setAutoScroll(true);
            }
        }
        //初始化标准服列表
        if (gameBean.getStandardServerList()!=null) {
            // A null list leaves that adapter's previous data unchanged.
            standardAdapter.setDatas(gameBean.getStandardServerList());
        }

        //初始化专业服列表
        if (gameBean.getSeniorServerList()!=null) {
            seniorAdapter.setDatas(gameBean.getSeniorServerList());
        }

        // Unlike updateOverNightState, this visibility check does not require the user to be
        // logged in.
        if (gameBean.getIsOverNight() == 1 && AppUtils.isGradeStatusActive()) {//过夜房间
            iv_over_night.setVisibility(View.VISIBLE);
            //弹窗显示
            if (gameBean.getPopupAdList() != null && gameBean.getPopupAdList().size() > 0) {
                //每天显示1次
                String pop_time = PreferenceStore.getInstance().getString("show_pop_time", "");
                // The popup shows at most once a day. Today's date is saved under show_pop_time
                // before showing, and only the first popup ad is used.
                if (!pop_time.equals(DateUtils.getToday())) {
                    PreferenceStore.getInstance().putString("show_pop_time", DateUtils.getToday());
                    showPopupAd(gameBean.getPopupAdList().get(0));
                }
            }
        } else {
            iv_over_night.setVisibility(View.GONE);
        }

    }

    /**
     * Shows one popup ad in a transparent dialog. Tapping the image opens the ad's target and then
     * closes the dialog, while the close button only closes it.
     */
    private void showPopupAd(final GameBean.BannerListBean popupAdBean) {
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        final Dialog popupAdDialog = new Dialog(getActivity(), R.style.FullTransparentDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popup_ad, null);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
        // The image takes 620/1080 of the screen width with a 620:800 aspect. A 1080px screen
        // gives 620x800; a 720px screen gives 413x532 after integer truncation.
        int imageViewWidth = screenWidth*620/1080;
        AppUtils.setViewSize(ivImage, imageViewWidth, imageViewWidth*800/620);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        Glide.with(getActivity()).load(popupAdBean.getIconurl()).placeholder(R.mipmap.bg_default_game_banner).into(ivImage);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAdDialog.cancel();
            }
        });
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openBanner(getActivity(), popupAdBean);
                popupAdDialog.cancel();
            }
        });

        popupAdDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // Any exception from showing the dialog is swallowed. Because the date was already saved,
        // a popup that fails to show is not tried again that day.
        try {
            if (!popupAdDialog.isShowing()) {
                popupAdDialog.show();
            }
        } catch (Exception e) {

        }
    }

    public void switchTab(final int position) {
        // The tab index and pager page are set at once, and only the header styling is animated.
        currentTab = position;
        viewpager.setCurrentItem(position);
        // Runs 150 ms linearly from 0 to 1. The chosen tab's overlay fades in while its scale goes
        // from 1.0 to 1.2, and the other tab does the reverse. At 0.5 with position 0, both tabs
        // are at 1.1 and both overlays are at 0.5. Any position other than 0 is treated as tab 1.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1f);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                if (position == 0) {
                    ViewCompat.setAlpha(viewMakingTwo, alpha);
                    ViewCompat.setAlpha(viewHighMatchTwo, 1 - alpha);
                    ViewCompat.setScaleX(rlMaking, 1 + 0.2f*alpha);
                    ViewCompat.setScaleY(rlMaking, 1 + 0.2f*alpha);
                    ViewCompat.setScaleX(rlHighMatch, 1.2f -0.2f*alpha);
                    ViewCompat.setScaleY(rlHighMatch, 1.2f -0.2f*alpha);
                } else {
                    ViewCompat.setAlpha(viewMakingTwo, 1 - alpha);
                    ViewCompat.setAlpha(viewHighMatchTwo, alpha);
                    ViewCompat.setScaleX(rlMaking, 1.2f - 0.2f * alpha);
                    ViewCompat.setScaleY(rlMaking, 1.2f - 0.2f * alpha);
                    ViewCompat.setScaleX(rlHighMatch, 1 + 0.2f * alpha);
                    ViewCompat.setScaleY(rlHighMatch, 1 + 0.2f * alpha);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (position == 0) {
                    ViewCompat.setScaleX(rlMaking, 1.2f);
                    ViewCompat.setScaleY(rlMaking, 1.2f);
                    ViewCompat.setScaleX(rlHighMatch, 1.0f);
                    ViewCompat.setScaleY(rlHighMatch, 1.0f);
                } else {
                    ViewCompat.setScaleX(rlMaking, 1.0f);
                    ViewCompat.setScaleY(rlMaking, 1.0f);
                    ViewCompat.setScaleX(rlHighMatch, 1.2f);
                    ViewCompat.setScaleY(rlHighMatch, 1.2f);
                }
            }
        });
        valueAnimator.setDuration(150);
        valueAnimator.start();
    }

    public void loadGameList() {
        // Requests game data with a false flag and an empty string, while the first request in
        // initViews passes null.
        mPresenter.loadGameData(false,"");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserHeader(MyUserInfoActivity activity) {
        refreshUserView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGradeSuccess(String event) {
        // Only this exact string triggers a header refresh; any other string event is ignored.
        if (event.equals("GET_GRAGDE_SUCCESS")) {
            refreshUserView();
        }
    }

    //更新是否 过夜状态
    private void updateOverNightState(GameBean gameBean) {
        // Copies only the over-night flag and its high and low prices into the stored bean. The
        // rest of the incoming bean is not kept, and nothing is stored before the first full load.
        if (this.gameBean != null) {
            this.gameBean.setIsOverNight(gameBean.getIsOverNight());
            this.gameBean.setOverNightHighPrice(gameBean.getOverNightHighPrice());
            this.gameBean.setOverNightLowPrice(gameBean.getOverNightLowPrice());
        }

        // Showing the icon needs a stored bean, a logged-in user, the flag set to 1 and an active
        // grade status; in every other case it is hidden.
        if (this.gameBean != null && AppUtils.isUserLoggedIn() && this.gameBean.getIsOverNight() ==1 && AppUtils.isGradeStatusActive()) {
            iv_over_night.setVisibility(View.VISIBLE);
        } else {
            iv_over_night.setVisibility(View.GONE);
        }
    }

}
