/*
 * Edits one key placed on a CustomMoveLayout: its response mode, its size from 1 to 10, or its
 * removal. The size buttons rescale the key right away through the move layout, while a mode
 * choice is kept in respondMode and written to the key only on confirm. Cancel undoes the scaling
 * done in this showing and restores the last confirmed mode and size; remove deletes the key and
 * closes the dialog. setCustomMoveLayout must be called before the first show, because initViews
 * reads the key view out of that layout.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

public class VirtualSettingDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView keyLabelView;//按键标签
    private RadioButton immediatelyRadio;
    private RadioButton holdRadio;
    private TextView sizeView;

    private CustomMoveLayout moveLayout;
    /**
     * Index of the key, passed to the move layout's scale calls.
     */
    private int viewIndex;
    private int respondMode = 1;//响应方式 1:立即响应 2:按住响应
    /**
     * Mode last read from or written to a CustomKeyView; cancel restores it.
     */
    private int lastRespondMode = -1;
    /**
     * Size shown in the dialog. savedSize holds the size confirmed last, which cancel restores.
     */
    private int sizeValue;
    private int savedSize;

    private View selectedKeyView;
    private boolean snapshotPending = true;//是否需要保存原始状态

    public VirtualSettingDialog(@NonNull Context context, int index, int size) {
        super(context, R.style.dl_style_base_dialog);
        this.context = context;
        viewIndex = index;
        sizeValue = size;
        savedSize = size;
    }

    private void initViews() {
        keyLabelView = findViewById(R.id.dl_virtual_setting_keylabel);
        immediatelyRadio = findViewById(R.id.dl_virtual_setting_immediately);
        holdRadio = findViewById(R.id.dl_virtual_setting_hold);
        sizeView = findViewById(R.id.dl_virtual_setting_size);
        // A size above 10 is shown as 10, the top of the range that the size buttons keep to.
        if (sizeValue > 10) {
            sizeValue = 10;
        }
        sizeView.setText("" + sizeValue);

        holdRadio.setOnClickListener(this);
        immediatelyRadio.setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_cancel).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_confirm).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_remove).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_expend).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_reduce).setOnClickListener(this);


        // Expects the move layout's first child to be a RelativeLayout whose first child is a
        // LinearLayout. That LinearLayout's first child is taken as the key being edited, and the
        // casts throw for any other structure.
        LinearLayout tempLayout = (LinearLayout) ((RelativeLayout) moveLayout.getChildAt(0)).getChildAt(0);
        selectedKeyView = tempLayout.getChildAt(0);

        if (selectedKeyView != null){
            if (selectedKeyView instanceof CustomKeyView){
                holdRadio.setClickable(true);
                keyLabelView.setText(((CustomKeyView) selectedKeyView).getText());
                respondMode = ((CustomKeyView) selectedKeyView).getRespondMode();
                lastRespondMode = respondMode;
                if (respondMode == 2) {
                    holdRadio.setChecked(true);
                } else {
                    immediatelyRadio.setChecked(true);
                }
            } else if (selectedKeyView instanceof CustomRockerView){
                // A rocker has no hold mode, so the hold radio is made unclickable and respondMode
                // keeps its default of 1. Types 101 and 102 share the direction label, 100 gets
                // the mouse label, and any other type keeps the layout's label text.
                holdRadio.setClickable(false);
                switch (((CustomRockerView) selectedKeyView).getRockerType()) {
                    case 101:
                    case 102://键盘方向
                        keyLabelView.setText(context.getString(R.string.dl_keylabel_keyboard_direction));
                        break;
                    case 100://键盘鼠标
                        keyLabelView.setText(context.getString(R.string.dl_keylabel_keyboard_mouse));
                        break;
                }
            }
        }
    }
    /**
     * Lowers the size by one, never below 1. From 2 it shows 1 and shrinks the key; from 1 it
     * stays at 1 and returns without scaling. The first change in a showing calls setTempOriginal
     * before any scaling, and revertChanges needs that before it may call cancelScale.
     */
    private void decreaseSize(){
        sizeValue--;
        if (sizeValue < 1){
            sizeValue = 1;
            return;
        }
        sizeView.setText("" + sizeValue);
        if (snapshotPending){
            snapshotPending = false;
            if (moveLayout != null){
                moveLayout.setTempOriginal();
            }
        }
        if (moveLayout != null){
            moveLayout.scaleReduce(viewIndex);
        }
    }

    /**
     * Works like decreaseSize but with a cap of 10: from 9 the key grows and 10 is shown, and from
     * 10 nothing changes.
     */
    private void increaseSize(){
        sizeValue++;
        if (sizeValue > 10){
            sizeValue = 10;
            return;
        }
        sizeView.setText("" + sizeValue);
        if (snapshotPending){
            snapshotPending = false;
            if (moveLayout != null){
                moveLayout.setTempOriginal();
            }
        }
        if (moveLayout != null){
            moveLayout.scaleExpend(viewIndex);
        }
    }

    /**
     * Writes the chosen mode only to a CustomKeyView, and records that mode and the size as the
     * values a later cancel returns to. The scaling was already applied to the layout, so nothing
     * more is done for size.
     */
    private void confirmChanges(){
        if (selectedKeyView instanceof CustomKeyView) {
            ((CustomKeyView) selectedKeyView).setRespondMode(respondMode);
            lastRespondMode = respondMode;
        }
        savedSize = sizeValue;
    }

    private void revertChanges(){
        // cancelScale runs only if a size change in this showing cleared snapshotPending, that is,
        // after setTempOriginal took its snapshot.
        if (moveLayout != null && !snapshotPending){
            moveLayout.cancelScale();
        }
        // -1 means the selected view was not a CustomKeyView, so the mode and radios are left alone.
        if (lastRespondMode != -1){
            respondMode = lastRespondMode;
            if (lastRespondMode == 2) {
                holdRadio.setChecked(true);
            } else {
                immediatelyRadio.setChecked(true);
            }
        }
        sizeValue = savedSize;
        sizeView.setText("" + sizeValue);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dl_virtual_setting_reduce) {
            decreaseSize();
        } else if (id == R.id.dl_virtual_setting_expend) {
            increaseSize();
        } else if (id == R.id.dl_virtual_setting_immediately) {
            // Radio taps only set respondMode; the key receives it on confirm.
            respondMode = 1;
        } else if (id == R.id.dl_virtual_setting_hold) {
            respondMode = 2;
        } else if (id == R.id.dl_virtual_setting_confirm) {
            confirmChanges();
            dismiss();
        } else if (id == R.id.dl_virtual_setting_cancel) {
            revertChanges();
            dismiss();
        } else if (id == R.id.dl_virtual_setting_remove) {
            // Removal closes the dialog without confirming or reverting.
            if (moveLayout != null){
                moveLayout.removeView();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_custom_virtual_setting_dialog);
        initViews();
    }

    public void setCustomMoveLayout(CustomMoveLayout layout){
        this.moveLayout = layout;
    }

    @Override
    public void show() {
        // Reset before each showing, so the first size change in the new showing takes a fresh
        // snapshot.
        snapshotPending = true;
        super.show();
        if (getWindow()!= null){
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // The dialog is 60% of the screen width, truncated, and the full screen height. On a
            // 1920 x 1080 display that is 1152 x 1080 pixels.
            layoutParams.width = (int) (0.6*getContext().getResources().getDisplayMetrics().widthPixels);
            layoutParams.height = getContext().getResources().getDisplayMetrics().heightPixels;
            getWindow().getDecorView().setPadding(0,0,0,0);
            getWindow().setAttributes(layoutParams);
        }
    }

}
