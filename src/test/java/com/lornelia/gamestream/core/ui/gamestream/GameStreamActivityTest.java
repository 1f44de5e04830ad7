/*
 * Drives GameStreamActivity's virtual keyboard through its real views on a 960x540 landscape mdpi
 * screen. Layouts are built from the keyboard menu, the soft keyboard, the rocker panel and the
 * mouse panel, then saved through the name dialog into GSCache. They are picked again from the
 * chooser's child fragments and played by dispatching MotionEvents. Each check compares what
 * activity.session.sent recorded. Every click idles the paused main looper, so posted work,
 * dialogs and fragments exist before the next lookup. Each test starts from a new activity opened
 * with a Connect.Meal extra.
 */
package com.lornelia.gamestream.core.ui.gamestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.constant.AppConstants;
import com.lornelia.gamestream.core.utils.GSCache;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.ConfigMineFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.CustomKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.CustomMoveLayout;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.EditIntroduceDialog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.UseIntroduceDialog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.VirtualSettingDialog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyConfigItem;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyboardConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stream screen's virtual keyboard: make a layout, save it, find it, play it into the session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class GameStreamActivityTest {
    /**
     * Kept so a test can recreate the activity and read the rebuilt instance.
     */
    private ActivityController<GameStreamActivity> controller;
    private GameStreamActivity activity;

    @Before
    public void open() {
        // editMode is static and outlives a test, so it is reset first; otherwise a test left in
        // edit mode would start the next one in the editor.
        AppConstants.editMode = false;
        // Gson's fromJson accepts this single-quoted JSON because it reads leniently; the Meal
        // goes into the intent under the key "meal".
        Connect.Meal meal = new Gson().fromJson("{'ip':'h103-1.cloudpc.example','port':'47989','login_name':'player1','game_mark':'CS'}", Connect.Meal.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStreamActivity.class).putExtra("meal", meal);
        // setup() takes the activity through create, start, resume and visible, so the menu views
        // can be clicked at once.
        controller = Robolectric.buildActivity(GameStreamActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * The main looper is paused under Robolectric, so posted runnables run only here.
     */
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

    /**
     * Walks the tree depth first and adds root before its children, so matches come in layout
     * order; the same list is returned for chaining.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * Failing here when there are zero or several matches gives a clearer error than a later index
     * or cast would.
     */
    private <T extends View> T only(int rootId, Class<T> type) {
        List<T> all = find(activity.findViewById(rootId), type, new ArrayList<T>());
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * Looks for an exact text match among every TextView under the soft keyboard and takes the
     * first one; an unknown label fails with that label as the message.
     */
    private View softKey(String label) {
        for (TextView key : find(activity.findViewById(R.id.dl_game_soft_keyboard), TextView.class, new ArrayList<TextView>())) {
            if (key.getText().toString().equals(label)) return key;
        }
        throw new AssertionError(label);
    }

    /** A touch on view at (x, y) of its own space, passed down from its holder as the screen would. */
    private static void touch(View view, int action, float x, float y) {
        // This relies on the holder sitting exactly three parents above the key view. The event
        // goes in through the holder so the holder's own touch handling sees it first.
        ViewGroup holder = (ViewGroup) view.getParent().getParent().getParent();
        long now = SystemClock.uptimeMillis();
        // The event comes from the pool, with meta state 0; recycling it after dispatch returns it
        // to the pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        holder.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Opens the menu, starts a new layout, and adds the soft key Q and the WASD rocker, which
     * leaves two elements on the editor.
     */
    private void newLayoutWithKeyAndRocker() {
        click(R.id.dl_game_stream_menu_keyboard);
        click(R.id.dl_dialog_virtual_main_create);
        click(R.id.dl_custom_game_keyboard_keyboard);
        click(softKey("Q"));
        click(R.id.dl_custom_game_keyboard_rocker);
        click(R.id.dl_custom_game_rocker_wasd);
    }

    /**
     * Types the name into the latest dialog and presses its save button. The dialog is returned so
     * the caller can see whether it stayed open, which is what happens on an empty name.
     */
    private Dialog save(String name) {
        click(R.id.dl_custom_game_keyboard_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dl_gkeyboard_save_configname)).setText(name);
        click(dialog.findViewById(R.id.dl_gkeyboard_save_save));
        return dialog;
    }

    /**
     * Reads back what was stored under AppConstants.configKey.
     */
    private List<KeyboardConfig> saved() {
        return GSCache.getMyConfigList(AppConstants.configKey);
    }

    @Test
    public void madeLayoutIsSavedFoundInMyConfigsAndPlayedIntoTheSession() {
        newLayoutWithKeyAndRocker();
        // An empty name is refused with a toast, and the dialog stays on screen.
        Dialog dialog = save("");
        assertEquals("配置名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The same dialog is still the latest one, so this second save reuses it; a valid name
        // closes it and leaves edit mode.
        save("我的布局");
        assertFalse(dialog.isShowing());
        assertFalse(AppConstants.editMode);
        click(R.id.dl_virtual_title_exit);

        click(R.id.dl_game_stream_menu_keyboard);
        click(R.id.dl_dialog_virtual_main_myconfig);
        ConfigMineFragment mine = null;
        // The chooser holds its pages as child fragments, so the page listing the user's own
        // layouts has to be found among them; if none matches, mine stays null and the next line
        // throws.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.dl_game_stream_chooser).getChildFragmentManager().getFragments()) {
            if (f instanceof ConfigMineFragment) mine = (ConfigMineFragment) f;
        }
        // The first child of the page's root is the entry for the only saved layout.
        TextView item = (TextView) ((ViewGroup) mine.getView()).getChildAt(0);
        assertEquals("我的布局", item.getText().toString());
        click(item);
        click(R.id.dl_dialog_virtual_main_use);
        assertFalse(AppConstants.editMode);

        // After use, the layout must hold exactly one key view and one rocker.
        CustomKeyView key = only(R.id.dl_custom_game_keyboard, CustomKeyView.class);
        assertEquals("Q", key.getText().toString());
        // The session records Android key codes: Q goes out as 45 (KEYCODE_Q).
        touch(key, MotionEvent.ACTION_DOWN, 10, 10);
        touch(key, MotionEvent.ACTION_UP, 10, 10);
        CustomRockerView rocker = only(R.id.dl_custom_game_keyboard, CustomRockerView.class);
        // 101 is the rocker type that the WASD choice made in the editor.
        assertEquals(101, rocker.getRockerType());
        // Pressing at (150, 150) and sliding to (150, 40) pushes the stick straight up, so only W
        // is sent: key down and key up 51 (KEYCODE_W).
        touch(rocker, MotionEvent.ACTION_DOWN, 150, 150);
        touch(rocker, MotionEvent.ACTION_MOVE, 150, 40);
        touch(rocker, MotionEvent.ACTION_UP, 150, 40);
        assertEquals(Arrays.asList("key down 45", "key up 45", "key down 51", "key up 51"), activity.session.sent);
    }

    /**
     * Returns the draggable holder three parents above the key with this label, not the key
     * itself.
     */
    private View holderOf(String label) {
        for (CustomKeyView key : find(activity.findViewById(R.id.dl_custom_game_keyboard), CustomKeyView.class, new ArrayList<CustomKeyView>())) {
            if (key.getText().toString().equals(label)) return (View) key.getParent().getParent().getParent();
        }
        throw new AssertionError(label);
    }

    /**
     * Down at (10, 10), then move and up at (10+dx, 10+dy). With dx and dy at 0 this is a plain
     * tap, which opens the settings dialog; a non-zero offset drags the holder.
     */
    private static void tap(View holder, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            boolean down = action == MotionEvent.ACTION_DOWN;
            MotionEvent event = MotionEvent.obtain(now, now, action, 10 + (down ? 0 : dx), 10 + (down ? 0 : dy), 0);
            holder.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void savingUnderATakenNameAsksFirstAndAnEarlierPickDoesNotOverwrite() {
        newLayoutWithKeyAndRocker();
        save("A");
        // Goes back into the editor and adds the left mouse button, so the layout now has three
        // elements.
        click(R.id.dl_virtual_title_edit);
        click(R.id.dl_custom_game_keyboard_mouse);
        click(R.id.dl_custom_game_mouse_left);
        save("A");
        // Saving under a taken name asks first, and nothing is written until the prompt is
        // confirmed: A keeps its 2 elements.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("已有同名配置，是否覆盖：A", ((TextView) tip.findViewById(R.id.dl_prompt_content)).getText().toString());
        assertEquals(2, saved().get(0).getKeyConfigList().size());
        // Confirming replaces A instead of adding a second entry: still 1 config, now with 3
        // elements.
        click(tip.findViewById(R.id.dl_prompt_confirm));
        assertEquals(1, saved().size());
        assertEquals(3, saved().get(0).getKeyConfigList().size());

        click(R.id.dl_virtual_title_edit);
        click(R.id.dl_custom_game_keyboard_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView configs = dialog.findViewById(R.id.dl_gkeyboard_save_myconfig_list);
        // Picks the existing A from the save dialog's list (index 0) and then cancels. The layout
        // saved as B afterwards must not be written over A, which keeps its 3 elements while B has
        // 4.
        click(configs.getAdapter().getView(0, null, configs));
        click(dialog.findViewById(R.id.dl_gkeyboard_save_cancel));
        click(R.id.dl_custom_game_mouse_right);
        save("B");
        assertEquals(Arrays.asList("A", "B"), Arrays.asList(saved().get(0).getConfigName(), saved().get(1).getConfigName()));
        assertEquals(3, saved().get(0).getKeyConfigList().size());
        assertEquals(4, saved().get(1).getKeyConfigList().size());
    }

    @Test
    public void defaultLayoutIsPlacedForThisScreen() {
        click(R.id.dl_game_stream_menu_keyboard);
        click(R.id.dl_dialog_virtual_main_edit);
        // The default list cannot be edited, and saying so is all the edit button does here.
        assertEquals("默认配置列表不允许编辑", ShadowToast.getTextOfLatestToast());
        // The default layouts are the first RecyclerView in the chooser; its first child is the
        // layout chosen here.
        ViewGroup list = (ViewGroup) find(activity.findViewById(R.id.dl_game_stream_chooser), android.support.v7.widget.RecyclerView.class,
                new ArrayList<android.support.v7.widget.RecyclerView>()).get(0);
        click(list.getChildAt(0));
        click(R.id.dl_dialog_virtual_main_use);
        CustomRockerView rocker = only(R.id.dl_custom_game_keyboard, CustomRockerView.class);
        View holder = (View) rocker.getParent().getParent().getParent();
        // Saved on 1920x1080 at (120, 620)-(420, 920); this screen is half that.
        assertEquals(Arrays.asList(60, 310, 150, 150), Arrays.asList(holder.getLeft(), holder.getTop(), holder.getWidth(), holder.getHeight()));
        // Pressing at the centre (75, 75) and sliding to (20, 20) goes up and left. W (51) and A
        // (29, KEYCODE_A) go down together, then both are released.
        touch(rocker, MotionEvent.ACTION_DOWN, 75, 75);
        touch(rocker, MotionEvent.ACTION_MOVE, 20, 20);
        touch(rocker, MotionEvent.ACTION_UP, 20, 20);
        assertEquals(Arrays.asList("key down 51", "key down 29", "key up 51", "key up 29"), activity.session.sent);
    }

    @Test
    public void editedKeysKeepPlaceSizeAndModeAndPlayAsSet() {
        // Builds a layout with Q, the left mouse button and wheel-up.
        click(R.id.dl_game_stream_menu_keyboard);
        click(R.id.dl_dialog_virtual_main_create);
        click(R.id.dl_custom_game_keyboard_keyboard);
        click(softKey("Q"));
        click(R.id.dl_custom_game_keyboard_mouse);
        click(R.id.dl_custom_game_mouse_left);
        click(R.id.dl_custom_game_keyboard_mouse);
        click(R.id.dl_custom_game_scroller_up);

        // Drags the left button's holder 200 px to the right; the idle lets the position update
        // run before the next tap.
        tap(holderOf("左键"), 200, 0);
        idle();
        // A still tap on the wheel opens its settings, and remove deletes it, which is why only 2
        // items are saved.
        tap(holderOf("上滚"), 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dl_virtual_setting_remove));
        tap(holderOf("Q"), 0, 0);
        Dialog settings = ShadowDialog.getLatestDialog();
        // Enlarging and then cancelling must leave Q at its width of 130.
        click(settings.findViewById(R.id.dl_virtual_setting_expend));
        click(settings.findViewById(R.id.dl_virtual_setting_cancel));
        assertEquals(130, holderOf("Q").getWidth());
        tap(holderOf("Q"), 0, 0);
        settings = ShadowDialog.getLatestDialog();
        // Hold mode with enlarge, confirmed: Q is saved with respond mode 2 and width 143 (130 ×
        // 1.1), at a left of 34.
        click(settings.findViewById(R.id.dl_virtual_setting_hold));
        click(settings.findViewById(R.id.dl_virtual_setting_expend));
        click(settings.findViewById(R.id.dl_virtual_setting_confirm));
        save("K");

        List<KeyConfigItem> items = saved().get(0).getKeyConfigList();
        assertEquals(2, items.size());
        assertEquals(Arrays.asList("Q", 2, 34, 143), Arrays.<Object>asList(items.get(0).getKeyName(), items.get(0).getRespondMode(),
                items.get(0).getKeyLeft(), items.get(0).getKeyRight() - items.get(0).getKeyLeft()));
        assertEquals(Arrays.<Object>asList("左键", 240), Arrays.<Object>asList(items.get(1).getKeyName(), items.get(1).getKeyLeft()));

        CustomKeyView q = (CustomKeyView) find(holderOf("Q"), CustomKeyView.class, new ArrayList<CustomKeyView>()).get(0);
        touch(q, MotionEvent.ACTION_DOWN, 10, 10);
        // On the down alone, only Q's key down has been sent.
        assertEquals(Arrays.asList("key down 45"), activity.session.sent);
        touch(q, MotionEvent.ACTION_UP, 10, 10);
        CustomKeyView left = (CustomKeyView) find(holderOf("左键"), CustomKeyView.class, new ArrayList<CustomKeyView>()).get(0);
        touch(left, MotionEvent.ACTION_DOWN, 10, 10);
        // The left mouse button is sent as button 1.
        touch(left, MotionEvent.ACTION_UP, 10, 10);
        click(R.id.dl_game_stream_menu_soft);
        // Clicking the soft W adds nothing to sent; the expected list ends with the mouse button's
        // events.
        click(softKey("W"));
        assertEquals(Arrays.asList("key down 45", "key up 45", "button down 1", "button up 1"), activity.session.sent);
    }

    @Test
    public void chooserKeepsItsListsThroughARecreate() {
        click(R.id.dl_game_stream_menu_keyboard);
        // recreate() destroys the activity and builds a new instance, so the field is pointed at
        // the new one. The chooser opened before must come back with its pages rebuilt.
        activity = controller.recreate().get();
        idle();
        List<Integer> counts = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().findFragmentById(R.id.dl_game_stream_chooser).getChildFragmentManager().getFragments()) {
            counts.add(find(page.getView(), RecyclerView.class, new ArrayList<RecyclerView>()).get(0).getAdapter().getItemCount());
        }
        // In fragment order: the default page lists every default layout, and the user's page is
        // empty because nothing was saved.
        assertEquals(Arrays.asList(GSCache.getDefaultConfigList().size(), 0), counts);
    }

    /**
     * Shows the guide, steps through every page, and shows it again. The first page is returned so
     * the caller can check it has its picture back.
     */
    private static View firstPageShownAgain(Dialog guide, int page, int... steps) {
        guide.show();
        for (int step : steps) guide.findViewById(step).performClick();
        guide.show();
        return guide.findViewById(page);
    }

    @Test
    public void aGuideShownAgainHasItsFirstPicture() {
        assertNotNull(firstPageShownAgain(new EditIntroduceDialog(activity), R.id.dl_gkeyboard_edit_introduce_1, R.id.dl_gkeyboard_edit_step_1,
                R.id.dl_gkeyboard_edit_step_2, R.id.dl_gkeyboard_edit_step_3, R.id.dl_gkeyboard_edit_step_4, R.id.dl_gkeyboard_edit_step_5).getBackground());
        assertNotNull(firstPageShownAgain(new UseIntroduceDialog(activity), R.id.dl_gkeyboard_course_use_1, R.id.dl_gkeyboard_use_step_1,
                R.id.dl_gkeyboard_use_step_2, R.id.dl_gkeyboard_use_step_3, R.id.dl_gkeyboard_use_step_4).getBackground());
    }

    @Test
    public void aCancelledModeIsNotConfirmedAtTheNextShowing() {
        click(R.id.dl_game_stream_menu_keyboard);
        click(R.id.dl_dialog_virtual_main_create);
        click(R.id.dl_custom_game_keyboard_keyboard);
        click(softKey("Q"));
        // The dialog is shown twice on the same instance: hold is picked and cancelled, then
        // confirm is pressed without picking anything. The key must stay in mode 1, so the
        // cancelled choice is not kept.
        VirtualSettingDialog settings = new VirtualSettingDialog(activity, 1, 5);
        settings.setCustomMoveLayout((CustomMoveLayout) holderOf("Q"));
        settings.show();
        click(settings.findViewById(R.id.dl_virtual_setting_hold));
        click(settings.findViewById(R.id.dl_virtual_setting_cancel));
        settings.show();
        click(settings.findViewById(R.id.dl_virtual_setting_confirm));
        assertEquals(1, find(holderOf("Q"), CustomKeyView.class, new ArrayList<CustomKeyView>()).get(0).getRespondMode());
    }

    @Test
    public void aCancelledTouchReleasesTheKeyAndStopsTheWheel() {
        click(R.id.dl_game_stream_menu_soft);
        for (View key : new View[]{softKey("W"), softKey("上滚")}) {
            // Each key gets DOWN and then CANCEL directly, without an UP.
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL}) {
                MotionEvent event = MotionEvent.obtain(0, 0, action, 5, 5, 0);
                key.dispatchTouchEvent(event);
                event.recycle();
            }
        }
        // A hundred ms of looper time lets any wheel repeat run. Only one scroll appears, and W
        // gets its key up, so the cancel released both.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("key down 51", "key up 51", "scroll 1"), activity.session.sent);
    }
}
