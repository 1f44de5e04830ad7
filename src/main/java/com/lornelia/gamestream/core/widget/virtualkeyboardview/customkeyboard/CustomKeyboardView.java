/*
 * Shows an on-screen custom game keyboard inside a parent view and lets the user place draggable
 * keys and rockers, then save the layout as a KeyboardConfig in a cached list. setTypeAndItem
 * switches between edit and default display and, for modes 6 and 7, rebuilds keys from a config
 * scaled to the current screen. A save runs showSaveDialog, then saveConfigAt, then either
 * trySaveConfig directly or a TipDialog whose onConfirm calls trySaveConfig with the name,
 * classify and index held in fields. Edit state lives in the static AppConstants.editMode flag,
 * which clicks, touches and exit all read or write. A save needs a non-null config key at
 * construction and a GStreamApp set beforehand, since trySaveConfig reads its user name.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.constant.AppConstants;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;
import com.lornelia.gamestream.core.utils.GSCache;
import com.lornelia.gamestream.core.utils.ToastUtil;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyConfigItem;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyboardConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.RockerKeyMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义键盘功能类
 * 
 */
public class CustomKeyboardView extends RockerKeyMapper implements View.OnClickListener, View.OnTouchListener, CustomMoveLayout.ConfirmCallback, TipDialog.TipDialogListener {

	/**
	 * Used for resources, toasts and dialogs; onTouch also checks whether it is a
	 * GameStreamActivity before forwarding touches.
	 */
	private Context context;
	/**
	 * Handed to every drag view built from a config, so it should be set through
	 * setVirtualKeyboardCall before setTypeAndItem loads keys.
	 */
	public VirtualKeyboardCall virtualKeyboardCall;
	private LinearLayout titleLayout;//标题栏
	/**
	 * Only one of the mouse and rocker sub-menus is opened at a time by onClick; adding a key,
	 * touching the background in edit mode or a helper dialog hides both.
	 */
	private LinearLayout mouseLayout;//鼠标模式下的功能菜单
	private LinearLayout editLayout;//编辑模式下的功能菜单
	private ImageView editLayoutBg;//编辑模式下的编辑按钮
	private LinearLayout rockerLayout;//摇杆模式下的功能菜单

	// 显示模式：5、6为编辑模式，7为默认模式
	private int type;

	/**
	 * 自定义单个按键的布局
	 */
	private CustomDragViewHelper dragViewHelper;
	/**
	 * 显示键盘的父视图
	 */
	private ViewGroup parentView;
	/**
	 * 键盘根view
	 */
	private View rootView;
	private View keyboardBgView;//键盘背景
	/**
	 * Only a KeyboardConfig instance is applied by applyCurrentItem; any other object is stored
	 * but ignored.
	 */
	private Object item;// 需要加载的键盘配置
	/**
	 * 服务端的信息
	 */
	private GStreamApp gstreamApp;
	/**
	 * Together with classifyName and configIndex, this holds a pending save that saveConfigAt sets
	 * and onConfirm consumes after the user confirms the tip dialog.
	 */
	private String configName;//编辑模式下保存配置的名称，classify
	private String classifyName;
	private int configIndex;//保存配置的索引

	/**
	 * 存放自定义view的布局信息
	 */
	private List<KeyConfigItem> keyConfigItems = new ArrayList<>();
	/**
	 * Stays null when AppConstants.configKey is null at construction; otherwise holds the cached
	 * list, or an empty list when the cache has none.
	 */
	private List<KeyboardConfig> configList;//自定义键盘配置列表
	/**
	 * Replaced on each successful trySaveConfig by the config just built and inserted into
	 * configList.
	 */
	private KeyboardConfig currentConfig;

	private TipDialog tipDialog;
	private SaveConfigDialog saveConfigDialog;
	/**
	 * Obtained from the save dialog the first time it is created, so it is null until
	 * showSaveDialog has run once.
	 */
	private OnSaveStateListener saveStateListener;

	private KeyboardFunctionListener functionListener;

	/**
	 * Read once in the constructor, written into each saved config and used as the scaling base
	 * when a config is loaded.
	 */
	private int screenWidth;
	private int screenHeight;

