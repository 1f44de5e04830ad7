/*
 * Runs the input side of a cloud-PC session. onCreate opens a StreamSession to the meal's address
 * and game mark, then wires a CustomKeyboardView, the full keyboard's key views and three menu
 * buttons to this activity. Key, toggle, wheel and mouse events from those views, and touches on
 * the bare screen, end in session send calls; most are skipped while AppConstants.editMode is on.
 * The chooser fragment comes and goes through switchKeyboard and exit, and a choice made in it
 * loads a layout into the keyboard view through showKeyboard.
 */
package com.lornelia.gamestream.core.ui.gamestream;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.constant.AppConstants;
import com.lornelia.gamestream.core.stream.StreamSession;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardMainFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.CustomKeyboardView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCheckKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMouseScrollView;

/**
 * The stream screen of a cloud-PC session (the Meal of extra "meal"). The remote desktop's video is
 * the stream renderer's and is not here: a stand-in surface names the session. Over it lie the custom
 * keyboard, the full keyboard and the keyboard chooser; their input, and touches on the bare screen
 * (moves and taps of the mouse), go to the session.
 */
public class GameStreamActivity extends FragmentActivity implements VirtualKeyboardMainFragment.PositionClickListener,
        CustomKeyboardView.KeyboardFunctionListener, VirtualKeyboardCall, View.OnClickListener {

    /**
     * Package-private and created in onCreate; every input handler relies on it.
     */
    StreamSession session;
    private CustomKeyboardView keyboardView;
    private View softKeyboard;
    private VirtualKeyboardMainFragment chooser;
    /**
     * The last touch position, used to turn absolute touch points into mouse deltas.
     */
    private float lastX, lastY;
    /**
     * Set by any move between down and up, which turns a would-be tap into a drag.
     */
    private boolean moved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_activity_game_stream);
        // The flag is process-wide: a session left while editing must not start the next one in edit mode.
        AppConstants.editMode = false;
        // The launching intent must carry a Serializable Connect.Meal under "meal".
        Connect.Meal meal = (Connect.Meal) getIntent().getSerializableExtra("meal");
        session = new StreamSession(meal.getIp(), meal.getPort(), meal.getGame_mark());
        ((TextView) findViewById(R.id.dl_game_stream_surface)).setText(session.name);

        // The keyboard view gets an app entry with only the meal's login name set.
        GStreamApp app = new GStreamApp();
        app.userName = meal.getLogin_name();
        ViewGroup keyboardParent = findViewById(R.id.dl_game_stream_keyboard);
        keyboardView = new CustomKeyboardView(this, keyboardParent);
        keyboardView.setVirtualKeyboardCall(this);
        keyboardView.setOnShowFunctionListener(this);
        keyboardView.setGstreamApp(app);

        softKeyboard = findViewById(R.id.dl_game_soft_keyboard);
        // Walks the whole soft keyboard tree once and wires every key view, including those in
        // nested groups.
        bindKeys((ViewGroup) softKeyboard);
        findViewById(R.id.dl_game_stream_menu_keyboard).setOnClickListener(this);
        findViewById(R.id.dl_game_stream_menu_soft).setOnClickListener(this);
        findViewById(R.id.dl_game_stream_menu_exit).setOnClickListener(this);
    }

    /** The full keyboard's keys send to the session; while the custom keyboard is edited, a tap adds the key to it. */
    private void bindKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View key = group.getChildAt(i);
            if (key instanceof ViewGroup) {
                bindKeys((ViewGroup) key);
                continue;
            }
            // Each key type gets this activity as its listener; views of other types get only the
            // click handler below.
            if (key instanceof CustomCommonKeyView) ((CustomCommonKeyView) key).setOnKeyViewListener(this);
            else if (key instanceof CustomCheckKeyView) ((CustomCheckKeyView) key).setOnKeyViewListener(this);
            else if (key instanceof CustomMouseScrollView) ((CustomMouseScrollView) key).setOnKeyViewListener(this);
            // This replaces any click listener the view had before. Outside edit mode, a click
            // does nothing here.
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConstants.editMode) {
                        // Every leaf of the layout must be a TextView with a hint, because the
                        // hint is passed as the key's second value.
                        TextView key = (TextView) v;
                        // Toggle keys (modifiers, mouse buttons) and the wheel are combined with others.
                        keyboardView.addKey(key.getText().toString(), key.getHint().toString(), !(v instanceof CustomCommonKeyView));
                        // The soft keyboard closes after each added key, so one tap adds one key.
                        dismissSoftKeyboard();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dl_game_stream_menu_keyboard) {
            switchKeyboard();
        } else if (id == R.id.dl_game_stream_menu_soft) {
            // Toggles the full keyboard: a visible keyboard becomes GONE, and any other state
            // becomes VISIBLE.
            softKeyboard.setVisibility(softKeyboard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.dl_game_stream_menu_exit) {
            finish();
        }
    }

    /** A bare-screen touch is the mouse: a drag moves it, a tap clicks the left button. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives only the touches that no view consumed, so touches taken by the keyboard views
        // never move the mouse.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                // Sends the change since the previous event: a move from (100, 200) to (110, 195)
                // sends (10, -5).
                session.sendMouseMove(event.getX() - lastX, event.getY() - lastY);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap sends a press and a release of button 1, back to back.
                    session.sendMouseButton(true, 1);
                    session.sendMouseButton(false, 1);
                }
                break;
        }
        // Stored after every event, DOWN included, so the first MOVE is measured from the point
        // where the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private void showKeyboard(int type, Object config) {
        // Resets the keyboard view through its exit before it is made visible and given the new
        // type and config.
        keyboardView.exit();
        keyboardView.setCustomGameVisible(View.VISIBLE);
        keyboardView.setTypeAndItem(type, config);
    }

    // The chooser: 2 edits the picked config, 3 plays it.
    @Override
    public void onClicked(Object config, int position, int tabIndex, int action) {
        // Action 2 loads type 6 with the picked config; any other action, such as 3, loads type 7.
        showKeyboard(action == 2 ? 6 : 7, config);
    }

    @Override
    public void onCreateCustom() {
        // A new layout starts as type 5 with no config.
        showKeyboard(5, null);
    }

    @Override
    public void exit() {
        if (chooser != null) {
            // commit is asynchronous, so the fragment may stay attached for a moment; clearing the
            // field makes a second exit do nothing.
            getSupportFragmentManager().beginTransaction().remove(chooser).commit();
            chooser = null;
        }
    }

    // The custom keyboard's requests.
    @Override
    public void showSoftKeyboard() {
        softKeyboard.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissSoftKeyboard() {
        softKeyboard.setVisibility(View.GONE);
    }

    /** Opens the chooser to pick, make or edit a layout. */
    @Override
    public void switchKeyboard() {
        // Removes any open chooser first, so only one is ever attached to dl_game_stream_chooser.
        exit();
        chooser = new VirtualKeyboardMainFragment();
        chooser.setOnPositionClickedListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.dl_game_stream_chooser, chooser).commit();
    }

    @Override
    public void customKeyboardExit() {
        dismissSoftKeyboard();
    }

    // Input, sent to the session unless the keyboard is being edited.
    @Override
    public void onMouseMove(boolean moving, float x, float y) {
        // Only moving events are passed on, with x and y sent to the session as given.
        if (moving) session.sendMouseMove(x, y);
    }

    @Override
    public void onDirection(boolean pressed, int keyCode) {
        // Direction keys are sent whether or not edit mode is on.
        session.sendKey(pressed, keyCode);
    }

    @Override
    public void onKeyDown(int keyCode) {
        if (!AppConstants.editMode) session.sendKey(true, keyCode);
    }

    @Override
    public void onKeyUp(int keyCode) {
        if (!AppConstants.editMode) session.sendKey(false, keyCode);
    }

    @Override
    public void checkChanged(byte mouseButton, boolean checked) {
        // A toggled mouse button stays down until it is unchecked: checking sends a press, and
        // unchecking sends a release.
        if (!AppConstants.editMode) session.sendMouseButton(checked, mouseButton);
    }

    @Override
    public void checkChanged(int keyCode, boolean checked) {
        if (!AppConstants.editMode) session.sendKey(checked, keyCode);
    }

    @Override
    public void onMouseScroll(byte direction) {
        if (!AppConstants.editMode) session.sendScroll(direction);
    }
}
