/*
 * Builds a set of presenter providers and member injectors for the activities and fragments listed
 * in its inject methods, then serves each inject call from that set. Instances come only through
 * ComponentBuilder: activityComponent must be set, then build() runs the private constructor,
 * which calls initialize before any inject method can be reached. initialize first creates the
 * context and apiClient providers, then, screen by screen, a presenter provider, an injector for
 * the generic base class, and casts of that same injector object to the screen types. Each inject
 * method passes its argument to the matching stored injector and returns the same object. Some
 * screens share one presenter provider or one injector object.
 */
package com.dorlatra.qmnetbar.di;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.base.BaseActivityMembersInjector;
import com.dorlatra.qmnetbar.base.BaseRVActivity;
import com.dorlatra.qmnetbar.base.BaseRVFragment;
import com.dorlatra.qmnetbar.base.MvpFragment;
import com.dorlatra.qmnetbar.base.MvpFragmentMembersInjector;
import com.dorlatra.qmnetbar.presenter.AccountListPresenter;
import com.dorlatra.qmnetbar.presenter.AccountListPresenterFactory;
import com.dorlatra.qmnetbar.presenter.AddShortVideoPresenter;
import com.dorlatra.qmnetbar.presenter.AddShortVideoPresenterFactory;
import com.dorlatra.qmnetbar.presenter.AdressManagerPresenter;
import com.dorlatra.qmnetbar.presenter.AdressManagerPresenterFactory;
import com.dorlatra.qmnetbar.presenter.CoinDetailPresenter;
import com.dorlatra.qmnetbar.presenter.CoinDetailPresenterFactory;
import com.dorlatra.qmnetbar.presenter.CommitGroupPresenter;
import com.dorlatra.qmnetbar.presenter.CommitGroupPresenterFactory;
import com.dorlatra.qmnetbar.presenter.CoursePresenter;
import com.dorlatra.qmnetbar.presenter.CoursePresenterFactory;
import com.dorlatra.qmnetbar.presenter.ExchangeGiftPresenter;
import com.dorlatra.qmnetbar.presenter.ExchangeGiftPresenterFactory;
import com.dorlatra.qmnetbar.presenter.GameDetailPresenter;
import com.dorlatra.qmnetbar.presenter.GameDetailPresenterFactory;
import com.dorlatra.qmnetbar.presenter.GameListPresenter;
import com.dorlatra.qmnetbar.presenter.GameListPresenterFactory;
import com.dorlatra.qmnetbar.presenter.GamePresenter;
import com.dorlatra.qmnetbar.presenter.GamePresenterFactory;
import com.dorlatra.qmnetbar.presenter.GroupSaleDetailPresenter;
import com.dorlatra.qmnetbar.presenter.GroupSaleDetailPresenterFactory;
import com.dorlatra.qmnetbar.presenter.GroupSaleListPresenter;
import com.dorlatra.qmnetbar.presenter.GroupSaleListPresenterFactory;
import com.dorlatra.qmnetbar.presenter.GroupSalePresenter;
import com.dorlatra.qmnetbar.presenter.GroupSalePresenterFactory;
import com.dorlatra.qmnetbar.presenter.InfoDetailPresenter;
import com.dorlatra.qmnetbar.presenter.InfoDetailPresenterFactory;
import com.dorlatra.qmnetbar.presenter.InformationItemPresenter;
import com.dorlatra.qmnetbar.presenter.InformationItemPresenterFactory;
import com.dorlatra.qmnetbar.presenter.InformationPresenter;
import com.dorlatra.qmnetbar.presenter.InformationPresenterFactory;
import com.dorlatra.qmnetbar.presenter.IntegralPresenter;
import com.dorlatra.qmnetbar.presenter.IntegralPresenterFactory;
import com.dorlatra.qmnetbar.presenter.Invitation1Presenter;
import com.dorlatra.qmnetbar.presenter.Invitation1PresenterFactory;
import com.dorlatra.qmnetbar.presenter.Invitation2Presenter;
import com.dorlatra.qmnetbar.presenter.Invitation2PresenterFactory;
import com.dorlatra.qmnetbar.presenter.InvitePresenter;
import com.dorlatra.qmnetbar.presenter.InvitePresenterFactory;
import com.dorlatra.qmnetbar.presenter.LoginPresenter;
import com.dorlatra.qmnetbar.presenter.LoginPresenterFactory;
import com.dorlatra.qmnetbar.presenter.MainPresenter;
import com.dorlatra.qmnetbar.presenter.MainPresenterFactory;
import com.dorlatra.qmnetbar.presenter.MessagePresenter;
import com.dorlatra.qmnetbar.presenter.MessagePresenterFactory;
import com.dorlatra.qmnetbar.presenter.MyGroupSaleListPresenter;
import com.dorlatra.qmnetbar.presenter.MyGroupSaleListPresenterFactory;
import com.dorlatra.qmnetbar.presenter.NewsPresenter;
import com.dorlatra.qmnetbar.presenter.NewsPresenterFactory;
import com.dorlatra.qmnetbar.presenter.PrivilegeUpgradePresenter;
import com.dorlatra.qmnetbar.presenter.PrivilegeUpgradePresenterFactory;
import com.dorlatra.qmnetbar.presenter.RechargePresenter;
import com.dorlatra.qmnetbar.presenter.RechargePresenterFactory;
import com.dorlatra.qmnetbar.presenter.SearchPresenter;
import com.dorlatra.qmnetbar.presenter.SearchPresenterFactory;
import com.dorlatra.qmnetbar.presenter.ShortVideoHistoryPresenter;
import com.dorlatra.qmnetbar.presenter.ShortVideoHistoryPresenterFactory;
import com.dorlatra.qmnetbar.presenter.ShortVideoPresenter;
import com.dorlatra.qmnetbar.presenter.ShortVideoPresenterFactory;
import com.dorlatra.qmnetbar.presenter.SmsPresenter;
import com.dorlatra.qmnetbar.presenter.SmsPresenterFactory;
import com.dorlatra.qmnetbar.presenter.UserInfoPresenter;
import com.dorlatra.qmnetbar.presenter.UserInfoPresenterFactory;
import com.dorlatra.qmnetbar.presenter.UserPresenter;
import com.dorlatra.qmnetbar.presenter.UserPresenterFactory;
import com.dorlatra.qmnetbar.presenter.VideoPlayPresenter;
import com.dorlatra.qmnetbar.presenter.VideoPlayPresenterFactory;
import com.dorlatra.qmnetbar.presenter.WelcomePresenter;
import com.dorlatra.qmnetbar.presenter.WelcomePresenterFactory;
import com.dorlatra.qmnetbar.presenter.Win10Presenter;
import com.dorlatra.qmnetbar.presenter.Win10PresenterFactory;
import com.dorlatra.qmnetbar.ui.activity.AccountListActivity;
import com.dorlatra.qmnetbar.ui.activity.AddShortVideoActivity;
import com.dorlatra.qmnetbar.ui.activity.AdressManagerActivity;
import com.dorlatra.qmnetbar.ui.activity.CoinsDetailActivity;
import com.dorlatra.qmnetbar.ui.activity.CommitGroupActivity;
import com.dorlatra.qmnetbar.ui.activity.ExchangeGiftActivity;
import com.dorlatra.qmnetbar.ui.activity.GameDetailActivity;
import com.dorlatra.qmnetbar.ui.activity.GroupSaleDetailActivity;
import com.dorlatra.qmnetbar.ui.activity.InfoDetailActivity;
import com.dorlatra.qmnetbar.ui.activity.IntegralActivity;
import com.dorlatra.qmnetbar.ui.activity.InvitationActivity;
import com.dorlatra.qmnetbar.ui.activity.InviteCodeActivity;
import com.dorlatra.qmnetbar.ui.activity.LoginActivity;
import com.dorlatra.qmnetbar.ui.activity.MainActivity;
import com.dorlatra.qmnetbar.ui.activity.MyGroupSaleDetailActivity;
import com.dorlatra.qmnetbar.ui.activity.MyUserInfoActivity;
import com.dorlatra.qmnetbar.ui.activity.NewGroupSaleActivity;
import com.dorlatra.qmnetbar.ui.activity.PrivilegeUpgradeActivity;
import com.dorlatra.qmnetbar.ui.activity.RechargeActivity;
import com.dorlatra.qmnetbar.ui.activity.SearchActivity;
import com.dorlatra.qmnetbar.ui.activity.SetPassWordActivity;
import com.dorlatra.qmnetbar.ui.activity.ShortVideoActivity;
import com.dorlatra.qmnetbar.ui.activity.SmsVerifyActivity;
import com.dorlatra.qmnetbar.ui.activity.UserActivity;
import com.dorlatra.qmnetbar.ui.activity.VideoPlayActivity;
import com.dorlatra.qmnetbar.ui.activity.WelcomeActivity;
import com.dorlatra.qmnetbar.ui.activity.Win10Activity;
import com.dorlatra.qmnetbar.ui.adapter.AccountAdapter;
import com.dorlatra.qmnetbar.ui.adapter.CoinDetailAdapter;
import com.dorlatra.qmnetbar.ui.adapter.CourseAdapter;
import com.dorlatra.qmnetbar.ui.adapter.FragmentItemAdapter;
import com.dorlatra.qmnetbar.ui.adapter.GameItemAdapter;
import com.dorlatra.qmnetbar.ui.adapter.GroupSaleListAdapter;
import com.dorlatra.qmnetbar.ui.adapter.Invitation2Adapter;
import com.dorlatra.qmnetbar.ui.adapter.MessageAdapter;
import com.dorlatra.qmnetbar.ui.adapter.ShortVideoHistoryAdapter;
import com.dorlatra.qmnetbar.ui.fragment.CourseFragment;
import com.dorlatra.qmnetbar.ui.fragment.GameFragment;
import com.dorlatra.qmnetbar.ui.fragment.GameListFragment;
import com.dorlatra.qmnetbar.ui.fragment.GroupSaleListFragment;
import com.dorlatra.qmnetbar.ui.fragment.InformationFragment;
import com.dorlatra.qmnetbar.ui.fragment.InformationItemFragment;
import com.dorlatra.qmnetbar.ui.fragment.InvitationFragment1;
import com.dorlatra.qmnetbar.ui.fragment.InvitationFragment2;
import com.dorlatra.qmnetbar.ui.fragment.MessageFragment;
import com.dorlatra.qmnetbar.ui.fragment.MyGroupSaleListFragment;
import com.dorlatra.qmnetbar.ui.fragment.NewsFragment;
import com.dorlatra.qmnetbar.ui.fragment.ShortVideoTypeFragment;
import com.dorlatra.qmnetbar.ui.fragment.UserFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/** Injects presenters into the app's activities and fragments. */
public final class ActivityFragmentComponent implements ActivityFragmentInjector {

