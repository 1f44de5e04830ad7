/*
 * Connects the views of a GameFragment's layout to the fragment's fields and click handler, and
 * later clears those fields. bind looks up each id in source through the Finder, casts the view to
 * the field's type where the field is not a plain View, and stores it on target. Views the
 * fragment reacts to also get a listener that forwards to target.onViewClicked. unbind nulls every
 * field that bind filled, so bind must run before the fragment reads any bound field.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.view.widget.BannerView;

/**
 * 自动生成的代码
 */

public class GameFragment$$ViewBinder<T extends GameFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup throws if the id is missing from source, so a layout lacking any of
     * these ids fails here rather than later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The text given with each id names the field or
        // method that needs it, for use in the lookup's error message.
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        // Every click listener forwards to the same target.onViewClicked, which tells the views
        // apart by id. The debouncing base class drops a repeated click that arrives before the
        // previous one has been handled, so a quick double tap does not start a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Name, login hint, grade and coin views are only stored; the fragment sets their text and
        // visibility itself.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_login_des, "field 'tvLoginDes'");
        target.tvLoginDes = finder.castView(view, R.id.tv_login_des, "field 'tvLoginDes'");
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
        target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
        view = finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins'");
        target.tvCoins = finder.castView(view, R.id.tv_coins, "field 'tvCoins'");
        view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
        target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_coins, "field 'llCoins'");
        target.llCoins = finder.castView(view, R.id.ll_coins, "field 'llCoins'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        // The fields for view_making_two and view_high_match_two are declared as plain View, so
        // the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.view_making_two, "field 'viewMakingTwo'");
        target.viewMakingTwo = view;
        view = finder.findRequiredView(source, R.id.iv_making, "field 'ivMaking'");
        target.ivMaking = finder.castView(view, R.id.iv_making, "field 'ivMaking'");
        view = finder.findRequiredView(source, R.id.tv_making, "field 'tvMaking'");
        target.tvMaking = finder.castView(view, R.id.tv_making, "field 'tvMaking'");
        view = finder.findRequiredView(source, R.id.tv_making_des, "field 'tvMakingDes'");
        target.tvMakingDes = finder.castView(view, R.id.tv_making_des, "field 'tvMakingDes'");
        // The two tab containers forward clicks so the fragment can switch tabs; the fragment also
        // animates their scale through these fields.
        view = finder.findRequiredView(source, R.id.rl_making, "field 'rlMaking' and method 'onViewClicked'");
        target.rlMaking = finder.castView(view, R.id.rl_making, "field 'rlMaking'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_high_match_two, "field 'viewHighMatchTwo'");
        target.viewHighMatchTwo = view;
        view = finder.findRequiredView(source, R.id.iv_high_match, "field 'ivHighMatch'");
        target.ivHighMatch = finder.castView(view, R.id.iv_high_match, "field 'ivHighMatch'");
        view = finder.findRequiredView(source, R.id.tv_high_match, "field 'tvHighMatch'");
        target.tvHighMatch = finder.castView(view, R.id.tv_high_match, "field 'tvHighMatch'");
        view = finder.findRequiredView(source, R.id.tv_high_match_des, "field 'tvHighMatchDes'");
        target.tvHighMatchDes = finder.castView(view, R.id.tv_high_match_des, "field 'tvHighMatchDes'");
        view = finder.findRequiredView(source, R.id.rl_high_match, "field 'rlHighMatch' and method 'onViewClicked'");
        target.rlHighMatch = finder.castView(view, R.id.rl_high_match, "field 'rlHighMatch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager and the ll_change row are stored for sizing and paging only and get no click
        // listener.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.ll_change, "field 'll_change'");
        target.ll_change = finder.castView(view, R.id.ll_change, "field 'll_change'");
        view = finder.findRequiredView(source, R.id.iv_over_night, "field 'iv_over_night' and method 'onViewClicked'");
        target.iv_over_night = finder.castView(view, R.id.iv_over_night, "field 'iv_over_night'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_login and iv_service only receive a click listener. No field holds them, which is why
        // unbind has nothing to clear for these two ids.
        view = finder.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_service, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the fields bind assigned, in the same order, so the fragment stops
     * referencing the views of a layout that has gone. Click listeners already set on those views
     * are left in place.
     */
    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
        target.tvLoginDes = null;
        target.tvGrade = null;
        target.tvCoins = null;
        target.tvRecharge = null;
        target.llCoins = null;
        target.banner = null;
        target.viewMakingTwo = null;
        target.ivMaking = null;
        target.tvMaking = null;
        target.tvMakingDes = null;
        target.rlMaking = null;
        target.viewHighMatchTwo = null;
        target.ivHighMatch = null;
        target.tvHighMatch = null;
        target.tvHighMatchDes = null;
        target.rlHighMatch = null;
        target.viewpager = null;
        target.ll_change = null;
        target.iv_over_night = null;
    }
}
