/*
 * Hosts a two-page ViewPager of keyboard configurations, with the preset list at index 0 and the
 * user's own list at index 1. selectTab() keeps the tab colors and indicators in step with the
 * page, and it runs on both tab clicks and onPageSelected(). The exit, create, edit and use
 * buttons report to a PositionClickListener set by the host. Edit and use first pull the current
 * selection from the matching child fragment through updateSelectedItem(). Create and edit share
 * one SPController first-time flag for the edit intro dialog, and use has its own flag. Once the
 * use flag is cleared, each use shows a course overlay first, and its step button reports the use.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelia.base.db.SPController;
import com.lornelia.base.util.BitmapOptionsUtil;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.utils.ToastUtil;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.ConfigListFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.ConfigMineFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.EditIntroduceDialog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.UseIntroduceDialog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.VirtualKeyboardMainVPAdapter;

import java.util.ArrayList;
import java.util.List;

public class VirtualKeyboardMainFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * When null, each button path that reports to it stops at that point, after any intro dialog
     * it has already shown.
     */
    private PositionClickListener positionClickListener;
    private TextView myConfigTab, configListTab;
    private View myConfigIndicator, configListIndicator;
    private ViewPager viewPager;
    private VirtualKeyboardMainVPAdapter pagerAdapter;
    private List<String> tabTitles;
    /**
     * Filled from the adapter on the first updateSelectedItem() call and reused after that, so it
     * holds the adapter's fragments as of that first call.
     */
    private List<Fragment> fragments;

    // index : 0:configlist, 1:myConfigs
    private int selectedPosition = -1, currentTabIndex;
    /**
     * Selection read from the current tab's child fragment, paired with selectedPosition. Both
     * keep their last values when no fragment matches the tab.
     */
    private Object selectedObj;
    private RelativeLayout courseStepLayout;
    /**
     * Decode options sized to the screen, used when the course overlay bitmap is decoded.
     */
    private BitmapFactory.Options bitmapOptions; 

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("BY000", "[VirtualKeyboardMainFragment--onCreatView]");
        // The view is inflated once and kept across view re-creation. A reused view must be
        // detached from its old parent first, because Android throws when a view that already has
        // a parent is added again.
        if (rootView == null) {
            // With a null root, layout_ attributes on the layout's root element are not applied at
            // inflation.
            rootView = inflater.inflate(R.layout.dl_dialog_virtual_keyboard_main, null);
            initViews(rootView);
        } else {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Cached root view, shared by every onCreateView() call.
     */
    private View rootView;

    public void setOnPositionClickedListener(PositionClickListener clickListener) {
        this.positionClickListener = clickListener;
    }

    private void initViews(View rootView) {
        // Options follow the screen size; getOptions(1) is the fallback when no DisplayMetrics are
        // returned.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (dm != null) {
            bitmapOptions = BitmapOptionsUtil.getOptions(dm.widthPixels, dm.heightPixels);
        } else {
            bitmapOptions = BitmapOptionsUtil.getOptions(1);
        }
        configListTab = rootView.findViewById(R.id.dl_dialog_virtual_main_configlist);
        myConfigTab = rootView.findViewById(R.id.dl_dialog_virtual_main_myconfig);
        configListIndicator = rootView.findViewById(R.id.dl_dialog_virtual_main_configlist_indicator);
        myConfigIndicator = rootView.findViewById(R.id.dl_dialog_virtual_main_myconfig_indicator);
        viewPager = rootView.findViewById(R.id.dl_dialog_virtual_main_viewpager);
        courseStepLayout = rootView.findViewById(R.id.dl_gkeyboard_course_use_1);
        myConfigTab.setOnClickListener(this);
        configListTab.setOnClickListener(this);
        rootView.findViewById(R.id.dl_dialog_virtual_main_exit).setOnClickListener(this);
        rootView.findViewById(R.id.dl_dialog_virtual_main_create).setOnClickListener(this);
        rootView.findViewById(R.id.dl_dialog_virtual_main_edit).setOnClickListener(this);
        rootView.findViewById(R.id.dl_dialog_virtual_main_use).setOnClickListener(this);
        rootView.findViewById(R.id.dl_gkeyboard_use_step_1).setOnClickListener(this);
        // Returning true consumes every touch on the background view, so touches never reach views
        // beneath the panel.
        rootView.findViewById(R.id.dl_dialog_virtual_main_bgview).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The starting state matches tab 0: the preset list tab is highlighted and currentTabIndex
        // is 0, which agrees with the first page.
        configListTab.setTextColor(getResources().getColor(R.color.dl_virtual_keyboard_yellow_color));
        currentTabIndex = 0;
        pagerAdapter = new VirtualKeyboardMainVPAdapter(getContext(), getChildFragmentManager());
        tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.dl_virtual_keyboard_configlist));
        tabTitles.add(getResources().getString(R.string.dl_virtual_keyboard_mine));

        // Title order follows the index convention that selectTab() and currentTabIndex rely on: 0
        // for the preset list, 1 for the user's own list.
        pagerAdapter.setData(tabTitles);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Any position other than 0 or 1 changes nothing. The edit, use and updateSelectedItem() paths
     * read the currentTabIndex set here.
     */
    private void selectTab(int position) {
        if (position == 0) {
            configListIndicator.setVisibility(View.VISIBLE);
            myConfigIndicator.setVisibility(View.GONE);
            configListTab.setTextColor(getResources().getColor(R.color.dl_virtual_keyboard_yellow_color));
            myConfigTab.setTextColor(getResources().getColor(R.color.dl_white));
            currentTabIndex = 0;
        } else if (position == 1) {
            configListIndicator.setVisibility(View.GONE);
            myConfigIndicator.setVisibility(View.VISIBLE);
            currentTabIndex = 1;
            configListTab.setTextColor(getResources().getColor(R.color.dl_white));
            myConfigTab.setTextColor(getResources().getColor(R.color.dl_virtual_keyboard_yellow_color));
        }
    }

    /**
     * Has no effect before the views exist; when the page does change, onPageSelected() updates
     * the tab highlight.
     */
    public void setCurrentPage(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlight in step with swipes as well as with tab clicks.
        selectTab(position);
        Log.d("BY000", "onPageSelected : " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("BY000", "onPageScrollStateChanged");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dl_dialog_virtual_main_configlist) {
            viewPager.setCurrentItem(0);
            // selectTab() is also called directly, because the pager fires no onPageSelected()
            // when the clicked page is already current.
            pagerAdapter.notifyDataSetChanged();
            selectTab(0);
        } else if (id == R.id.dl_dialog_virtual_main_myconfig) {
            viewPager.setCurrentItem(1);
            pagerAdapter.notifyDataSetChanged();
            selectTab(1);
        } else if (id == R.id.dl_dialog_virtual_main_exit) {
            if (positionClickListener == null) {
                return;
            }
            positionClickListener.exit();
        } else if (id == R.id.dl_dialog_virtual_main_create) {
            // Create and edit share this flag, so whichever runs first shows the edit intro
            // dialog, and neither path shows it again.
            if (SPController.getInstance().getBooleanValue("key_is_first_edit_gkeyboard", true)) {

                SPController.getInstance().setBooleanValue("key_is_first_edit_gkeyboard", false);
                EditIntroduceDialog dialog = new EditIntroduceDialog(getContext());
                dialog.show();
            }
            if (positionClickListener == null) {
                return;
            }
            // The host gets onCreateCustom() first and then exit().
            positionClickListener.onCreateCustom();
            positionClickListener.exit();
        } else if (id == R.id.dl_dialog_virtual_main_edit) {
            // Configs on the preset tab cannot be edited, so a toast is shown and nothing is
            // reported.
            if (currentTabIndex == 0) {
                ToastUtil.getInstance().show("默认配置列表不允许编辑");
                return;
            }
            Log.d("BY000", "[MainFragment--edit] position = " + selectedPosition
                    + " , OBJ = " + selectedObj);
            if (positionClickListener == null) {
                return;
            }
            // Refreshes the selection from the current tab's fragment. A selectedPosition of -1
            // means nothing is picked, and the click ends with a toast.
            updateSelectedItem();
            if (selectedPosition == -1) {
                ToastUtil.getInstance().show(getString(R.string.dl_gkeyboard_select_keyboard_first));
                return;
            }
            if (SPController.getInstance().getBooleanValue("key_is_first_edit_gkeyboard", true)) {
                SPController.getInstance().setBooleanValue("key_is_first_edit_gkeyboard", false);
                EditIntroduceDialog dialog = new EditIntroduceDialog(getContext());
                dialog.show();
            }
            // Action code 2 marks an edit; the use paths report 3.
            positionClickListener.onClicked(selectedObj, selectedPosition, currentTabIndex, 2);
            positionClickListener.exit();
        } else if (id == R.id.dl_dialog_virtual_main_use) {
            // Unlike edit, use works on either tab.
            updateSelectedItem();
            if (selectedPosition == -1) {
                ToastUtil.getInstance().show(getString(R.string.dl_gkeyboard_select_keyboard_first));
                return;
            }
            // On the first use, the intro dialog is shown and the use is reported at once. On
            // later uses, the course overlay is shown and the report waits for its step button.
            if (SPController.getInstance().getBooleanValue("key_is_first_use_gkeyboard", true)) {
                SPController.getInstance().setBooleanValue("key_is_first_use_gkeyboard", false);
                UseIntroduceDialog dialog = new UseIntroduceDialog(getContext());
                dialog.show();
                if (positionClickListener == null) {
                    return;
                }
                positionClickListener.onClicked(selectedObj, selectedPosition, currentTabIndex, 3);
                positionClickListener.exit();
                return;
            }
            // The use is not reported here; that happens when dl_gkeyboard_use_step_1 is clicked.
            setCourseStepVisible(View.VISIBLE);
        } else if (id == R.id.dl_gkeyboard_use_step_1) {
            // Hides the overlay and frees its bitmap, then reports the use with the selection that
            // the use click stored.
            setCourseStepVisible(View.GONE);
            if (positionClickListener == null) {
                return;
            }
            positionClickListener.onClicked(selectedObj, selectedPosition, currentTabIndex, 3);
            positionClickListener.exit();
        }

    }

    private void updateSelectedItem() {
        // Fetched only once; later calls reuse this list.
        if (fragments == null) {
            fragments = pagerAdapter.getFragments();
        }
        // Only the fragment type that matches currentTabIndex updates the selection. If none
        // matches, the previous selection is kept.
        for (Fragment fragment : fragments) {
            if (currentTabIndex == 0 && fragment instanceof ConfigListFragment) {
                ConfigListFragment listFragment = (ConfigListFragment) fragment;
                selectedPosition = listFragment.getSelectedPosition();
                selectedObj = listFragment.getSelectedObj();
            } else if (currentTabIndex == 1 && fragment instanceof ConfigMineFragment) {
                ConfigMineFragment mineFragment = (ConfigMineFragment) fragment;
                selectedPosition = mineFragment.getSelectedPosition();
                selectedObj = mineFragment.getSelectedObj();
            }
        }
    }

    @Override
    public void onResume() {
        Log.d("BY000", "[MainFragment] onResume");
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("BY000", "[MainFragment] setUserVisibleHint: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Takes a visibility constant. VISIBLE decodes and sets the overlay bitmap; any other value
     * hides the overlay and releases the bitmap.
     */
    private void setCourseStepVisible(int visible) {
        courseStepLayout.setVisibility(visible);
        if (visible == View.VISIBLE) {
            // Decoded again on each show, using the screen-sized options from initViews().
            courseStepLayout.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.dl_gkeyboard_course_1, bitmapOptions)));
        } else {
            // 如果不可见，则需要释放bitmap内存
            if (courseStepLayout.getBackground() != null && courseStepLayout.getBackground() instanceof BitmapDrawable) {
                ((BitmapDrawable)courseStepLayout.getBackground()).getBitmap().recycle();
            }
            // The background is cleared only after recycling, because once it is cleared the
            // drawable and its bitmap can no longer be reached here.
            courseStepLayout.setBackground(null);
        }
    }

    /**
     * Host-side callbacks. tabIndex uses 0 for the preset list and 1 for the user's own list, and
     * action is 2 for edit and 3 for use.
     */
    public interface PositionClickListener {
        void onClicked(Object config, int position, int tabIndex, int action);

        void exit();

        void onCreateCustom();
    }
}
