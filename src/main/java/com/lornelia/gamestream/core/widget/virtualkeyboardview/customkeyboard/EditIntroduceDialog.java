/*
 * Runs a full-screen, five-page picture guide that the user moves through by tapping a button on
 * each page. The Back key and outside touches cannot close it, so only the last page's button
 * does. Each page's background bitmap is decoded when the page is reached and recycled when it is
 * left, so walking through the guide keeps only the current page's picture decoded. show makes
 * page 1 visible and decodes its picture again if an earlier run freed it. dismiss hides page 5 so
 * the next run does not start with that page visible.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lornelia.base.util.BitmapOptionsUtil;
import com.lornelia.gamestream.core.R;

public class EditIntroduceDialog extends Dialog implements View.OnClickListener {
    /**
     * Decode options built once in initViews and reused for every page picture.
     */
    private BitmapFactory.Options decodeOptions;
    private RelativeLayout step1Layout;
    private RelativeLayout step2Layout;
    private RelativeLayout step3Layout;
    private RelativeLayout step4Layout;
    private RelativeLayout step5Layout;


    private WindowManager.LayoutParams layoutParams;

    public EditIntroduceDialog(@NonNull Context context) {
        super(context, R.style.dl_style_game_stream_guide_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Decodes the resource with the shared decodeOptions set by initViews and wraps the bitmap as
     * a background drawable bound to the layout's resources.
     */
    private Drawable loadStepBackground(ViewGroup layout, int bgResId) {
        return new BitmapDrawable(layout.getResources(),
                BitmapFactory.decodeResource(layout.getResources(), bgResId, decodeOptions));
    }

    /**
     * Runs from onCreate after setContentView, so each findViewById here finds a view in the guide
     * layout. Only page 1 gets its picture now; pages 2 to 5 get theirs when they are reached.
     */
    private void initViews() {
        if (getWindow() != null) {
            layoutParams = getWindow().getAttributes();
            // Both sides match the parent, so the window is full screen. The same values
            // feed the bitmap decode options.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            decodeOptions = BitmapOptionsUtil.getOptions(layoutParams.width, layoutParams.height);
        } else {
            // Without a window there are no sizes to build the options from, so the
            // single-argument form is used instead.
            decodeOptions = BitmapOptionsUtil.getOptions(1);
        }

        step1Layout = findViewById(R.id.dl_gkeyboard_edit_introduce_1);
        step2Layout = findViewById(R.id.dl_gkeyboard_edit_introduce_2);
        step3Layout = findViewById(R.id.dl_gkeyboard_edit_introduce_3);
        step4Layout = findViewById(R.id.dl_gkeyboard_edit_introduce_4);
        step5Layout = findViewById(R.id.dl_gkeyboard_edit_introduce_5);

        step1Layout.setBackground(loadStepBackground(step1Layout, R.mipmap.dl_gkeyboard_course_5));
        step1Layout.setVisibility(View.VISIBLE);

        findViewById(R.id.dl_gkeyboard_edit_step_1).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_edit_step_2).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_edit_step_3).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_edit_step_4).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_edit_step_5).setOnClickListener(this);
    }

    /**
     * Frees the bitmap behind a page's background and detaches it, leaving the background null.
     * show checks for that null to decide whether page 1 must be decoded again. A null layout or a
     * missing background does nothing, and a drawable that is not a bitmap is only detached.
     */
    private void recycleBackground(ViewGroup layout) {
        if (layout != null && layout.getBackground() != null) {
            if (layout.getBackground() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) layout.getBackground()).getBitmap();
                bitmap.recycle();
            }
            layout.setBackground(null);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The last button leaves page 5 as the visible page. Hiding it means the next showing
        // starts with page 1 alone.
        if (step5Layout != null) {
            step5Layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        ViewGroup currentLayout;
        int bgResId;
        int id = v.getId();
        // Each step button moves one page forward. It hides the current page, shows the next one,
        // recycles the hidden page's bitmap and, last, decodes the next page's picture. The page
        // is hidden before its bitmap is recycled, so it is not drawn again with a freed bitmap.
        // For example, tapping step 2 hides page 2, shows page 3, frees page 2's picture and loads
        // course_7 onto page 3.
        if (id == R.id.dl_gkeyboard_edit_step_1) {
            currentLayout = step2Layout;
            bgResId = R.mipmap.dl_gkeyboard_course_6;
            step1Layout.setVisibility(View.GONE);
            step2Layout.setVisibility(View.VISIBLE);
            recycleBackground(step1Layout);
        } else if (id == R.id.dl_gkeyboard_edit_step_2) {
            currentLayout = step3Layout;
            bgResId = R.mipmap.dl_gkeyboard_course_7;
            step2Layout.setVisibility(View.GONE);
            step3Layout.setVisibility(View.VISIBLE);
            recycleBackground(step2Layout);
        } else if (id == R.id.dl_gkeyboard_edit_step_3) {
            currentLayout = step4Layout;
            bgResId = R.mipmap.dl_gkeyboard_course_8;
            step3Layout.setVisibility(View.GONE);
            step4Layout.setVisibility(View.VISIBLE);
            recycleBackground(step3Layout);
        } else if (id == R.id.dl_gkeyboard_edit_step_4) {
            currentLayout = step5Layout;
            bgResId = R.mipmap.dl_gkeyboard_course_9;
            step4Layout.setVisibility(View.GONE);
            step5Layout.setVisibility(View.VISIBLE);
            recycleBackground(step4Layout);
        } else {
            // The last button frees page 5's picture and closes the guide. Any other id returns
            // without loading a picture, so currentLayout is always set when the final line runs.
            if (id == R.id.dl_gkeyboard_edit_step_5) {
                recycleBackground(step5Layout);
                dismiss();
            }
            return;
        }
        currentLayout.setBackground(loadStepBackground(currentLayout, bgResId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_gkeyboard_edit_introduce);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consuming Back keeps the guide open, which together with the constructor's
        // non-cancelable settings leaves the last button as the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        // super.show creates the dialog on first use, which runs onCreate and initViews, so the
        // step layouts are non-null from here on.
        super.show();
        if (step1Layout != null) {
            step1Layout.setVisibility(View.VISIBLE);
            // A finished guide freed page 1's picture; a later showing decodes it again.
            if (step1Layout.getBackground() == null) {
                step1Layout.setBackground(loadStepBackground(step1Layout, R.mipmap.dl_gkeyboard_course_5));
            }
        }
        // Reapplies the full-screen size captured in initViews on every showing.
        if (getWindow() != null && layoutParams != null) {
            getWindow().setAttributes(layoutParams);
        }
    }
}