  /**
   * Provider of Context built from this component and the builder. It is passed to every presenter
   * factory below except those for News, Invite, Game, Course, ShortVideoHistory and Message.
   */
  private Provider<Context> context;
  /**
   * Provider of ApiClient built from this component and the builder. Every presenter factory in
   * initialize receives this same provider object, so all presenters draw their client through one
   * provider instance.
   */
  private Provider<ApiClient> apiClient;
  /**
   * One Provider field per presenter type follows. Each is created once in initialize and read
   * only there, when it is handed to the base injector for its screens.
   */
  private Provider<Win10Presenter> win10PresenterProvider;
  /**
   * Injector typed on the generic base class BaseActivity<Win10Presenter>. The base-class
   * injectors are the only injector objects actually created; every concrete-screen injector field
   * refers back to one of them.
   */
  private MembersInjector<BaseActivity<Win10Presenter>> win10BaseActivityInjector;
  /**
   * Holds the very object stored in win10BaseActivityInjector, retyped by an unchecked cast, so
   * calling it runs the base-class injection on a Win10Activity.
   */
  private MembersInjector<Win10Activity> win10ActivityInjector;
  private Provider<MainPresenter> mainPresenterProvider;
  private MembersInjector<BaseActivity<MainPresenter>> mainBaseActivityInjector;
  private MembersInjector<MainActivity> mainActivityInjector;
  /**
   * This single provider feeds two injectors, one for UserFragment and one for UserActivity, so
   * both screens obtain UserPresenter from the same provider object.
   */
  private Provider<UserPresenter> userPresenterProvider;
  /**
   * Fragment screens use MvpFragment-typed injectors built by MvpFragmentMembersInjector instead
   * of the BaseActivity ones.
   */
  private MembersInjector<MvpFragment<UserPresenter>> userBaseFragmentInjector;
  private MembersInjector<UserFragment> userFragmentInjector;
  /**
   * Second injector over userPresenterProvider, this time for the activity side; it is a separate
   * object from userBaseFragmentInjector.
   */
  private MembersInjector<BaseActivity<UserPresenter>> userBaseActivityInjector;
  private MembersInjector<UserActivity> userActivityInjector;
  private Provider<UserInfoPresenter> userInfoPresenterProvider;
  private MembersInjector<BaseActivity<UserInfoPresenter>> userInfoBaseActivityInjector;
  /**
   * MyUserInfoActivity is served from the injector built on UserInfoPresenter; there is no
   * separate MyUserInfo presenter provider.
   */
  private MembersInjector<MyUserInfoActivity> myUserInfoActivityInjector;
  private Provider<NewsPresenter> newsPresenterProvider;
  private MembersInjector<MvpFragment<NewsPresenter>> newsBaseFragmentInjector;
  private MembersInjector<NewsFragment> newsFragmentInjector;
  private Provider<GameListPresenter> gameListPresenterProvider;
  private MembersInjector<MvpFragment<GameListPresenter>> gameListBaseFragmentInjector;
  /**
   * Intermediate view typed on BaseRVFragment with its adapter type. It is the same object as
   * gameListBaseFragmentInjector, cast once more; the adapter type parameter plays no part in what
   * gets created.
   */
  private MembersInjector<BaseRVFragment<GameListPresenter, GameItemAdapter>> gameListBaseRvFragmentInjector;
  private MembersInjector<GameListFragment> gameListFragmentInjector;
  private Provider<WelcomePresenter> welcomePresenterProvider;
  private MembersInjector<BaseActivity<WelcomePresenter>> welcomeBaseActivityInjector;
  private MembersInjector<WelcomeActivity> welcomeActivityInjector;
  private Provider<InformationPresenter> informationPresenterProvider;
  private MembersInjector<MvpFragment<InformationPresenter>> informationBaseFragmentInjector;
  private MembersInjector<InformationFragment> informationFragmentInjector;
  private Provider<InformationItemPresenter> informationItemPresenterProvider;
  private MembersInjector<MvpFragment<InformationItemPresenter>> informationItemBaseFragmentInjector;
  /**
   * Same pattern as the other BaseRVFragment fields: a retyped reference to the MvpFragment
   * injector for InformationItemPresenter, used only as the step before the concrete fragment
   * cast.
   */
  private MembersInjector<BaseRVFragment<InformationItemPresenter, FragmentItemAdapter>>
      informationItemBaseRvFragmentInjector;
  private MembersInjector<InformationItemFragment> informationItemFragmentInjector;
  private Provider<SearchPresenter> searchPresenterProvider;
  private MembersInjector<BaseActivity<SearchPresenter>> searchBaseActivityInjector;
  /**
   * Activity counterpart of the BaseRVFragment fields: the BaseActivity<SearchPresenter> injector
   * seen through BaseRVActivity, then cast again for SearchActivity.
   */
  private MembersInjector<BaseRVActivity<SearchPresenter, FragmentItemAdapter>> searchBaseRvActivityInjector;
  private MembersInjector<SearchActivity> searchActivityInjector;
  private Provider<InfoDetailPresenter> infoDetailPresenterProvider;
  private MembersInjector<BaseActivity<InfoDetailPresenter>> infoDetailBaseActivityInjector;
  private MembersInjector<InfoDetailActivity> infoDetailActivityInjector;
  /**
   * One SmsPresenter provider backs two activities, SmsVerifyActivity and SetPassWordActivity.
   */
  private Provider<SmsPresenter> smsPresenterProvider;
  private MembersInjector<BaseActivity<SmsPresenter>> smsBaseActivityInjector;
  private MembersInjector<SmsVerifyActivity> smsVerifyActivityInjector;
  /**
   * No presenter of its own: this field ends up holding the same injector object as
   * smsVerifyActivityInjector, so SetPassWordActivity is given an SmsPresenter.
   */
  private MembersInjector<SetPassWordActivity> setPassWordActivityInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<BaseActivity<LoginPresenter>> loginBaseActivityInjector;
  private MembersInjector<LoginActivity> loginActivityInjector;
  private Provider<AccountListPresenter> accountListPresenterProvider;
  private MembersInjector<BaseActivity<AccountListPresenter>> accountListBaseActivityInjector;
  /**
   * Retyped view of accountListBaseActivityInjector used only as the middle step before
   * accountListActivityInjector.
   */
  private MembersInjector<BaseRVActivity<AccountListPresenter, AccountAdapter>> accountListBaseRvActivityInjector;
  private MembersInjector<AccountListActivity> accountListActivityInjector;
  /**
   * Backs both InvitationActivity and InviteCodeActivity through one shared base injector.
   */
  private Provider<InvitePresenter> invitePresenterProvider;
  private MembersInjector<BaseActivity<InvitePresenter>> inviteBaseActivityInjector;
  private MembersInjector<InvitationActivity> invitationActivityInjector;
  /**
   * Same object as invitationActivityInjector; InviteCodeActivity receives an InvitePresenter.
   */
  private MembersInjector<InviteCodeActivity> inviteCodeActivityInjector;
  private Provider<RechargePresenter> rechargePresenterProvider;
  private MembersInjector<BaseActivity<RechargePresenter>> rechargeBaseActivityInjector;
  private MembersInjector<RechargeActivity> rechargeActivityInjector;
  private Provider<PrivilegeUpgradePresenter> privilegeUpgradePresenterProvider;
  /**
   * Base-class injector for PrivilegeUpgradeActivity, later cast unchanged to
   * privilegeUpgradeActivityInjector.
   */
  private MembersInjector<BaseActivity<PrivilegeUpgradePresenter>>
      privilegeUpgradeBaseActivityInjector;
  private MembersInjector<PrivilegeUpgradeActivity> privilegeUpgradeActivityInjector;
  private Provider<CoinDetailPresenter> coinDetailPresenterProvider;
  private MembersInjector<BaseActivity<CoinDetailPresenter>> coinDetailBaseActivityInjector;
  /**
   * Middle step of the CoinDetail chain: BaseActivity injector, then this BaseRVActivity view,
   * then coinsDetailActivityInjector, all one object.
   */
  private MembersInjector<BaseRVActivity<CoinDetailPresenter, CoinDetailAdapter>> coinDetailBaseRvActivityInjector;
  private MembersInjector<CoinsDetailActivity> coinsDetailActivityInjector;
  /**
   * Shared by GroupSaleDetailActivity and MyGroupSaleDetailActivity through a single base
   * injector.
   */
  private Provider<GroupSaleDetailPresenter> groupSaleDetailPresenterProvider;
  private MembersInjector<BaseActivity<GroupSaleDetailPresenter>> groupSaleDetailBaseActivityInjector;
  private MembersInjector<GroupSaleDetailActivity> groupSaleDetailActivityInjector;
  /**
   * Points at groupSaleDetailBaseActivityInjector, so MyGroupSaleDetailActivity gets a
   * GroupSaleDetailPresenter rather than a presenter of its own.
   */
  private MembersInjector<MyGroupSaleDetailActivity> myGroupSaleDetailActivityInjector;
  private Provider<CommitGroupPresenter> commitGroupPresenterProvider;
  private MembersInjector<BaseActivity<CommitGroupPresenter>> commitGroupBaseActivityInjector;
  private MembersInjector<CommitGroupActivity> commitGroupActivityInjector;
  /**
   * Supplies GroupSalePresenter, created by GroupSalePresenterFactory, to NewGroupSaleActivity.
   */
  private Provider<GroupSalePresenter> newGroupSalePresenterProvider;
  private MembersInjector<BaseActivity<GroupSalePresenter>> newGroupSaleBaseActivityInjector;
  private MembersInjector<NewGroupSaleActivity> newGroupSaleActivityInjector;
  private Provider<ExchangeGiftPresenter> exchangeGiftPresenterProvider;
  private MembersInjector<BaseActivity<ExchangeGiftPresenter>> exchangeGiftBaseActivityInjector;
  private MembersInjector<ExchangeGiftActivity> exchangeGiftActivityInjector;
  private Provider<AdressManagerPresenter> adressManagerPresenterProvider;
  private MembersInjector<BaseActivity<AdressManagerPresenter>> adressManagerBaseActivityInjector;
  private MembersInjector<AdressManagerActivity> adressManagerActivityInjector;
  private Provider<GameDetailPresenter> gameDetailPresenterProvider;
  private MembersInjector<BaseActivity<GameDetailPresenter>> gameDetailBaseActivityInjector;
  private MembersInjector<GameDetailActivity> gameDetailActivityInjector;
  private Provider<VideoPlayPresenter> videoPlayPresenterProvider;
  private MembersInjector<BaseActivity<VideoPlayPresenter>> videoPlayBaseActivityInjector;
  private MembersInjector<VideoPlayActivity> videoPlayActivityInjector;
  private Provider<IntegralPresenter> integralPresenterProvider;
  private MembersInjector<BaseActivity<IntegralPresenter>> integralBaseActivityInjector;
  private MembersInjector<IntegralActivity> integralActivityInjector;
  private Provider<ShortVideoPresenter> shortVideoPresenterProvider;
  private MembersInjector<BaseActivity<ShortVideoPresenter>> shortVideoBaseActivityInjector;
  private MembersInjector<ShortVideoActivity> shortVideoActivityInjector;
  private Provider<AddShortVideoPresenter> addShortVideoPresenterProvider;
  private MembersInjector<BaseActivity<AddShortVideoPresenter>> addShortVideoBaseActivityInjector;
  private MembersInjector<AddShortVideoActivity> addShortVideoActivityInjector;
  /**
   * Supplies Invitation2Presenter to InvitationFragment2; the field name refers to the fragment,
   * the type to the presenter.
   */
  private Provider<Invitation2Presenter> invitationFragment2PresenterProvider;
  private MembersInjector<MvpFragment<Invitation2Presenter>> invitationFragment2BaseFragmentInjector;
  /**
   * Retyped view of invitationFragment2BaseFragmentInjector with Invitation2Adapter as the adapter
   * type.
   */
  private MembersInjector<BaseRVFragment<Invitation2Presenter, Invitation2Adapter>>
      invitationFragment2BaseRvFragmentInjector;
  private MembersInjector<InvitationFragment2> invitationFragment2Injector;
  /**
   * Supplies Invitation1Presenter to InvitationFragment1, which unlike InvitationFragment2 has no
   * BaseRVFragment step in its chain.
   */
  private Provider<Invitation1Presenter> invitationFragment1PresenterProvider;
  private MembersInjector<MvpFragment<Invitation1Presenter>> invitationFragment1BaseFragmentInjector;
  private MembersInjector<InvitationFragment1> invitationFragment1Injector;
  private Provider<GroupSaleListPresenter> groupSaleListPresenterProvider;
  private MembersInjector<MvpFragment<GroupSaleListPresenter>> groupSaleListBaseFragmentInjector;
  private MembersInjector<BaseRVFragment<GroupSaleListPresenter, GroupSaleListAdapter>> groupSaleListBaseRvFragmentInjector;
  private MembersInjector<GroupSaleListFragment> groupSaleListFragmentInjector;
  /**
   * Supplies MyGroupSaleListPresenter, from MyGroupSaleListPresenterFactory, to
   * MyGroupSaleListFragment.
   */
  private Provider<MyGroupSaleListPresenter> myGroupSalePresenterProvider;
  private MembersInjector<MvpFragment<MyGroupSaleListPresenter>> myGroupSaleBaseFragmentInjector;
  /**
   * Uses GroupSaleListAdapter, the same adapter type as the GroupSaleList chain, but wraps a
   * different presenter provider.
   */
  private MembersInjector<BaseRVFragment<MyGroupSaleListPresenter, GroupSaleListAdapter>>
      myGroupSaleBaseRvFragmentInjector;
  private MembersInjector<MyGroupSaleListFragment> myGroupSaleListFragmentInjector;
  private Provider<GamePresenter> gamePresenterProvider;
  private MembersInjector<MvpFragment<GamePresenter>> gameBaseFragmentInjector;
  private MembersInjector<GameFragment> gameFragmentInjector;
  private Provider<CoursePresenter> coursePresenterProvider;
  private MembersInjector<MvpFragment<CoursePresenter>> courseBaseFragmentInjector;
  private MembersInjector<BaseRVFragment<CoursePresenter, CourseAdapter>> courseBaseRvFragmentInjector;
  private MembersInjector<CourseFragment> courseFragmentInjector;
  /**
   * Supplies ShortVideoHistoryPresenter; its only consumer is ShortVideoTypeFragment via
   * shortVideoTypeFragmentInjector.
   */
  private Provider<ShortVideoHistoryPresenter> shortVideoHistoryPresenterProvider;
  private MembersInjector<MvpFragment<ShortVideoHistoryPresenter>> shortVideoHistoryBaseFragmentInjector;
  private MembersInjector<BaseRVFragment<ShortVideoHistoryPresenter, ShortVideoHistoryAdapter>>
      shortVideoHistoryBaseRvFragmentInjector;
  /**
   * Same object as shortVideoHistoryBaseRvFragmentInjector, so ShortVideoTypeFragment is injected
   * with a ShortVideoHistoryPresenter.
   */
  private MembersInjector<ShortVideoTypeFragment> shortVideoTypeFragmentInjector;
  private Provider<MessagePresenter> messagePresenterProvider;
  private MembersInjector<MvpFragment<MessagePresenter>> messageBaseFragmentInjector;
  /**
   * Retyped view of messageBaseFragmentInjector with MessageAdapter as the adapter type.
   */
  private MembersInjector<BaseRVFragment<MessagePresenter, MessageAdapter>> messageBaseRvFragmentInjector;
  private MembersInjector<MessageFragment> messageFragmentInjector;

