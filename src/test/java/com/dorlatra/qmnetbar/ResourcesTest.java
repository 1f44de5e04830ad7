package com.dorlatra.qmnetbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Each number the code uses names the resource that its use needs. */
    @Test
    public void numericIdsNameTheirResources() {
        Object[] pins = {
                2131231141, "drawable/default_header", 2131296337, "id/bg_image",
                2131296356, "id/btn_getIdentifyCode", 2131296358, "id/btn_next", 2131296363, "id/btn_submit",
                2131296816, "id/edit_accountname", 2131296818, "id/edit_identifyCode",
                2131296820, "id/edit_password", 2131296822, "id/edit_repassword", 2131296971, "id/ivBack",
                2131296972, "id/ivBg", 2131297108, "id/ll_content", 2131297319, "id/rl_empty_view",
                2131297456, "id/tabscrollview", 2131297509, "id/tvEmptyView", 2131297552, "id/tvContent",
                2131297560, "id/tvDes", 2131297677, "id/ivExchange", 2131297678, "id/ivHistory",
                2131297708, "id/ivTask", 2131297713, "id/tvTaskDes"};
        Resources res = context.getResources();
        for (int i = 0; i < pins.length; i += 2) {
            assertEquals("com.dorlatra.qmnetbar:" + pins[i + 1], res.getResourceName((Integer) pins[i]));
        }
        // The logged-out avatar is loaded as a bitmap; key codes are read both as numbers and as text.
        assertNotNull(BitmapFactory.decodeResource(res, 2131231141));
        assertEquals(29, res.getInteger(R.integer.dl_keycode_a));
        assertEquals("29", context.getString(R.integer.dl_keycode_a));
        assertEquals(4, res.getStringArray(R.array.app_tab_short_video).length);
    }

    /**
     * Every layout inflates, by the id its code passes, with the views its binder or findViewById
     * looks up, of the class the field or cast expects. A widget another area has not written yet
     * inflates as a plain frame, checked to carry the expected class name.
     */
    @Test
    public void layoutsHoldTheViewsTheirCodeLooksUp() {
        String tb = "android.support.v7.widget.Toolbar";
        String rv = "android.support.v7.widget.RecyclerView", vp = "android.support.v4.view.ViewPager";
        String w = "com.dorlatra.qmnetbar.view.widget.";
        String kb = "com.lornelia.gamestream.core.widget.virtualkeyboardview.";
        Object[][] layouts = {
                {R.layout.activity_welcome, 2131296337, "ImageView"},
                {R.layout.activity_sms_verify, R.id.toolbar, tb, 2131296816, "EditText", 2131296356, "Button",
                        2131296818, "EditText", 2131296358, "Button"},
                {R.layout.activity_setup_password, R.id.toolbar, tb, 2131296820, "EditText", 2131296822, "EditText",
                        2131296363, "Button"},
                {R.layout.activity_invitecode, R.id.toolbar, tb, R.id.et_invite, "EditText", R.id.btn_commit, "Button",
                        R.id.tv_des, "TextView", R.id.btn_st, "Button", R.id.tvTips, w + "GradientTextView"},
                {R.layout.activity_invitation, R.id.toolbar, tb, R.id.tabscrollview, w + "TabScrollView"},
                {R.layout.activity_privilege_upgrade, R.id.toolbar, tb, R.id.tv_go, "TextView", R.id.tv_tips, "TextView",
                        R.id.iv1, "ImageView", R.id.iv2, "ImageView", R.id.iv3, "ImageView", R.id.iv4, "ImageView"},
                {R.layout.activity_groupsale, R.id.toolbar, tb, R.id.iv_right, "ImageView", R.id.tabscrollview, w + "TabScrollView"},
                {R.layout.activity_short_video, 2131296972, "ImageView", 2131297552, "TextView", 2131297713, "TextView",
                        2131297560, "TextView", 2131297108, "LinearLayout", 2131297677, "View", 2131296971, "View",
                        2131297678, "View", 2131297708, "View"},
                {R.layout.activity_short_video_history, R.id.toolbar, tb, 2131297456, w + "TabScrollView"},
                {R.layout.activity_video_play, R.id.player, "com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayerStandard"},
                {R.layout.activity_am, R.id.m_webView, "android.webkit.WebView"},
                {R.layout.activity_user, R.id.recyclerView, rv, R.id.tv_setting, "TextView", R.id.iv_header, "ImageView",
                        R.id.tv_Name, "TextView", R.id.tv_Grade, "TextView", R.id.tv_usetime, "TextView",
                        R.id.tv_cloudbeans, "TextView", R.id.tv_btn1, "TextView", R.id.iv_back_1, "ImageView",
                        com.lornelia.cloudpcsdk.R.id.iv_message, "View"},
                {R.layout.activity_integral, R.id.toolbar, tb, R.id.ll_webcontent, "LinearLayout", R.id.notify_view, "View",
                        R.id.notify_view_text, "TextView", R.id.ll_fail_loading, "LinearLayout"},
                {R.layout.activity_myuserinfo, R.id.toolbar, tb, R.id.swipe_target, rv},
                {com.lornelia.cloudpcsdk.R.layout.activity_win10, R.id.iv_start, "ImageView", R.id.bottom_bar, "RelativeLayout",
                        R.id.tv_yunbean, "TextView", R.id.iv_ie, "ImageView", R.id.iv_search, "ImageView",
                        R.id.rl_search, "RelativeLayout", R.id.ed_search, "EditText", R.id.viewpager, vp, R.id.ll_dot, "LinearLayout"},
                {R.layout.view_game_page, R.id.rv_game, rv, R.id.iv_cover, "ImageView"},
                {R.layout.view_game_page_main, R.id.iv_shortcut, "ImageView", R.id.iv_cover, "ImageView", R.id.rv_game, rv,
                        R.id.rv_list, rv},
                {R.layout.dialog_news, R.id.iv_image, "ImageView", R.id.imgCancel, "ImageView"},
                {R.layout.dialog_first_open, R.id.viewpager, vp},
                {R.layout.view_news, R.id.iv_guide, "ImageView", R.id.iv_close, "ImageView", R.id.btn_start, "Button"},
                {R.layout.dialog_popup_ad, R.id.iv_image, "ImageView", R.id.iv_close, "ImageView"},
                {R.layout.fragment_game, R.id.iv_head, "ImageView", R.id.tv_name, "TextView", R.id.tv_login_des, "TextView",
                        R.id.tv_grade, "TextView", R.id.tv_coins, "TextView", R.id.tv_recharge, "TextView",
                        R.id.ll_coins, "LinearLayout", R.id.banner, w + "BannerView", R.id.view_making_two, "View",
                        R.id.iv_making, "ImageView", R.id.tv_making, "TextView", R.id.tv_making_des, "TextView",
                        R.id.rl_making, "RelativeLayout", R.id.view_high_match_two, "View", R.id.iv_high_match, "ImageView",
                        R.id.tv_high_match, "TextView", R.id.tv_high_match_des, "TextView", R.id.rl_high_match, "RelativeLayout",
                        R.id.viewpager, vp, R.id.ll_change, "LinearLayout", R.id.iv_over_night, "ImageView",
                        R.id.rl_login, "View", R.id.iv_service, "View"},
                {2131427516, R.id.recyclerview, w + "PagedRecyclerView", R.id.rl_empty_view, "RelativeLayout"},
                {2131427517, R.id.recyclerview, w + "PagedRecyclerView", R.id.rl_empty_view, "RelativeLayout"},
                {2131427518, R.id.viewPagerTab, "com.ogaclejapan.smarttablayout.SmartTabLayout", R.id.viewPager, vp,
                        R.id.ll_empty_view, "LinearLayout", R.id.iv_search, "ImageView"},
                {2131427519, R.id.recyclerview, w + "PagedRecyclerView", 2131297319, "RelativeLayout", 2131297509, "TextView", 2131297603, "View"},
                {2131427520, 2131297789, "android.webkit.WebView"},
                {2131427521, R.id.recyclerview, w + "PagedRecyclerView", 2131297319, "RelativeLayout", 2131297509, "TextView"},
                {2131427525, R.id.recyclerview, w + "PagedRecyclerView", R.id.rl_empty_view, "RelativeLayout", R.id.tvEmptyView, "TextView",
                        R.id.tv_tips, "TextView", R.id.rl_top, "View"},
                {com.lornelia.gamestream.core.R.layout.dl_dialog_virtual_keyboard_main,
                        R.id.dl_dialog_virtual_main_configlist, "TextView", R.id.dl_dialog_virtual_main_myconfig, "TextView",
                        R.id.dl_dialog_virtual_main_configlist_indicator, "View", R.id.dl_dialog_virtual_main_myconfig_indicator, "View",
                        R.id.dl_dialog_virtual_main_viewpager, vp, R.id.dl_gkeyboard_course_use_1, "RelativeLayout",
                        R.id.dl_dialog_virtual_main_exit, "View", R.id.dl_dialog_virtual_main_create, "View",
                        R.id.dl_dialog_virtual_main_edit, "View", R.id.dl_dialog_virtual_main_use, "View",
                        R.id.dl_gkeyboard_use_step_1, "View", R.id.dl_dialog_virtual_main_bgview, "View"},
                {R.layout.dl_virtual_keyboard_recyclerview, R.id.dl_virtual_keyboard_recycler, rv},
                {R.layout.dl_custom_gamekeyboard, R.id.dl_custom_game_keyboard, kb + "customkeyboard.CustomDragViewHelper",
                        R.id.dl_custom_game_keyboard_bg, "View", R.id.dl_custom_game_keyboard_editlayout, "LinearLayout",
                        R.id.dl_custom_game_keyboard_editlayout_bg, "ImageView", R.id.dl_custom_game_keyboard_mouselayout, "LinearLayout",
                        R.id.dl_custom_game_keyboard_rockerlayout, "LinearLayout", R.id.dl_custom_game_keyboard_title, "LinearLayout",
                        R.id.dl_custom_game_keyboard_save, "View", R.id.dl_custom_game_keyboard_mouse, "View",
                        R.id.dl_custom_game_keyboard_keyboard, "View", R.id.dl_custom_game_keyboard_rocker, "View",
                        R.id.dl_custom_game_keyboard_handle, "View", R.id.dl_custom_game_keyboard_exit, "View",
                        R.id.dl_virtual_title_siwtch, "View", R.id.dl_virtual_title_edit, "View", R.id.dl_virtual_title_exit, "View",
                        R.id.dl_custom_game_mouse_left, "View", R.id.dl_custom_game_mouse_right, "View",
                        R.id.dl_custom_game_mouse_middle, "View", R.id.dl_custom_game_scroller_down, "View",
                        R.id.dl_custom_game_scroller_up, "View", R.id.dl_custom_game_rocker_wasd, "View",
                        R.id.dl_custom_game_rocker_arrow, "View", R.id.dl_custom_game_keyboard_course, "View"},
                {R.layout.dl_dialog_save_gkeyboard_config, R.id.dl_gkeyboard_save_classify_text, "TextView",
                        R.id.dl_gkeyboard_save_configname, "EditText", R.id.dl_gkeyboard_save_classify_list, "ListView",
                        R.id.dl_gkeyboard_save_myconfig_list, "ListView", R.id.dl_gkeyboard_list_bg, "View",
                        R.id.dl_gkeyboard_save_cancel, "View", R.id.dl_gkeyboard_save_classify_layout, "View",
                        R.id.dl_gkeyboard_save_save, "View"},
                {R.layout.dl_custom_virtual_setting_dialog, R.id.dl_virtual_setting_keylabel, "TextView",
                        R.id.dl_virtual_setting_immediately, "RadioButton", R.id.dl_virtual_setting_hold, "RadioButton",
                        R.id.dl_virtual_setting_size, "TextView", R.id.dl_virtual_setting_cancel, "View",
                        R.id.dl_virtual_setting_confirm, "View", R.id.dl_virtual_setting_remove, "View",
                        R.id.dl_virtual_setting_expend, "View", R.id.dl_virtual_setting_reduce, "View"},
                {R.layout.dl_gkeyboard_use_introduce, R.id.dl_gkeyboard_course_use_1, "RelativeLayout",
                        R.id.dl_gkeyboard_course_use_2, "RelativeLayout", R.id.dl_gkeyboard_course_use_3, "RelativeLayout",
                        R.id.dl_gkeyboard_course_use_4, "RelativeLayout", R.id.dl_gkeyboard_use_step_1, "View",
                        R.id.dl_gkeyboard_use_step_2, "View", R.id.dl_gkeyboard_use_step_3, "View", R.id.dl_gkeyboard_use_step_4, "View"},
                {R.layout.dl_gkeyboard_edit_introduce, R.id.dl_gkeyboard_edit_introduce_1, "RelativeLayout",
                        R.id.dl_gkeyboard_edit_introduce_2, "RelativeLayout", R.id.dl_gkeyboard_edit_introduce_3, "RelativeLayout",
                        R.id.dl_gkeyboard_edit_introduce_4, "RelativeLayout", R.id.dl_gkeyboard_edit_introduce_5, "RelativeLayout",
                        R.id.dl_gkeyboard_edit_step_1, "View", R.id.dl_gkeyboard_edit_step_2, "View", R.id.dl_gkeyboard_edit_step_3, "View",
                        R.id.dl_gkeyboard_edit_step_4, "View", R.id.dl_gkeyboard_edit_step_5, "View"},
        };
        absent = new IdentityHashMap<>();
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context ctx, AttributeSet attrs) {
                if (!name.contains(".") || load(name) != null) return null;
                View stand = new FrameLayout(ctx, attrs);
                absent.put(stand, name);
                return stand;
            }

            @Override
            public View onCreateView(String name, Context ctx, AttributeSet attrs) {
                return onCreateView(null, name, ctx, attrs);
            }
        });
        for (Object[] spec : layouts) {
            String layout = context.getResources().getResourceEntryName((Integer) spec[0]);
            View root = inflater.inflate((Integer) spec[0], new FrameLayout(context), false);
            for (int i = 1; i < spec.length; i += 2) {
                View view = root.findViewById((Integer) spec[i]);
                assertNotNull(layout + " lacks " + spec[i + 1], view);
                assertIs(layout, view, (String) spec[i + 1]);
            }
        }
        // A key or rocker sits at RelativeLayout > LinearLayout > key view, as the keyboard reads it back.
        Object[][] keys = {{R.layout.dl_custom_textview, kb + "customkeyboard.CustomKeyView"},
                {R.layout.dl_custom_game_rocker, kb + "keyview.CustomRockerView"}};
        for (Object[] k : keys) {
            RelativeLayout root = (RelativeLayout) inflater.inflate((Integer) k[0], new FrameLayout(context), false);
            assertIs((String) k[1], ((LinearLayout) root.getChildAt(0)).getChildAt(0), (String) k[1]);
        }
    }

    private Map<View, String> absent;

    private void assertIs(String where, View view, String type) {
        type = type.contains(".") ? type : type.equals("View") ? "android.view.View" : "android.widget." + type;
        Class<?> cls = load(type);
        assertTrue(where + ": " + type, cls != null ? cls.isInstance(view) : type.equals(absent.get(view)));
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
