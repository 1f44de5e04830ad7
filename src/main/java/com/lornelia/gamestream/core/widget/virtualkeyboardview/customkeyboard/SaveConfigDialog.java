/*
 * Collects a name and a category for saving the current keyboard configuration and passes them to
 * a SaveConfigListener. Categories come from a popup list laid over a backdrop that closes it when
 * tapped. The saved configurations are reloaded from GSCache on each show; picking one fills in
 * its name and category and keeps its index. Save with an empty name only shows a toast; otherwise
 * the listener is called, and the dialog stays open until the saving code reports success through
 * the OnSaveStateListener this dialog exposes.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.constant.AppConstants;
import com.lornelia.gamestream.core.utils.GSCache;
import com.lornelia.gamestream.core.utils.ToastUtil;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.ClassifyAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.ConfigAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyboardConfig;

import java.util.ArrayList;
import java.util.List;

public class SaveConfigDialog extends Dialog implements View.OnClickListener,
        ClassifyAdapter.OnClassifyClickListener, ConfigAdapter.OnConfigClickListener,
        OnSaveStateListener {

    public interface SaveConfigListener {

        /**
         * index is -1 unless an entry in the saved-config list was picked during this showing of
         * the dialog.
         */
        void saveConfig(String configName, String classify, int index);
    }

    private TextView classifyText;
    private EditText configNameInput;
    private ListView classifyList;
    private ListView configList;
    /**
     * Backdrop shown together with the category list; tapping it hides both.
     */
    private View listBackground;

    private ClassifyAdapter classifyAdapter;
    private ConfigAdapter configAdapter;

    private List<KeyboardConfig> configs;

    private SaveConfigListener saveListener;
    /**
     * Position of the saved configuration picked during this showing, or -1; it is sent as the
     * index to saveConfig.
     */
    private int selectedIndex = -1;

    public SaveConfigDialog(@NonNull Context context, SaveConfigListener listener) {
        super(context, R.style.dl_style_base_dialog);
        this.saveListener = listener;
    }

    private void initViews() {
        classifyText = findViewById(R.id.dl_gkeyboard_save_classify_text);
        configNameInput = findViewById(R.id.dl_gkeyboard_save_configname);
        classifyList = findViewById(R.id.dl_gkeyboard_save_classify_list);
        configList = findViewById(R.id.dl_gkeyboard_save_myconfig_list);
        listBackground = findViewById(R.id.dl_gkeyboard_list_bg);
        findViewById(R.id.dl_gkeyboard_save_cancel).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_save_classify_layout).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_save_save).setOnClickListener(this);
        listBackground.setOnClickListener(this);

        classifyAdapter = new ClassifyAdapter(getContext(), this);

        classifyList.setAdapter(classifyAdapter);

        configAdapter = new ConfigAdapter(getContext(), this);
        configList.setAdapter(configAdapter);
        Log.d("BY000", "onCreate--init");
    }

    /**
     * Runs on each show, after initViews has created configAdapter. A null result from the cache
     * is replaced by an empty list, so the adapter and the size log always get a list.
     */
    private void loadConfigs() {
        if (configs != null) {
            configs.clear();
        }
        configs = GSCache.getMyConfigList(AppConstants.configKey);
        if (configs == null) {
            configs = new ArrayList<>();
        }
        Log.d("BY000", "[SaveConfig]configList = " + configs.size());
        configAdapter.setDatas(configs);
    }


    /**
     * Gives the code that performs the save a way to close this dialog through onSaveState.
     */
    public OnSaveStateListener getOnSaveStateListener() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dl_gkeyboard_save_cancel) {
            dismiss();
        } else if (id == R.id.dl_gkeyboard_save_classify_layout) {
            listBackground.setVisibility(View.VISIBLE);
            classifyList.setVisibility(View.VISIBLE);
        } else if (id == R.id.dl_gkeyboard_save_save) {
            if (TextUtils.isEmpty(configNameInput.getText())) {
                ToastUtil.getInstance().show("配置名称不能为空");
                return;
            }
            // The name and the category text are trimmed before they are passed on. The dialog is
            // not dismissed here; it waits for onSaveState(true).
            if (saveListener != null) {
                saveListener.saveConfig(configNameInput.getText().toString().trim(), classifyText.getText().toString().trim(), selectedIndex);
            }
        } else if (id == R.id.dl_gkeyboard_list_bg) {
            listBackground.setVisibility(View.GONE);
            classifyList.setVisibility(View.GONE);
        }
    }

    /**
     * Called by ClassifyAdapter when a category row is tapped. It closes the popup and shows the
     * row's tag, which must be a String or the cast throws.
     */
    @Override
    public void onClick(View v, int position) {
        listBackground.setVisibility(View.GONE);
        classifyList.setVisibility(View.GONE);
        classifyText.setText((String) v.getTag());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_dialog_save_gkeyboard_config);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.dl_style_base_dialog);
        }
        initViews();
    }

    @Override
    public void show() {
        // super.show runs onCreate the first time, so initViews has built configAdapter before
        // loadConfigs uses it.
        super.show();
        Log.d("BY000", "[SaveConfigDialog--show]");
        // A pick from an earlier showing must not turn this save into an overwrite.
        selectedIndex = -1;
        loadConfigs();
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // The dialog takes 78% of each screen side, truncated to whole pixels. On a 1920 x
            // 1080 display that is 1497 x 842 pixels.
            layoutParams.width = (int) (0.78 * getContext().getResources().getDisplayMetrics().widthPixels);
            layoutParams.height = (int) (0.78 * getContext().getResources().getDisplayMetrics().heightPixels);
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onConfigNameClicked(String configName, String classifyName, int index) {
        selectedIndex = index;
        configNameInput.setText(configName);
        if (!TextUtils.isEmpty(classifyName)) {
            classifyText.setText(classifyName);
        }
    }

    @Override
    public void onSaveState(boolean isSaved) {
        if (isSaved){
            dismiss();
        }
    }
}
