/*
 * Runs a full-screen, four-page picture guide that the user moves through by tapping a button on
 * each page. Back and outside touches cannot close it, so only the fourth page's button does. A
 * page's background bitmap is decoded when the page is reached and recycled when it is left, so
 * walking through the guide keeps only the current page's picture decoded. show makes page 1
 * visible and decodes its picture again if an earlier run freed it, while dismiss hides page 4 so
 * a new run begins with page 1 alone.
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

public class UseIntroduceDialog extends Dialog implements View.OnClickListener {
    /**
     * Options built once in initViews and shared by every page decode.
     */
    private BitmapFactory.Options decodeOptions;
    private RelativeLayout step1Layout;
    private RelativeLayout step2Layout;
    private RelativeLayout step3Layout;
    private RelativeLayout step4Layout;
    /**
     * Holds the drawable made for page 1 in initViews.
     */
    private Drawable currentBackground;


    private WindowManager.LayoutParams layoutParams;

    public UseIntroduceDialog(@NonNull Context context) {
        super(context, R.style.dl_style_game_stream_guide_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Decodes a page picture with the shared decodeOptions and wraps it as a background drawable
     * bound to the layout's resources.
     */
    private Drawable loadStepBackground(ViewGroup layout,int bgResId){
        return new BitmapDrawable(layout.getResources(),
                BitmapFactory.decodeResource(layout.getResources(), bgResId, decodeOptions));
    }

    /**
     * Runs from onCreate after setContentView. Only page 1 gets its picture here; pages 2 to 4 get
     * theirs when they are reached.
     */
    private void initViews(){
        if (getWindow() != null){
            layoutParams = getWindow().getAttributes();
            // The window fills the screen. These values also feed the decode
            // options.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            decodeOptions = BitmapOptionsUtil.getOptions(layoutParams.width, layoutParams.height);
        }else {
            // Without a window the sized options cannot be built, so the single-argument form is
            // used.
            decodeOptions = BitmapOptionsUtil.getOptions(1);
        }

        step1Layout = findViewById(R.id.dl_gkeyboard_course_use_1);
        step2Layout = findViewById(R.id.dl_gkeyboard_course_use_2);
        step3Layout = findViewById(R.id.dl_gkeyboard_course_use_3);
        step4Layout = findViewById(R.id.dl_gkeyboard_course_use_4);

        currentBackground = loadStepBackground(step1Layout, R.mipmap.dl_gkeyboard_course_1);

        step1Layout.setBackground(currentBackground);
        step1Layout.setVisibility(View.VISIBLE);

        findViewById(R.id.dl_gkeyboard_use_step_1).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_use_step_2).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_use_step_3).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_use_step_4).setOnClickListener(this);
    }

    /**
     * Frees the page's bitmap and sets the background to null, which show checks to decide whether
     * page 1 must be decoded again. A null layout or background does nothing, and a drawable that
     * is not a bitmap is only detached.
     */
    private void recycleBackground(ViewGroup layout){
        if (layout != null && layout.getBackground() != null){
            if (layout.getBackground() instanceof BitmapDrawable){
                Bitmap bitmap = ((BitmapDrawable) layout.getBackground()).getBitmap();
                bitmap.recycle();
            }
            layout.setBackground(null);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The final button leaves page 4 as the visible page. Hiding it makes the next run start
        // with page 1 only.
        if (step4Layout != null){
            step4Layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each step button moves one page forward: it hides the current page, shows the next one,
        // recycles the hidden page's bitmap, then decodes the next page's picture. Hiding comes
        // before recycling, so a freed bitmap is not drawn. Tapping step 3, for example, moves
        // from page 3 to page 4 and loads course_4.
        ViewGroup currentLayout;
        int bgResId;
        int id = v.getId();
        if (id == R.id.dl_gkeyboard_use_step_1) {
            currentLayout = step2Layout;
            bgResId = R.mipmap.dl_gkeyboard_course_2;
            step1Layout.setVisibility(View.GONE);
            step2Layout.setVisibility(View.VISIBLE);
            recycleBackground(step1Layout);
        } else if (id == R.id.dl_gkeyboard_use_step_2) {
            currentLayout = step3Layout;
            bgResId = R.mipmap.dl_gkeyboard_course_3;
            step2Layout.setVisibility(View.GONE);
            step3Layout.setVisibility(View.VISIBLE);
            recycleBackground(step2Layout);
        } else if (id == R.id.dl_gkeyboard_use_step_3) {
            currentLayout = step4Layout;
            bgResId = R.mipmap.dl_gkeyboard_course_4;
            step3Layout.setVisibility(View.GONE);
            step4Layout.setVisibility(View.VISIBLE);
            recycleBackground(step3Layout);
        } else {
            // The last button frees page 4's picture and closes the guide. Other ids return early,
            // so currentLayout is set whenever the final line runs.
            if (id == R.id.dl_gkeyboard_use_step_4) {
                recycleBackground(step4Layout);
                dismiss();
            }
            return;
        }
        currentLayout.setBackground(loadStepBackground(currentLayout, bgResId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_gkeyboard_use_introduce);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed, so it cannot close or skip the guide.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        // The first super.show runs onCreate, so the page layouts exist by the time of the checks
        // below.
        super.show();
        if (step1Layout != null) {
            step1Layout.setVisibility(View.VISIBLE);
            // A finished guide freed page 1's picture; a later showing decodes it again.
            if (step1Layout.getBackground() == null){
                step1Layout.setBackground(loadStepBackground(step1Layout, R.mipmap.dl_gkeyboard_course_1));
            }
        }
        // Reapplies the full-screen parameters from initViews on every show.
        if (getWindow() != null && layoutParams != null){
            getWindow().setAttributes(layoutParams);
        }
    }
}