  /**
   * Private, so ComponentBuilder.build() is the only way in; by then activityComponent is
   * non-null. All fields are assigned inside initialize here, so no inject method can see a null
   * injector on a component that was constructed normally.
   */
  private ActivityFragmentComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty builder; nothing is shared between builders.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  // delegatingTo only null-checks the injector; the same instance is then reused
  // for the subclass through an unchecked cast.
  @SuppressWarnings("unchecked")
  private void initialize(final ComponentBuilder builder) {

    // The context and apiClient fields must be assigned before any presenter factory is created.
    // Each factory is handed these provider fields at the moment of its create call, so reordering
    // would hand it null.
    this.context = new ContextProvider(this, builder);

    // Both infrastructure providers are created before any factory below, and the same two objects
    // are reused by every factory call that follows.
    this.apiClient = new ApiClientProvider(this, builder);

    // The first factory argument is a no-op members injector, so the factory is given nothing to
    // inject into the presenter after it is built; its dependencies come only through the context
    // and apiClient providers. No scoping wrapper is applied here, so whether repeated get calls
    // return one presenter or new ones is up to the factory.
    this.win10PresenterProvider =
        Win10PresenterFactory.create(MembersInjectors.<Win10Presenter>noOp(), context, apiClient);

    // Base-class injector built from a no-op injector for the supertype's members and the
    // presenter provider. That provider is the only dependency handed in, so it is all this
    // injector has to supply.
    this.win10BaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), win10PresenterProvider);

    // The value returned here is discarded; the field assignment below stores the original base
    // injector object, not anything produced by this call.
    MembersInjectors.delegatingTo(win10BaseActivityInjector);
    // The raw cast is unchecked, so nothing at runtime verifies that Win10Activity is a
    // BaseActivity<Win10Presenter>; injection relies on that relationship holding in the class
    // hierarchy.
    this.win10ActivityInjector = (MembersInjector) win10BaseActivityInjector;

    // Same three steps as the Win10 block: presenter provider, base injector, cast. Each step
    // reads the field set by the step before, so the order inside a block cannot be changed.
    this.mainPresenterProvider =
        MainPresenterFactory.create(MembersInjectors.<MainPresenter>noOp(), context, apiClient);

    this.mainBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), mainPresenterProvider);

    MembersInjectors.delegatingTo(mainBaseActivityInjector);
    this.mainActivityInjector = (MembersInjector) mainBaseActivityInjector;

    // Created once and read twice below, for the fragment injector and for the activity injector.
    this.userPresenterProvider =
        UserPresenterFactory.create(MembersInjectors.<UserPresenter>noOp(), context, apiClient);

    // Built with MvpFragmentMembersInjector because UserFragment is reached through
    // MvpFragment<UserPresenter>, not BaseActivity.
    this.userBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), userPresenterProvider);

    MembersInjectors.delegatingTo(userBaseFragmentInjector);
    this.userFragmentInjector = (MembersInjector) userBaseFragmentInjector;

    // A second, independent injector over the same presenter provider, serving UserActivity.
    this.userBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), userPresenterProvider);

    MembersInjectors.delegatingTo(userBaseActivityInjector);
    this.userActivityInjector = (MembersInjector) userBaseActivityInjector;

    // UserInfoPresenter chain whose final cast targets MyUserInfoActivity.
    this.userInfoPresenterProvider =
        UserInfoPresenterFactory.create(MembersInjectors.<UserInfoPresenter>noOp(), context, apiClient);

    this.userInfoBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), userInfoPresenterProvider);

    MembersInjectors.delegatingTo(userInfoBaseActivityInjector);
    this.myUserInfoActivityInjector =
        (MembersInjector) userInfoBaseActivityInjector;

    // NewsPresenterFactory takes only apiClient and no context. The same holds for the Invite,
    // Game, Course, ShortVideoHistory and Message factories. Each argument list must match that
    // factory's create signature.
    this.newsPresenterProvider =
        NewsPresenterFactory.create(MembersInjectors.<NewsPresenter>noOp(), apiClient);

    // Fragment injector over the apiClient-only NewsPresenter provider; the fragment side of the
    // pattern is unaffected by which arguments the factory took.
    this.newsBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), newsPresenterProvider);

    MembersInjectors.delegatingTo(newsBaseFragmentInjector);
    this.newsFragmentInjector = (MembersInjector) newsBaseFragmentInjector;

    // GameListPresenter receives both context and apiClient, unlike GamePresenter further down.
    this.gameListPresenterProvider =
        GameListPresenterFactory.create(MembersInjectors.<GameListPresenter>noOp(), context, apiClient);

    this.gameListBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), gameListPresenterProvider);

    // First of two casts: the MvpFragment injector is stored under its BaseRVFragment type.
    MembersInjectors.delegatingTo(gameListBaseFragmentInjector);
    this.gameListBaseRvFragmentInjector =
        (MembersInjector) gameListBaseFragmentInjector;

    // Second cast of the same object to GameListFragment. Example: injectGameListFragment(f) calls
    // gameListFragmentInjector, which is gameListBaseRvFragmentInjector, which is
    // gameListBaseFragmentInjector, the one injector built from gameListPresenterProvider.
    MembersInjectors.delegatingTo(gameListBaseRvFragmentInjector);
    this.gameListFragmentInjector = (MembersInjector) gameListBaseRvFragmentInjector;

    // Welcome chain: presenter provider with context and apiClient, then BaseActivity injector,
    // then one cast to WelcomeActivity.
    this.welcomePresenterProvider =
        WelcomePresenterFactory.create(MembersInjectors.<WelcomePresenter>noOp(), context, apiClient);

    this.welcomeBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), welcomePresenterProvider);

    MembersInjectors.delegatingTo(welcomeBaseActivityInjector);
    this.welcomeActivityInjector = (MembersInjector) welcomeBaseActivityInjector;

    // InformationFragment has no BaseRVFragment step, so its chain ends after a single cast.
    this.informationPresenterProvider =
        InformationPresenterFactory.create(MembersInjectors.<InformationPresenter>noOp(), context, apiClient);

    this.informationBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), informationPresenterProvider);

    MembersInjectors.delegatingTo(informationBaseFragmentInjector);
    this.informationFragmentInjector =
        (MembersInjector) informationBaseFragmentInjector;

    // InformationItemFragment does go through BaseRVFragment, so its chain has two casts below.
    this.informationItemPresenterProvider =
        InformationItemPresenterFactory.create(MembersInjectors.<InformationItemPresenter>noOp(), context, apiClient);

    this.informationItemBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), informationItemPresenterProvider);

    // Stored under BaseRVFragment<InformationItemPresenter, FragmentItemAdapter>, the same adapter
    // type used by the Search activity chain.
    MembersInjectors.delegatingTo(informationItemBaseFragmentInjector);
    this.informationItemBaseRvFragmentInjector =
        (MembersInjector) informationItemBaseFragmentInjector;

    MembersInjectors.delegatingTo(informationItemBaseRvFragmentInjector);
    this.informationItemFragmentInjector = (MembersInjector) informationItemBaseRvFragmentInjector;

    // Activity-side list screen: the base injector is cast first to BaseRVActivity, then to
    // SearchActivity.
    this.searchPresenterProvider =
        SearchPresenterFactory.create(MembersInjectors.<SearchPresenter>noOp(), context, apiClient);

    this.searchBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), searchPresenterProvider);

    MembersInjectors.delegatingTo(searchBaseActivityInjector);
    this.searchBaseRvActivityInjector =
        (MembersInjector) searchBaseActivityInjector;

    MembersInjectors.delegatingTo(searchBaseRvActivityInjector);
    this.searchActivityInjector = (MembersInjector) searchBaseRvActivityInjector;

    // InfoDetail chain with a single cast, as for other activities without a list base class.
    this.infoDetailPresenterProvider =
        InfoDetailPresenterFactory.create(MembersInjectors.<InfoDetailPresenter>noOp(), context, apiClient);

    this.infoDetailBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), infoDetailPresenterProvider);

    MembersInjectors.delegatingTo(infoDetailBaseActivityInjector);
    this.infoDetailActivityInjector = (MembersInjector) infoDetailBaseActivityInjector;

    // The only SmsPresenter provider; both activities cast below rely on it.
    this.smsPresenterProvider =
        SmsPresenterFactory.create(MembersInjectors.<SmsPresenter>noOp(), context, apiClient);

    this.smsBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), smsPresenterProvider);

    // First consumer of smsBaseActivityInjector: SmsVerifyActivity.
    MembersInjectors.delegatingTo(smsBaseActivityInjector);
    this.smsVerifyActivityInjector = (MembersInjector) smsBaseActivityInjector;

    // Repeats the call on the same injector and stores it again, this time for
    // SetPassWordActivity; both fields end up referring to one object.
    MembersInjectors.delegatingTo(smsBaseActivityInjector);
    this.setPassWordActivityInjector = (MembersInjector) smsBaseActivityInjector;

    // Login chain: LoginPresenterFactory with context and apiClient, then BaseActivity injector,
    // then LoginActivity cast.
    this.loginPresenterProvider =
        LoginPresenterFactory.create(MembersInjectors.<LoginPresenter>noOp(), context, apiClient);

    this.loginBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), loginPresenterProvider);

    MembersInjectors.delegatingTo(loginBaseActivityInjector);
    this.loginActivityInjector = (MembersInjector) loginBaseActivityInjector;

    // AccountList follows the BaseRVActivity route with AccountAdapter as the adapter type.
    this.accountListPresenterProvider =
        AccountListPresenterFactory.create(MembersInjectors.<AccountListPresenter>noOp(), context, apiClient);

    this.accountListBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), accountListPresenterProvider);

    MembersInjectors.delegatingTo(accountListBaseActivityInjector);
    this.accountListBaseRvActivityInjector =
        (MembersInjector) accountListBaseActivityInjector;

    MembersInjectors.delegatingTo(accountListBaseRvActivityInjector);
    this.accountListActivityInjector =
        (MembersInjector) accountListBaseRvActivityInjector;

    // InvitePresenterFactory is called with apiClient only, matching the exception list noted
    // above for the News factory.
    this.invitePresenterProvider =
        InvitePresenterFactory.create(MembersInjectors.<InvitePresenter>noOp(), apiClient);

    this.inviteBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), invitePresenterProvider);

    // First of two activities served by inviteBaseActivityInjector.
    MembersInjectors.delegatingTo(inviteBaseActivityInjector);
    this.invitationActivityInjector = (MembersInjector) inviteBaseActivityInjector;

    // Same injector stored a second time for InviteCodeActivity.
    MembersInjectors.delegatingTo(inviteBaseActivityInjector);
    this.inviteCodeActivityInjector = (MembersInjector) inviteBaseActivityInjector;

    // Recharge chain with the usual single cast to the concrete activity.
    this.rechargePresenterProvider =
        RechargePresenterFactory.create(MembersInjectors.<RechargePresenter>noOp(), context, apiClient);

    this.rechargeBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), rechargePresenterProvider);

    MembersInjectors.delegatingTo(rechargeBaseActivityInjector);
    this.rechargeActivityInjector = (MembersInjector) rechargeBaseActivityInjector;

    // PrivilegeUpgrade presenter provider; its injector chain has one cast.
    this.privilegeUpgradePresenterProvider =
        PrivilegeUpgradePresenterFactory.create(MembersInjectors.<PrivilegeUpgradePresenter>noOp(), context, apiClient);

    this.privilegeUpgradeBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), privilegeUpgradePresenterProvider);

    MembersInjectors.delegatingTo(privilegeUpgradeBaseActivityInjector);
    this.privilegeUpgradeActivityInjector = (MembersInjector) privilegeUpgradeBaseActivityInjector;

    // CoinDetail presenter provider; the chain below goes through BaseRVActivity with
    // CoinDetailAdapter before reaching CoinsDetailActivity.
    this.coinDetailPresenterProvider =
        CoinDetailPresenterFactory.create(MembersInjectors.<CoinDetailPresenter>noOp(), context, apiClient);

    this.coinDetailBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), coinDetailPresenterProvider);

    MembersInjectors.delegatingTo(coinDetailBaseActivityInjector);
    this.coinDetailBaseRvActivityInjector =
        (MembersInjector) coinDetailBaseActivityInjector;

    MembersInjectors.delegatingTo(coinDetailBaseRvActivityInjector);
    this.coinsDetailActivityInjector =
        (MembersInjector) coinDetailBaseRvActivityInjector;

    // GroupSaleDetail provider and injector serve two activities, cast below one after the other.
    this.groupSaleDetailPresenterProvider =
        GroupSaleDetailPresenterFactory.create(MembersInjectors.<GroupSaleDetailPresenter>noOp(), context, apiClient);

    this.groupSaleDetailBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), groupSaleDetailPresenterProvider);

    MembersInjectors.delegatingTo(groupSaleDetailBaseActivityInjector);
    this.groupSaleDetailActivityInjector =
        (MembersInjector) groupSaleDetailBaseActivityInjector;

    // Second cast of the same injector, this time to MyGroupSaleDetailActivity.
    MembersInjectors.delegatingTo(groupSaleDetailBaseActivityInjector);
    this.myGroupSaleDetailActivityInjector =
        (MembersInjector) groupSaleDetailBaseActivityInjector;

    // CommitGroup chain: presenter provider, base injector, one cast.
    this.commitGroupPresenterProvider =
        CommitGroupPresenterFactory.create(MembersInjectors.<CommitGroupPresenter>noOp(), context, apiClient);

    this.commitGroupBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), commitGroupPresenterProvider);

    MembersInjectors.delegatingTo(commitGroupBaseActivityInjector);
    this.commitGroupActivityInjector = (MembersInjector) commitGroupBaseActivityInjector;

    // GroupSalePresenterFactory feeds the field named newGroupSalePresenterProvider and, through
    // it, NewGroupSaleActivity.
    this.newGroupSalePresenterProvider =
        GroupSalePresenterFactory.create(MembersInjectors.<GroupSalePresenter>noOp(), context, apiClient);

    this.newGroupSaleBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), newGroupSalePresenterProvider);

    MembersInjectors.delegatingTo(newGroupSaleBaseActivityInjector);
    this.newGroupSaleActivityInjector = (MembersInjector) newGroupSaleBaseActivityInjector;

    // ExchangeGift chain with context and apiClient passed to the factory.
    this.exchangeGiftPresenterProvider =
        ExchangeGiftPresenterFactory.create(MembersInjectors.<ExchangeGiftPresenter>noOp(), context, apiClient);

    this.exchangeGiftBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), exchangeGiftPresenterProvider);

    MembersInjectors.delegatingTo(exchangeGiftBaseActivityInjector);
    this.exchangeGiftActivityInjector = (MembersInjector) exchangeGiftBaseActivityInjector;

    // AdressManager chain; the names are used as declared in the presenter and activity classes.
    this.adressManagerPresenterProvider =
        AdressManagerPresenterFactory.create(MembersInjectors.<AdressManagerPresenter>noOp(), context, apiClient);

    this.adressManagerBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), adressManagerPresenterProvider);

    MembersInjectors.delegatingTo(adressManagerBaseActivityInjector);
    this.adressManagerActivityInjector = (MembersInjector) adressManagerBaseActivityInjector;

    // GameDetail chain: factory given context and apiClient, then one cast to GameDetailActivity.
    this.gameDetailPresenterProvider =
        GameDetailPresenterFactory.create(MembersInjectors.<GameDetailPresenter>noOp(), context, apiClient);

    this.gameDetailBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), gameDetailPresenterProvider);

    MembersInjectors.delegatingTo(gameDetailBaseActivityInjector);
    this.gameDetailActivityInjector = (MembersInjector) gameDetailBaseActivityInjector;

    // VideoPlay chain of the same shape as the other single-cast activity blocks.
    this.videoPlayPresenterProvider =
        VideoPlayPresenterFactory.create(MembersInjectors.<VideoPlayPresenter>noOp(), context, apiClient);

    this.videoPlayBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), videoPlayPresenterProvider);

    MembersInjectors.delegatingTo(videoPlayBaseActivityInjector);
    this.videoPlayActivityInjector = (MembersInjector) videoPlayBaseActivityInjector;

    // Integral chain; nothing here is shared with other screens.
    this.integralPresenterProvider =
        IntegralPresenterFactory.create(MembersInjectors.<IntegralPresenter>noOp(), context, apiClient);

    this.integralBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), integralPresenterProvider);

    MembersInjectors.delegatingTo(integralBaseActivityInjector);
    this.integralActivityInjector = (MembersInjector) integralBaseActivityInjector;

    // ShortVideo chain for ShortVideoActivity; separate from the ShortVideoHistory provider that
    // serves ShortVideoTypeFragment.
    this.shortVideoPresenterProvider =
        ShortVideoPresenterFactory.create(MembersInjectors.<ShortVideoPresenter>noOp(), context, apiClient);

    this.shortVideoBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), shortVideoPresenterProvider);

    MembersInjectors.delegatingTo(shortVideoBaseActivityInjector);
    this.shortVideoActivityInjector = (MembersInjector) shortVideoBaseActivityInjector;

    // AddShortVideo chain, again context plus apiClient with a single cast.
    this.addShortVideoPresenterProvider =
        AddShortVideoPresenterFactory.create(MembersInjectors.<AddShortVideoPresenter>noOp(), context, apiClient);

    this.addShortVideoBaseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), addShortVideoPresenterProvider);

    MembersInjectors.delegatingTo(addShortVideoBaseActivityInjector);
    this.addShortVideoActivityInjector = (MembersInjector) addShortVideoBaseActivityInjector;

    // Invitation2 presenter provider, wrapped below by an MvpFragment injector and then cast
    // through BaseRVFragment.
    this.invitationFragment2PresenterProvider =
        Invitation2PresenterFactory.create(MembersInjectors.<Invitation2Presenter>noOp(), context, apiClient);

    this.invitationFragment2BaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), invitationFragment2PresenterProvider);

    MembersInjectors.delegatingTo(invitationFragment2BaseFragmentInjector);
    this.invitationFragment2BaseRvFragmentInjector =
        (MembersInjector) invitationFragment2BaseFragmentInjector;

    MembersInjectors.delegatingTo(invitationFragment2BaseRvFragmentInjector);
    this.invitationFragment2Injector = (MembersInjector) invitationFragment2BaseRvFragmentInjector;

    // Invitation1 chain stops after one cast because InvitationFragment1 has no BaseRVFragment
    // step.
    this.invitationFragment1PresenterProvider =
        Invitation1PresenterFactory.create(MembersInjectors.<Invitation1Presenter>noOp(), context, apiClient);

    this.invitationFragment1BaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), invitationFragment1PresenterProvider);

    MembersInjectors.delegatingTo(invitationFragment1BaseFragmentInjector);
    this.invitationFragment1Injector =
        (MembersInjector) invitationFragment1BaseFragmentInjector;

    // GroupSaleList chain: MvpFragment injector, BaseRVFragment view with GroupSaleListAdapter,
    // then GroupSaleListFragment.
    this.groupSaleListPresenterProvider =
        GroupSaleListPresenterFactory.create(MembersInjectors.<GroupSaleListPresenter>noOp(), context, apiClient);

    this.groupSaleListBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), groupSaleListPresenterProvider);

    MembersInjectors.delegatingTo(groupSaleListBaseFragmentInjector);
    this.groupSaleListBaseRvFragmentInjector =
        (MembersInjector) groupSaleListBaseFragmentInjector;

    MembersInjectors.delegatingTo(groupSaleListBaseRvFragmentInjector);
    this.groupSaleListFragmentInjector = (MembersInjector) groupSaleListBaseRvFragmentInjector;

    // MyGroupSaleList chain reuses the GroupSaleListAdapter type but wraps its own presenter
    // provider.
    this.myGroupSalePresenterProvider =
        MyGroupSaleListPresenterFactory.create(MembersInjectors.<MyGroupSaleListPresenter>noOp(), context, apiClient);

    this.myGroupSaleBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), myGroupSalePresenterProvider);

    MembersInjectors.delegatingTo(myGroupSaleBaseFragmentInjector);
    this.myGroupSaleBaseRvFragmentInjector =
        (MembersInjector) myGroupSaleBaseFragmentInjector;

    MembersInjectors.delegatingTo(myGroupSaleBaseRvFragmentInjector);
    this.myGroupSaleListFragmentInjector = (MembersInjector) myGroupSaleBaseRvFragmentInjector;

    // GamePresenterFactory takes apiClient only, so GamePresenter gets no context from this
    // component.
    this.gamePresenterProvider =
        GamePresenterFactory.create(MembersInjectors.<GamePresenter>noOp(), apiClient);

    this.gameBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), gamePresenterProvider);

    MembersInjectors.delegatingTo(gameBaseFragmentInjector);
    this.gameFragmentInjector = (MembersInjector) gameBaseFragmentInjector;

    // CoursePresenter also receives only apiClient; its fragment goes through BaseRVFragment with
    // CourseAdapter.
    this.coursePresenterProvider =
        CoursePresenterFactory.create(MembersInjectors.<CoursePresenter>noOp(), apiClient);

    this.courseBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), coursePresenterProvider);

    MembersInjectors.delegatingTo(courseBaseFragmentInjector);
    this.courseBaseRvFragmentInjector =
        (MembersInjector) courseBaseFragmentInjector;

    MembersInjectors.delegatingTo(courseBaseRvFragmentInjector);
    this.courseFragmentInjector = (MembersInjector) courseBaseRvFragmentInjector;

    // ShortVideoHistory provider, apiClient only; its chain ends at ShortVideoTypeFragment.
    this.shortVideoHistoryPresenterProvider =
        ShortVideoHistoryPresenterFactory.create(MembersInjectors.<ShortVideoHistoryPresenter>noOp(), apiClient);

    this.shortVideoHistoryBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), shortVideoHistoryPresenterProvider);

    MembersInjectors.delegatingTo(shortVideoHistoryBaseFragmentInjector);
    this.shortVideoHistoryBaseRvFragmentInjector =
        (MembersInjector) shortVideoHistoryBaseFragmentInjector;

    MembersInjectors.delegatingTo(shortVideoHistoryBaseRvFragmentInjector);
    this.shortVideoTypeFragmentInjector = (MembersInjector) shortVideoHistoryBaseRvFragmentInjector;

    // Last block; MessagePresenter takes apiClient only, and initialize ends once
    // messageFragmentInjector is assigned.
    this.messagePresenterProvider =
        MessagePresenterFactory.create(MembersInjectors.<MessagePresenter>noOp(), apiClient);

    this.messageBaseFragmentInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), messagePresenterProvider);

    MembersInjectors.delegatingTo(messageBaseFragmentInjector);
    this.messageBaseRvFragmentInjector =
        (MembersInjector) messageBaseFragmentInjector;

    MembersInjectors.delegatingTo(messageBaseRvFragmentInjector);
    this.messageFragmentInjector = (MembersInjector) messageBaseRvFragmentInjector;
  }

  /**
   * Each inject method below has the same shape: look up the field prepared in initialize for that
   * screen type, inject, and return the argument.
   */
  @Override
  public AccountListActivity injectAccountListActivity(AccountListActivity activity) {
    // Runs the shared base-class injector on the activity; the presenter it gets comes from
    // accountListPresenterProvider.
    accountListActivityInjector.injectMembers(activity);
    // Returns the same object it was given, so a caller can inject and keep using the reference in
    // one expression.
    return activity;
  }

  @Override
  public AddShortVideoActivity injectAddShortVideoActivity(AddShortVideoActivity activity) {
    addShortVideoActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public AdressManagerActivity injectAdressManagerActivity(AdressManagerActivity activity) {
    adressManagerActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public CoinsDetailActivity injectCoinsDetailActivity(CoinsDetailActivity activity) {
    coinsDetailActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public CommitGroupActivity injectCommitGroupActivity(CommitGroupActivity activity) {
    commitGroupActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ExchangeGiftActivity injectExchangeGiftActivity(ExchangeGiftActivity activity) {
    exchangeGiftActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public GameDetailActivity injectGameDetailActivity(GameDetailActivity activity) {
    gameDetailActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public GroupSaleDetailActivity injectGroupSaleDetailActivity(GroupSaleDetailActivity activity) {
    groupSaleDetailActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public InfoDetailActivity injectInfoDetailActivity(InfoDetailActivity activity) {
    infoDetailActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public IntegralActivity injectIntegralActivity(IntegralActivity activity) {
    integralActivityInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Uses the injector shared with injectInviteCodeActivity, so both screens draw from
   * invitePresenterProvider.
   */
  @Override
  public InvitationActivity injectInvitationActivity(InvitationActivity activity) {
    invitationActivityInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Same injector object as injectInvitationActivity uses.
   */
  @Override
  public InviteCodeActivity injectInviteCodeActivity(InviteCodeActivity activity) {
    inviteCodeActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public LoginActivity injectLoginActivity(LoginActivity activity) {
    loginActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MainActivity injectMainActivity(MainActivity activity) {
    mainActivityInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injected through the GroupSaleDetail base injector, the same object that
   * injectGroupSaleDetailActivity uses.
   */
  @Override
  public MyGroupSaleDetailActivity injectMyGroupSaleDetailActivity(MyGroupSaleDetailActivity activity) {
    myGroupSaleDetailActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyUserInfoActivity injectMyUserInfoActivity(MyUserInfoActivity activity) {
    myUserInfoActivityInjector.injectMembers(activity);
    return activity;
  }

  /**
   * The presenter supplied is a GroupSalePresenter from newGroupSalePresenterProvider.
   */
  @Override
  public NewGroupSaleActivity injectNewGroupSaleActivity(NewGroupSaleActivity activity) {
    newGroupSaleActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public PrivilegeUpgradeActivity injectPrivilegeUpgradeActivity(PrivilegeUpgradeActivity activity) {
    privilegeUpgradeActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public RechargeActivity injectRechargeActivity(RechargeActivity activity) {
    rechargeActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public SearchActivity injectSearchActivity(SearchActivity activity) {
    searchActivityInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Served by the SmsPresenter injector shared with injectSmsVerifyActivity.
   */
  @Override
  public SetPassWordActivity injectSetPassWordActivity(SetPassWordActivity activity) {
    setPassWordActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ShortVideoActivity injectShortVideoActivity(ShortVideoActivity activity) {
    shortVideoActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public SmsVerifyActivity injectSmsVerifyActivity(SmsVerifyActivity activity) {
    smsVerifyActivityInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Draws from userPresenterProvider, the same provider that injectUserFragment uses, through a
   * separate activity injector.
   */
  @Override
  public UserActivity injectUserActivity(UserActivity activity) {
    userActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public VideoPlayActivity injectVideoPlayActivity(VideoPlayActivity activity) {
    videoPlayActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public WelcomeActivity injectWelcomeActivity(WelcomeActivity activity) {
    welcomeActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public Win10Activity injectWin10Activity(Win10Activity activity) {
    win10ActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public CourseFragment injectCourseFragment(CourseFragment fragment) {
    courseFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public GameFragment injectGameFragment(GameFragment fragment) {
    gameFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public GameListFragment injectGameListFragment(GameListFragment fragment) {
    gameListFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public GroupSaleListFragment injectGroupSaleListFragment(GroupSaleListFragment fragment) {
    groupSaleListFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public InformationFragment injectInformationFragment(InformationFragment fragment) {
    informationFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public InformationItemFragment injectInformationItemFragment(InformationItemFragment fragment) {
    informationItemFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public InvitationFragment1 injectInvitationFragment1(InvitationFragment1 fragment) {
    invitationFragment1Injector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public InvitationFragment2 injectInvitationFragment2(InvitationFragment2 fragment) {
    invitationFragment2Injector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public MessageFragment injectMessageFragment(MessageFragment fragment) {
    messageFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public MyGroupSaleListFragment injectMyGroupSaleListFragment(MyGroupSaleListFragment fragment) {
    myGroupSaleListFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public NewsFragment injectNewsFragment(NewsFragment fragment) {
    newsFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * The fragment is injected with a ShortVideoHistoryPresenter from
   * shortVideoHistoryPresenterProvider.
   */
  @Override
  public ShortVideoTypeFragment injectShortVideoTypeFragment(ShortVideoTypeFragment fragment) {
    shortVideoTypeFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Uses the MvpFragment injector over userPresenterProvider, the provider shared with
   * UserActivity.
   */
  @Override
  public UserFragment injectUserFragment(UserFragment fragment) {
    userFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Collects the one required input, activityComponent, and turns it into an
   * ActivityFragmentInjector; build() returns only that interface, so callers see just the inject
   * methods.
   */
  public static final class ComponentBuilder {
    /**
     * Left without an access modifier, so code in the same package can read it after build() has
     * checked it is non-null.
     */
    ActivityComponent activityComponent;

    /**
     * Private, so builder() is the only way to obtain a builder.
     */
    private ComponentBuilder() {
    }

    /**
     * Stores the component and returns this builder so the call can be chained into build().
     */
    public ComponentBuilder activityComponent(ActivityComponent activityComponent) {
      // Rejects null at once with a NullPointerException, so a missing dependency fails here
      // instead of later at build time.
      if (activityComponent == null) {
        throw new NullPointerException("appComponent");
      }
      // A second call replaces the earlier value; only the last one set is used by build().
      this.activityComponent = activityComponent;
      return this;
    }

    /**
     * Each call creates a new component with its own providers and injectors, all built from the
     * same activityComponent reference held by this builder.
     */
    public ActivityFragmentInjector build() {
      // Guards the case where activityComponent was never set, throwing IllegalStateException
      // rather than constructing a component.
      if (activityComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      // Passes this builder to the constructor, where initialize creates the context and apiClient
      // providers from it before any presenter factory runs.
      return new ActivityFragmentComponent(this);
    }
  }
}
