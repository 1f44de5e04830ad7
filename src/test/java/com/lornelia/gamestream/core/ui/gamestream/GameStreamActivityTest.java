package com.lornelia.gamestream.core.ui.gamestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.constant.AppConstants;
import com.lornelia.gamestream.core.utils.GSCache;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.ConfigMineFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.CustomKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyboardConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stream screen's virtual keyboard: make a layout, save it, find it, play it into the session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class GameStreamActivityTest {
    private GameStreamActivity activity;

    @Before
    public void open() {
        AppConstants.editMode = false;
        Connect.Meal meal = new Gson().fromJson("{'ip':'h103-1.cloudpc.example','port':'47989','login_name':'player1','game_mark':'CS'}", Connect.Meal.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStreamActivity.class).putExtra("meal", meal);
        activity = Robolectric.buildActivity(GameStreamActivity.class, intent).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View v) {
        v.performClick();
        idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    private <T extends View> T only(int rootId, Class<T> type) {
        List<T> all = find(activity.findViewById(rootId), type, new ArrayList<T>());
        assertEquals(1, all.size());
        return all.get(0);
    }

    private View softKey(String label) {
        for (TextView key : find(activity.findViewById(R.id.dl_game_soft_keyboard), TextView.class, new ArrayList<TextView>())) {
            if (key.getText().toString().equals(label)) return key;
        }
        throw new AssertionError(label);
    }

    /** A touch on view at (x, y) of its own space, passed down from its holder as the screen would. */
    private static void touch(View view, int action, float x, float y) {
        ViewGroup holder = (ViewGroup) view.getParent().getParent().getParent();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        holder.dispatchTouchEvent(event);
        event.recycle();
    }

    private void newLayoutWithKeyAndRocker() {
        click(R.id.dl_game_stream_menu_keyboard);
        click(R.id.dl_dialog_virtual_main_create);
        click(R.id.dl_custom_game_keyboard_keyboard);
        click(softKey("Q"));
        click(R.id.dl_custom_game_keyboard_rocker);
        click(R.id.dl_custom_game_rocker_wasd);
    }

    private Dialog save(String name) {
        click(R.id.dl_custom_game_keyboard_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dl_gkeyboard_save_configname)).setText(name);
        click(dialog.findViewById(R.id.dl_gkeyboard_save_save));
        return dialog;
    }

    private List<KeyboardConfig> saved() {
        return GSCache.getMyConfigList(AppConstants.configKey);
    }

    @Test
    public void madeLayoutIsSavedFoundInMyConfigsAndPlayedIntoTheSession() {
        newLayoutWithKeyAndRocker();
        Dialog dialog = save("");
        assertEquals("配置名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        save("我的布局");
        assertFalse(dialog.isShowing());
        assertFalse(AppConstants.editMode);
        click(R.id.dl_virtual_title_exit);

        click(R.id.dl_game_stream_menu_keyboard);
        click(R.id.dl_dialog_virtual_main_myconfig);
        ConfigMineFragment mine = null;
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.dl_game_stream_chooser).getChildFragmentManager().getFragments()) {
            if (f instanceof ConfigMineFragment) mine = (ConfigMineFragment) f;
        }
        TextView item = (TextView) ((ViewGroup) mine.getView()).getChildAt(0);
        assertEquals("我的布局", item.getText().toString());
        click(item);
        click(R.id.dl_dialog_virtual_main_use);
        assertFalse(AppConstants.editMode);

        CustomKeyView key = only(R.id.dl_custom_game_keyboard, CustomKeyView.class);
        assertEquals("Q", key.getText().toString());
        touch(key, MotionEvent.ACTION_DOWN, 10, 10);
        touch(key, MotionEvent.ACTION_UP, 10, 10);
        CustomRockerView rocker = only(R.id.dl_custom_game_keyboard, CustomRockerView.class);
        assertEquals(101, rocker.getRockerType());
        touch(rocker, MotionEvent.ACTION_DOWN, 150, 150);
        touch(rocker, MotionEvent.ACTION_MOVE, 150, 40);
        touch(rocker, MotionEvent.ACTION_UP, 150, 40);
        assertEquals(Arrays.asList("key down 45", "key up 45", "key down 51", "key up 51"), activity.session.sent);
    }
}
