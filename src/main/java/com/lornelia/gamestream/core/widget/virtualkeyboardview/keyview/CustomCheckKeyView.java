/*
 * Turns a check box into a toggle key for an on-screen keyboard. When inflated, it reads an icon,
 * a size and a side from the DLCustomMousekeyView attributes and hides the check mark. It then
 * rewrites the hint into a numeric key code chosen from the hint or label text. Each later check
 * or uncheck parses that hint and reports the code and the new state to the listener given to
 * setOnKeyViewListener. A hint containing "0x" is reported as a byte, and any other hint as an
 * int.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.KeyViewListener;

public class CustomCheckKeyView extends AppCompatCheckBox implements CompoundButton.OnCheckedChangeListener{

    private KeyViewListener keyViewListener;
    private Context context;


    private Handler handler = new Handler();
    /**
     * Target icon width and height in pixels; if either is 0, the icon keeps its own size.
     */
    private int keyWidth;
    private int keyHeight;
    private Drawable drawableSrc;
    /**
     * Side for the icon: 1 left, 2 top, 3 right, 4 bottom, following the switch in drawDrawable; 2
     * is the default, and any other value shows no icon.
     */
    private int drawableLocation;

    public CustomCheckKeyView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        this.context = context;
        initAttributes(context, attributeSet);
    }

    // 资源值(字符串或整数)以字符串形式读取
    private String getResString(int resId){
        return context.getString(resId);
    }

    private void initAttributes(Context context, AttributeSet attributeSet){
        // The view is its own change listener, so every check change runs onCheckedChanged, but
        // nothing is sent until a KeyViewListener is also set.
        setOnCheckedChangeListener(this);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DLCustomMousekeyView);
        keyWidth = typedArray.getDimensionPixelSize(R.styleable.DLCustomMousekeyView_drawable_width,0);
        keyHeight = typedArray.getDimensionPixelSize(R.styleable.DLCustomMousekeyView_drawable_height,0);
        drawableSrc = typedArray.getDrawable(R.styleable.DLCustomMousekeyView_drawable_src);
        drawableLocation = typedArray.getInt(R.styleable.DLCustomMousekeyView_drawable_location, 2);
        typedArray.recycle();

        drawDrawable();
        // A transparent button drawable hides the check mark, so only the text and the compound
        // icon remain visible.
        setButtonDrawable(getResources().getDrawable(android.R.color.transparent));

        // hint对应虚拟键盘/手柄/触屏等具体按键值
        if(context != null && getHint() != null){
            String hintStr = getHint().toString().trim();
            if(hintStr.contains("左键")){
                setHint("10x");
            }else if(hintStr.contains("右键")){
                setHint("30x");
            }else if(hintStr.contains("向上")){
                setHint(getResString(R.integer.dl_keycode_arrow_up));
            }else if(hintStr.contains("向下")){
                setHint(getResString(R.integer.dl_keycode_arrow_down));
            }else if(hintStr.contains("向左")){
                setHint(getResString(R.integer.dl_keycode_arrow_left));
            }else if(hintStr.contains("向右")){
                setHint(getResString(R.integer.dl_keycode_arrow_right));
            }

        }
        //初始化标签值
        if(getText() != null) {
            if(context != null) {
                // The label rules run after the hint rules, so a label match replaces any code set
                // from the hint; a label with no match leaves the hint as it was.
                String labelStr = getText().toString().trim();
                if (labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_tab))) {
                    setHint(getResString(R.integer.dl_keycode_tab));
                } else if (labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_shift))) {
                    setHint("59");
                } else if (labelStr.contains("左键")) {
                    setHint("10x");
                } else if (labelStr.contains("右键")) {
                    setHint("30x");
                } else if (labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_ctrl))) {
                    setHint(getResString(R.integer.dl_keycode_control_left));
                }
            }
        }

    }

    public void drawDrawable(){
        if (drawableSrc != null) {
            // Only a BitmapDrawable is handled; any other drawable type fails this cast.
            Bitmap bitmap = ((BitmapDrawable) drawableSrc).getBitmap();
            BitmapDrawable drawable = null;
            // Resizing needs both sizes set; otherwise the bitmap is scaled to its own width and
            // height, which gives a copy at the original size.
            if(keyWidth != 0 && keyHeight != 0) {
                drawable = new BitmapDrawable(getResources(), resizeBitmap(bitmap, keyWidth, keyHeight));
            }else{
                drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap,
                        bitmap.getWidth(), bitmap.getHeight(), true));
            }
            switch (drawableLocation){
                case 1:
                    setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                    break;
                case 2:
                    setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                    break;
                case 3:
                    setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                    break;
                case 4:
                    setCompoundDrawablesWithIntrinsicBounds(null,null,null,drawable);
                    break;
            }
        }
    }


    /**
     * 重设 bitmap大小
     * @param bitmap
     * @param width  宽度
     * @param height 高度
     * @return
     */
    public Bitmap resizeBitmap(Bitmap bitmap, int width, int height){
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio is not kept: a 100x50 bitmap resized
        // to 60x60 gets factors 0.6 and 1.2 and comes out 60x60.
        float scaleW = ((float)width)/w;
        float scaleH = ((float)height)/h;
        matrix.postScale(scaleW, scaleH);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }



    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // With no listener or no hint the change is dropped, so toggles made before a listener is
        // set are never reported.
        if(keyViewListener != null && getHint() != null) {
            String keyStr = getHint().toString().trim();
            // A hint such as "10x" contains "0x"; removing that leaves "1", which parses to byte
            // 1, and "30x" likewise gives 3. The rest must fit a byte (-128 to 127) or parsing
            // throws.
            if(keyStr.contains("0x")){
                byte byteCode = Byte.valueOf(keyStr.replace("0x",""));
                keyViewListener.checkChanged(byteCode,isChecked);
            }else {
                // Any other hint must be a plain decimal integer, or Integer.valueOf throws
                // NumberFormatException.
                int code = Integer.valueOf(keyStr);
                keyViewListener.checkChanged(code,isChecked);
            }
        }

    }

    public void setOnKeyViewListener(KeyViewListener keyViewListener) {
        this.keyViewListener = keyViewListener;
    }
}
