/*
 * Checks, under Robolectric with the app theme, that the numeric resource ids the app's code uses
 * still resolve to the expected resource names. It also checks that a few resources load in the
 * forms the app reads them.
 */
package com.dorlatra.qmnetbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * A themed context is used so that resources which refer to theme attributes resolve as they
     * do in the app.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Each number the code uses names the resource that its use needs. */
    @Test
    public void numericIdsNameTheirResources() {
        // Each Integer id is followed by its expected "type/name", and the loop reads the array
        // two entries at a time. When resource ids shift, the failing pair shows which number in
        // the code no longer names its resource.
        Object[] pins = {
                2131231141, "drawable/default_header", 2131296337, "id/bg_image",
                2131296356, "id/btn_getIdentifyCode", 2131296358, "id/btn_next", 2131296363, "id/btn_submit",
                2131296816, "id/edit_accountname", 2131296818, "id/edit_identifyCode",
                2131296820, "id/edit_password", 2131296822, "id/edit_repassword", 2131296971, "id/ivBack",
                2131296972, "id/ivBg", 2131297108, "id/ll_content", 2131297319, "id/rl_empty_view",
                2131297456, "id/tabscrollview", 2131297509, "id/tvEmptyView", 2131297552, "id/tvContent",
                2131297560, "id/tvDes", 2131297603, "id/tv_go_group_sale", 2131297677, "id/ivExchange",
                2131297678, "id/ivHistory", 2131297708, "id/ivTask", 2131297713, "id/tvTaskDes", 2131297789, "id/webview",
                2131427516, "layout/fragment_game_list", 2131427517, "layout/fragment_information_item",
                2131427518, "layout/fragment_information", 2131427519, "layout/fragment_my_group_sale_list",
                2131427520, "layout/fragment_news", 2131427521, "layout/fragment_message",
                2131427525, "layout/fragment_group_sale_list"};
        Resources res = context.getResources();
        for (int i = 0; i < pins.length; i += 2) {
            // getResourceName gives "package:type/name", so the package prefix is part of the
            // expected text.
            assertEquals("com.dorlatra.qmnetbar:" + pins[i + 1], res.getResourceName((Integer) pins[i]));
        }
        // The logged-out avatar is loaded as a bitmap; key codes are read both as numbers and as text.
        assertNotNull(BitmapFactory.decodeResource(res, 2131231141));
        assertEquals(29, res.getInteger(R.integer.dl_keycode_a));
        assertEquals("29", context.getString(R.integer.dl_keycode_a));
        // The short-video tab array must hold exactly four entries.
        assertEquals(4, res.getStringArray(R.array.app_tab_short_video).length);
    }
}