	// 新增按键/摇杆的默认位置
	private int defaultKeyLeft;
	/**
	 * The default rectangle for a new key; rockers reuse defaultKeyLeft and defaultKeyTop but end
	 * at rockerRight and rockerBottom for a larger area.
	 */
	private int defaultKeyTop;
	private int defaultKeyRight;
	private int defaultKeyBottom;
	private int rockerRight;
	private int rockerBottom;

	public CustomKeyboardView(Context context, ViewGroup parentView) {
		super(context);
		this.context = context;
		this.parentView = parentView;
		// With a root and attachToRoot true, inflate returns the parent itself, so rootView is
		// parentView and the later lookups search the parent's tree.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.dl_custom_gamekeyboard, parentView, true);
		}
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		// The same static key is used again when trySaveConfig writes the list back to the cache.
		String configKey = AppConstants.configKey;
		if (configKey != null) {
			configList = GSCache.getMyConfigList(configKey);
			if (configList == null) {
				configList = new ArrayList<KeyboardConfig>();
			}
		}
		// Views are bound here, so setTypeAndItem and any click can only work once construction is
		// complete.
		bindViews();
		loadDimens();
	}

	private void bindViews() {
		// The drag helper holds the background as its first child and one wrapper per added key or
		// rocker after it; trySaveConfig and exit both rely on that order.
		dragViewHelper = rootView.findViewById(R.id.dl_custom_game_keyboard);
		keyboardBgView = rootView.findViewById(R.id.dl_custom_game_keyboard_bg);
		editLayout = rootView.findViewById(R.id.dl_custom_game_keyboard_editlayout);
		editLayoutBg = rootView.findViewById(R.id.dl_custom_game_keyboard_editlayout_bg);
		mouseLayout = rootView.findViewById(R.id.dl_custom_game_keyboard_mouselayout);
		rockerLayout = rootView.findViewById(R.id.dl_custom_game_keyboard_rockerlayout);
		titleLayout = rootView.findViewById(R.id.dl_custom_game_keyboard_title);

		// Lets the helper call showedDialog so menus close and the soft keyboard hides when one of
		// its dialogs opens.
		dragViewHelper.setShowDialogListener(this);
		// Touches on the background go to onTouch, which forwards them to the activity only
		// outside edit mode.
		keyboardBgView.setOnTouchListener(this);

		// All of these buttons share onClick, which picks the action by view id.
		rootView.findViewById(R.id.dl_custom_game_keyboard_save).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_keyboard_mouse).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_keyboard_keyboard).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_keyboard_rocker).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_keyboard_handle).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_keyboard_exit).setOnClickListener(this);
		rootView.findViewById(R.id.dl_virtual_title_siwtch).setOnClickListener(this);
		rootView.findViewById(R.id.dl_virtual_title_edit).setOnClickListener(this);
		rootView.findViewById(R.id.dl_virtual_title_exit).setOnClickListener(this);

		rootView.findViewById(R.id.dl_custom_game_mouse_left).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_mouse_right).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_mouse_middle).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_scroller_down).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_scroller_up).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_rocker_wasd).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_rocker_arrow).setOnClickListener(this);
		rootView.findViewById(R.id.dl_custom_game_keyboard_course).setOnClickListener(this);
	}

	/**
	 * 设置当前键盘的显示模式
	 *
	 * @param type
	 * @param item
	 */
	public void setTypeAndItem(int type, Object item) {
		// A type other than 5, 6 or 7 only stores type and item; no visibility changes and no keys
		// are loaded.
		this.type = type;
		this.item = item;
		// Mode 5 opens the edit menus on an empty layout without loading any config.
		if (this.type == 5) {//编辑模式
			AppConstants.editMode = true;
			editLayout.setVisibility(View.VISIBLE);
			editLayoutBg.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.GONE);//隐藏左上角的默认模式顶部操作View
			keyboardBgView.setVisibility(View.VISIBLE);
		} else if (this.type == 6) {//编辑模式，并加载配置
			AppConstants.editMode = true;
			editLayout.setVisibility(View.VISIBLE);
			editLayoutBg.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.GONE);
			keyboardBgView.setVisibility(View.VISIBLE);
			// Keys from the config are added on top of whatever drag views the helper already
			// holds; nothing is removed first.
			applyCurrentItem();
		} else if (this.type == 7) {//默认模式，并加载配置
			// Mode 7 shows the title bar instead of the edit menus, so background touches reach
			// the game.
			AppConstants.editMode = false;
			editLayout.setVisibility(View.GONE);
			editLayoutBg.setVisibility(View.GONE);
			titleLayout.setVisibility(View.VISIBLE);
			keyboardBgView.setVisibility(View.VISIBLE);
			applyCurrentItem();
		}
	}

	private void loadDimens() {
		// Each dimension resource is resolved to whole pixels for the current density.
		defaultKeyLeft = context.getResources().getDimensionPixelOffset(R.dimen.px40);
		defaultKeyTop = context.getResources().getDimensionPixelOffset(R.dimen.px200);
		defaultKeyRight = context.getResources().getDimensionPixelOffset(R.dimen.px170);
		defaultKeyBottom = context.getResources().getDimensionPixelOffset(R.dimen.px330);
		rockerRight = context.getResources().getDimensionPixelOffset(R.dimen.px340);
		rockerBottom = context.getResources().getDimensionPixelOffset(R.dimen.px500);
	}

	private void applyCurrentItem() {
		// A null item leaves the layout as it is.
		if (item == null) {
			return;
		}
		if (item instanceof KeyboardConfig) {
			addKeysFromConfig((KeyboardConfig) item);
		}
	}

	private void addKeysFromConfig(KeyboardConfig config) {
		// Rects are in px of the screen the config was saved on; scale them to this screen.
		float sx = config.getScreenWidth() > 0 ? (float) screenWidth / config.getScreenWidth() : 1;
		float sy = config.getScreenHeight() > 0 ? (float) screenHeight / config.getScreenHeight() : 1;
		for (KeyConfigItem saved : config.getKeyConfigList()) {
			// A scaled copy is built so the saved entry in the config is left unchanged; this
			// local hides the item field.
			KeyConfigItem item = new KeyConfigItem(saved.getRespondMode(), saved.getKeyName(), saved.getKeyCode(), saved.getKeyStyle(), saved.getRockerType(),
					Math.round(saved.getKeyTop() * sy), Math.round(saved.getKeyBottom() * sy), Math.round(saved.getKeyLeft() * sx), Math.round(saved.getKeyRight() * sx));
			// Style 3 is a plain key and style 4 a rocker; entries with any other style are
			// skipped.
			if (item.getKeyStyle() == 3) {//添加按键
				dragViewHelper.addDragView(R.layout.dl_custom_textview, item.getKeyLeft(), item.getKeyTop(), item.getKeyRight(), item.getKeyBottom()).
						setVirtualKeyboardCall(virtualKeyboardCall).
						setTextAndHint(item.getKeyName(), item.getKeyCode(), false).
						setRespondMode(item.getRespondMode());
			} else if (item.getKeyStyle() == 4) {//添加摇杆
				int rockerType = item.getRockerType();
				dragViewHelper.addDragView(R.layout.dl_custom_game_rocker, item.getKeyLeft(), item.getKeyTop(), item.getKeyRight(), item.getKeyBottom()).
						setVirtualKeyboardCall(virtualKeyboardCall).
						setRockerType(rockerType);
				// Type 101 is the key-mode rocker and 102 the arrow-mode rocker, matching the two
				// rocker buttons in onClick; 100 reports coordinates instead, and any other type
				// gets no listener.
				if (rockerType == 101) {
					dragViewHelper.setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_MOVE, CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE, this);
				} else if (rockerType == 102) {
					dragViewHelper.setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_MOVE, CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_ARROW_MODE, this);
				} else if (rockerType == 100) {
					dragViewHelper.setOnCoordinateListener(this);
				}
			}
		}
	}

	private void showSaveDialog() {
		// The dialog and its callback are created once and reused for later saves.
		if (saveConfigDialog == null) {
			saveConfigDialog = new SaveConfigDialog(context, new SaveConfigDialog.SaveConfigListener() {
				@Override
				public void saveConfig(String configName, String classifyName, int index) {
					saveConfigAt(configName, classifyName, index);
				}
			});
			saveStateListener = saveConfigDialog.getOnSaveStateListener();
		}
		saveConfigDialog.show();
	}

	/**
	 * 保存配置
	 *
	 * @param configName 配置名称
	 * @param classifyName 所属的分类名称
	 * @param index 配置所在的索引，若index==-1，则是新增位置，若是>=0则是原有位置，并且做覆盖处理
	 */
	private void saveConfigAt(final String configName, final String classifyName, final int index) {
		// A non-null tip means the save has to wait for the user to confirm it in the tip dialog.
		String tips = null;
		if (index == -1) {//新增
			// A new config whose classify and name match entry i is not saved here. Its values and
			// i are kept, and the tip asks for confirmation. onConfirm then calls trySaveConfig
			// with index i, so the match overwrites entry i instead of being rejected.
			for (int i = 0; i < configList.size(); i++) {//检查是否有同名配置
				KeyboardConfig config = configList.get(i);
				if (config.getClassifyName().equals(classifyName) && config.getConfigName().equals(configName)) {
					this.configName = configName;
					this.classifyName = classifyName;
					this.configIndex = i;
					// The loop stops at the first entry matching both classify and name, so only
					// that index is held for overwriting.
					tips = context.getString(R.string.dl_gkeyboard_save_tip1) + configName;
					break;
				}
			}
			// No name clash, so the layout is saved at once and edit mode is left only when the
			// save succeeds.
			if (tips == null) {//无重复配置
				boolean canSave = trySaveConfig(configName, classifyName, -1);
				if (canSave) {
					if (saveStateListener != null) {
						saveStateListener.onSaveState(true);
					}
					// On a failed save the edit menus stay open so the user can keep editing.
					editLayout.setVisibility(View.GONE);
					editLayoutBg.setVisibility(View.GONE);
					titleLayout.setVisibility(View.VISIBLE);

					// 退出编辑模式
					AppConstants.editMode = false;
				}
				return;
			}
		} else {//覆盖保存
			// Overwriting an existing index always asks for confirmation, even when the name is
			// unchanged.
			this.configName = configName;
			this.classifyName = classifyName;
			this.configIndex = index;
			// The index has to be a valid position in configList, since the entry's current name
			// is read for the tip.
			tips = context.getString(R.string.dl_gkeyboard_save_tip) + configList.get(index).getConfigName();

		}
		showSaveTip(tips);
	}

	private void showSaveTip(String tips) {
		// Created once with this class as listener, so its confirm and cancel reach onConfirm and
		// onCancel.
		if (tipDialog == null) {
			tipDialog = new TipDialog(context, this);
		}
		tipDialog.showTipDialog(tips);
	}

	/**
	 * 保存自定义按键/摇杆的配置
	 */
	private boolean trySaveConfig(String configName, String classify, int index) {
		// The count includes the background child at position 0.
		int count = dragViewHelper.getChildCount();
		// A count of 1 means only the background is present, so the save is refused with a toast;
		// 2 means one key or rocker.
		if (count >= 2) {//必须保证有1个可操作按键
			// The entry at index is skipped so an overwrite may keep its own name; with index -1
			// every entry is checked. For index 2, a match at 2 passes but a match at 0 rejects
			// the save.
			for (int i = 0; i < configList.size(); i++) {//判断使用同一个键盘配置名称,需要判断索引index,不能本身跟自己比较
				KeyboardConfig config = configList.get(i);
				if (config.getClassifyName().equals(classify) && config.getConfigName().equals(configName) && i != index) {
					ToastUtil.getInstance().show(context.getString(R.string.dl_gkeyboard_save_fail_exist));
					return false;
				}
			}
			// Removing here and inserting at the same index later keeps the overwritten config in
			// its place in the list.
			if (index != -1) {//若此时是需要覆盖原有配置，则删除原有配置
				configList.remove(index);
			}
			// The constructor takes height before width, the reverse of the usual order.
			currentConfig = new KeyboardConfig(screenHeight, screenWidth, configName, classify, gstreamApp.getUserName());
			keyConfigItems.clear();
			// Each child is a RelativeLayout wrapping a RelativeLayout, then a LinearLayout, then
			// the key or rocker view; the casts depend on that nesting.
			for (int i = 1; i < count; i++) {//从1开始，0为background
				RelativeLayout parentLayout = (RelativeLayout) dragViewHelper.getChildAt(i);
				RelativeLayout innerLayout = (RelativeLayout) parentLayout.getChildAt(0);
				LinearLayout layout = (LinearLayout) innerLayout.getChildAt(0);
				View view = layout.getChildAt(0);
				// A key is saved with its text as name, its hint as code, style 3 and rocker type
				// -1; positions are the wrapper's bounds in px of this screen, which
				// addKeysFromConfig rescales on load.
				if (view instanceof CustomKeyView) {
					CustomKeyView keyView = (CustomKeyView) view;
					keyConfigItems.add(new KeyConfigItem(keyView.getRespondMode(), keyView.getText().toString(),
							keyView.getHint().toString(), 3, -1, parentLayout.getTop(), parentLayout.getBottom(),
							parentLayout.getLeft(), parentLayout.getRight()));
				} else if (view instanceof CustomRockerView) {//内置摇杆
					// A rocker keeps only its type and bounds; the respond mode, name and code are
					// placeholders of -1, and style 4 marks it as a rocker.
					CustomRockerView rockerView = (CustomRockerView) view;
					keyConfigItems.add(new KeyConfigItem(-1, "-1", "-1", 4,
							rockerView.getRockerType(), parentLayout.getTop(), parentLayout.getBottom(),
							parentLayout.getLeft(), parentLayout.getRight()));
				}
			}
			currentConfig.setKeyConfigList(keyConfigItems);
			if (index != -1) {
				configList.add(index, currentConfig);
			} else {
				configList.add(currentConfig);
			}
			// The whole list is written back, so every saved config is persisted together under
			// the same key.
			GSCache.putMyConfigList(configList, AppConstants.configKey);
			return true;
		} else {
			ToastUtil.getInstance().show(context.getString(R.string.dl_gkeyboard_save_atleast_one));
			return false;
		}
	}

	/**
	 * 添加一个自定义的按键view，用于编辑保存自定义键盘的配置
	 */
	public void addKey(String keyName, String keyCode, boolean needCombine) {
		// Every key added this way lands on the same default rectangle, so several new keys stack
		// until dragged apart.
		dragViewHelper.addDragView(R.layout.dl_custom_textview, defaultKeyLeft, defaultKeyTop, defaultKeyRight, defaultKeyBottom).
				setVirtualKeyboardCall(virtualKeyboardCall).
				setTextAndHint(keyName, keyCode, needCombine);
	}

	/**
	 * Cancelling does nothing; the pending name and index remain until the next saveConfigAt
	 * replaces them.
	 */
	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {
		// Uses the values saveConfigAt stored before showing the tip, so a duplicate new config is
		// saved over the matching index.
		boolean done = trySaveConfig(configName, classifyName, configIndex);
		if (saveStateListener != null) {
			saveStateListener.onSaveState(done);//保存是否成功
		}
		if (done) {
			editLayout.setVisibility(View.GONE);
			editLayoutBg.setVisibility(View.GONE);
			titleLayout.setVisibility(View.VISIBLE);
			//退出编辑模式
			AppConstants.editMode = false;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Opens the name and classify dialog; the save itself happens in its callback.
		if (id == R.id.dl_custom_game_keyboard_save) {
			showSaveDialog();
		} else if (id == R.id.dl_custom_game_keyboard_mouse) {
			// The mouse and rocker sub-menus each hide the soft keyboard and close the other
			// sub-menu.
			if (functionListener != null) {
				functionListener.dismissSoftKeyboard();
			}
			mouseLayout.setVisibility(View.VISIBLE);
			rockerLayout.setVisibility(View.GONE);
		} else if (id == R.id.dl_custom_game_keyboard_keyboard) {
			if (functionListener != null) {
				functionListener.showSoftKeyboard();
			}
			mouseLayout.setVisibility(View.GONE);
			rockerLayout.setVisibility(View.GONE);
		} else if (id == R.id.dl_custom_game_keyboard_course) {
			mouseLayout.setVisibility(View.GONE);
			rockerLayout.setVisibility(View.GONE);

			// A new introduction dialog is built on each click.
			EditIntroduceDialog introduceDialog = new EditIntroduceDialog(context);
			introduceDialog.show();

		} else if (id == R.id.dl_custom_game_keyboard_rocker) {
			if (functionListener != null) {
				functionListener.dismissSoftKeyboard();
			}
			mouseLayout.setVisibility(View.GONE);
			rockerLayout.setVisibility(View.VISIBLE);
		} else if (id == R.id.dl_custom_game_keyboard_handle) {
			mouseLayout.setVisibility(View.GONE);
			rockerLayout.setVisibility(View.GONE);
			if (functionListener != null) {
				functionListener.dismissSoftKeyboard();
			}
		} else if (id == R.id.dl_custom_game_keyboard_exit) {
			// Leaves edit mode without saving; the drag views stay where they are.
			editLayout.setVisibility(View.GONE);
			editLayoutBg.setVisibility(View.GONE);
			titleLayout.setVisibility(View.VISIBLE);
			mouseLayout.setVisibility(View.GONE);
			rockerLayout.setVisibility(View.GONE);
			AppConstants.editMode = false;
		} else if (id == R.id.dl_virtual_title_siwtch) {
			// Switching to another keyboard is left entirely to the listener.
			if (functionListener != null) {
				functionListener.switchKeyboard();
			}
		} else if (id == R.id.dl_virtual_title_exit) {
			exit();
		} else if (id == R.id.dl_virtual_title_edit) {
			// Enters edit mode from the default title bar on the current layout.
			titleLayout.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
			editLayoutBg.setVisibility(View.VISIBLE);
			AppConstants.editMode = true;
		} else if (id == R.id.dl_custom_game_mouse_left) {
			rockerLayout.setVisibility(View.GONE);
			mouseLayout.setVisibility(View.GONE);
			// The mouse buttons add keys whose label is the text and whose code is empty, with
			// combining turned on.
			dragViewHelper.addDragView(R.layout.dl_custom_textview, defaultKeyLeft, defaultKeyTop, defaultKeyRight, defaultKeyBottom).
					setVirtualKeyboardCall(virtualKeyboardCall).
					setTextAndHint(context.getString(R.string.dl_keylabel_leftkey), "", true);
		} else if (id == R.id.dl_custom_game_mouse_right) {
			rockerLayout.setVisibility(View.GONE);
			mouseLayout.setVisibility(View.GONE);
			dragViewHelper.addDragView(R.layout.dl_custom_textview, defaultKeyLeft, defaultKeyTop, defaultKeyRight, defaultKeyBottom).
					setVirtualKeyboardCall(virtualKeyboardCall).
					setTextAndHint(context.getString(R.string.dl_keylabel_rightkey), "", true);
		} else if (id == R.id.dl_custom_game_mouse_middle) {
			rockerLayout.setVisibility(View.GONE);
			mouseLayout.setVisibility(View.GONE);
			dragViewHelper.addDragView(R.layout.dl_custom_textview, defaultKeyLeft, defaultKeyTop, defaultKeyRight, defaultKeyBottom).
					setVirtualKeyboardCall(virtualKeyboardCall).
					setTextAndHint(context.getString(R.string.dl_keylabel_middlekey), "", true);
		} else if (id == R.id.dl_custom_game_scroller_up) {
			rockerLayout.setVisibility(View.GONE);
			mouseLayout.setVisibility(View.GONE);
			// The scroll keys show one string as label and store a separate string as the code.
			dragViewHelper.addDragView(R.layout.dl_custom_textview, defaultKeyLeft, defaultKeyTop, defaultKeyRight, defaultKeyBottom).
					setVirtualKeyboardCall(virtualKeyboardCall).
					setTextAndHint(context.getString(R.string.dl_keylabel_scroll_up_show), context.getString(R.string.dl_keylabel_scroll_up), true);
		} else if (id == R.id.dl_custom_game_scroller_down) {
			rockerLayout.setVisibility(View.GONE);
			mouseLayout.setVisibility(View.GONE);
			dragViewHelper.addDragView(R.layout.dl_custom_textview, defaultKeyLeft, defaultKeyTop, defaultKeyRight, defaultKeyBottom).
					setVirtualKeyboardCall(virtualKeyboardCall).
					setTextAndHint(context.getString(R.string.dl_keylabel_scroll_down_show), context.getString(R.string.dl_keylabel_scroll_down), true);
		} else if (id == R.id.dl_custom_game_rocker_arrow) {
			rockerLayout.setVisibility(View.GONE);
			mouseLayout.setVisibility(View.GONE);
			// Rockers take the larger default rectangle; the arrow button uses type 102 with arrow
			// mode and the WASD button uses 101 with key mode.
			dragViewHelper.addDragView(R.layout.dl_custom_game_rocker, defaultKeyLeft, defaultKeyTop, rockerRight, rockerBottom).
					setRockerType(102).setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_MOVE,
					CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_ARROW_MODE, this);
		} else if (id == R.id.dl_custom_game_rocker_wasd) {
			rockerLayout.setVisibility(View.GONE);
			mouseLayout.setVisibility(View.GONE);
			dragViewHelper.addDragView(R.layout.dl_custom_game_rocker, defaultKeyLeft, defaultKeyTop, rockerRight, rockerBottom).
					setRockerType(101).setOnShakeListener(CustomRockerView.CallBackMode.CALL_BACK_MODE_MOVE,
					CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE, this);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// In edit mode a background touch only closes the sub-menus; in default mode it is
		// forwarded to the game activity.
		if (AppConstants.editMode) {//编辑模式不响应其他事件
			mouseLayout.setVisibility(View.GONE);
			rockerLayout.setVisibility(View.GONE);
		}
		if (context instanceof GameStreamActivity && !AppConstants.editMode) {
			((GameStreamActivity) context).onTouchEvent(event);
		}
		// The touch is always consumed, so views below the background never receive it.
		return true;
	}

	/**
	 * 退出
	 */
	public void exit() {
		// Nothing happens if the views were never bound.
		if (dragViewHelper == null) {
			return;
		}
		if (functionListener != null) {
			functionListener.customKeyboardExit();
		}
		int count = dragViewHelper.getChildCount();
		// Walking backwards means removing a child does not shift the indices still to be visited.
		for (int i = count - 1; i >= 0; i--) {
			View view = dragViewHelper.getChildAt(i);
			if (view.getId() == R.id.dl_custom_game_keyboard_bg) {
				// The background is hidden but kept, so it stays child 0 for later loads and
				// saves.
				keyboardBgView.setVisibility(View.GONE);
			} else {
				dragViewHelper.removeView(dragViewHelper.getChildAt(i));
			}
		}
		/**
		 * 当关闭虚拟键盘时，应该取消编辑模式
		 */
		AppConstants.editMode = false;
		// The menus are reset to the edit layout for the next time the keyboard is shown.
		titleLayout.setVisibility(View.GONE);
		editLayout.setVisibility(View.VISIBLE);
		editLayoutBg.setVisibility(View.VISIBLE);
		// Hides the whole keyboard by hiding the parent it was inflated into.
		parentView.setVisibility(View.GONE);
	}

	/**
	 * The listener may stay null; every call to it is guarded.
	 */
	public void setOnShowFunctionListener(KeyboardFunctionListener listener) {
		this.functionListener = listener;
	}

	@Override
	public void setVirtualKeyboardCall(VirtualKeyboardCall virtualKeyboardCall) {
		// The call is also stored here so it can be passed to drag views built from configs.
		super.setVirtualKeyboardCall(virtualKeyboardCall);
		this.virtualKeyboardCall = virtualKeyboardCall;
	}

	@Override
	public void showedDialog() {
		mouseLayout.setVisibility(View.GONE);
		rockerLayout.setVisibility(View.GONE);
		if (functionListener != null) {
			functionListener.dismissSoftKeyboard();
		}
	}

	public void setCustomGameVisible(int visibility) {
		// Showing the keyboard turns edit mode on; hiding it leaves the flag unchanged.
		if (visibility == View.VISIBLE) {
			AppConstants.editMode = true;
		}
		parentView.setVisibility(visibility);
	}

	public void setGstreamApp(GStreamApp gstreamApp) {
		// Its user name is written into each new config by trySaveConfig.
		this.gstreamApp = gstreamApp;
	}

	/**
	 * Implemented by the host screen to control the system soft keyboard, switch keyboards and
	 * react to exit.
	 */
	public interface KeyboardFunctionListener {
		void showSoftKeyboard();

		void dismissSoftKeyboard();

		void switchKeyboard();

		void customKeyboardExit();
	}
}
