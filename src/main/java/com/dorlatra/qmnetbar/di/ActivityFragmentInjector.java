/*
 * Lists every screen type that can be injected: activities from ui.activity and fragments from
 * ui.fragment, both reached through wildcard imports. A screen with no method here cannot be
 * injected, so a new screen needs its own method that takes and returns its exact class. Each
 * method name repeats the type after "inject", which keeps every name unique. Because a method
 * returns the instance it was given, a caller can inject and keep using the same reference in one
 * expression.
 */
package com.dorlatra.qmnetbar.di;

import com.dorlatra.qmnetbar.ui.activity.*;
import com.dorlatra.qmnetbar.ui.fragment.*;

/**
 * What a built ActivityFragmentComponent offers: one inject method per screen. Each fills the
 * screen's base-class presenter and returns the screen.
 */
public interface ActivityFragmentInjector {
  /**
   * Activities come first, in alphabetical order; keep new entries in that order so a missing
   * screen is easy to spot.
   */
  AccountListActivity injectAccountListActivity(AccountListActivity activity);
  AddShortVideoActivity injectAddShortVideoActivity(AddShortVideoActivity activity);
  AdressManagerActivity injectAdressManagerActivity(AdressManagerActivity activity);
  CoinsDetailActivity injectCoinsDetailActivity(CoinsDetailActivity activity);
  CommitGroupActivity injectCommitGroupActivity(CommitGroupActivity activity);
  ExchangeGiftActivity injectExchangeGiftActivity(ExchangeGiftActivity activity);
  GameDetailActivity injectGameDetailActivity(GameDetailActivity activity);
  GroupSaleDetailActivity injectGroupSaleDetailActivity(GroupSaleDetailActivity activity);
  InfoDetailActivity injectInfoDetailActivity(InfoDetailActivity activity);
  IntegralActivity injectIntegralActivity(IntegralActivity activity);
  InvitationActivity injectInvitationActivity(InvitationActivity activity);
  InviteCodeActivity injectInviteCodeActivity(InviteCodeActivity activity);
  LoginActivity injectLoginActivity(LoginActivity activity);
  MainActivity injectMainActivity(MainActivity activity);
  MyGroupSaleDetailActivity injectMyGroupSaleDetailActivity(MyGroupSaleDetailActivity activity);
  MyUserInfoActivity injectMyUserInfoActivity(MyUserInfoActivity activity);
  NewGroupSaleActivity injectNewGroupSaleActivity(NewGroupSaleActivity activity);
  PrivilegeUpgradeActivity injectPrivilegeUpgradeActivity(PrivilegeUpgradeActivity activity);
  RechargeActivity injectRechargeActivity(RechargeActivity activity);
  SearchActivity injectSearchActivity(SearchActivity activity);
  SetPassWordActivity injectSetPassWordActivity(SetPassWordActivity activity);
  ShortVideoActivity injectShortVideoActivity(ShortVideoActivity activity);
  SmsVerifyActivity injectSmsVerifyActivity(SmsVerifyActivity activity);
  UserActivity injectUserActivity(UserActivity activity);
  VideoPlayActivity injectVideoPlayActivity(VideoPlayActivity activity);
  WelcomeActivity injectWelcomeActivity(WelcomeActivity activity);
  Win10Activity injectWin10Activity(Win10Activity activity);
  /**
   * Fragments follow, also in alphabetical order; InvitationFragment1 and InvitationFragment2 are
   * separate classes, so each one needs its own entry.
   */
  CourseFragment injectCourseFragment(CourseFragment fragment);
  GameFragment injectGameFragment(GameFragment fragment);
  GameListFragment injectGameListFragment(GameListFragment fragment);
  GroupSaleListFragment injectGroupSaleListFragment(GroupSaleListFragment fragment);
  InformationFragment injectInformationFragment(InformationFragment fragment);
  InformationItemFragment injectInformationItemFragment(InformationItemFragment fragment);
  InvitationFragment1 injectInvitationFragment1(InvitationFragment1 fragment);
  InvitationFragment2 injectInvitationFragment2(InvitationFragment2 fragment);
  MessageFragment injectMessageFragment(MessageFragment fragment);
  MyGroupSaleListFragment injectMyGroupSaleListFragment(MyGroupSaleListFragment fragment);
  NewsFragment injectNewsFragment(NewsFragment fragment);
  ShortVideoTypeFragment injectShortVideoTypeFragment(ShortVideoTypeFragment fragment);
  UserFragment injectUserFragment(UserFragment fragment);
}
