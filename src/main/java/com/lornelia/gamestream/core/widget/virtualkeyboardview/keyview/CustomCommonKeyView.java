/*
 * Makes a text view act as a momentary key. When inflated, it turns the hint and the label text
 * into a numeric key code and stores that code back in the hint. While a listener is set, each
 * touch-down and touch-up parses the hint and sends onKeyDown or onKeyUp with that code. The hint
 * is the only place the code is kept, so anything that changes the hint later changes the key that
 * is sent. Mapping runs once in the constructor, before any listener can be set.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.KeyViewListener;

public class CustomCommonKeyView extends AppCompatTextView{

    private KeyViewListener keyViewListener;
    private Context context;

    public CustomCommonKeyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    // 资源值(字符串或整数)以字符串形式读取
    private String getResString(int resId){
        return context.getString(resId);
    }


    /**
     * Both rule sets read the hint and text from the layout, which the super constructor has
     * already applied by the time this runs.
     */
    private void initView() {
        setGravity(Gravity.CENTER);
        // Being clickable makes the base onTouchEvent claim the gesture, so the view keeps getting
        // the later UP or CANCEL event that releases the key.
        setClickable(true);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // hint对应虚拟键盘/手柄/触屏等具体按键值
        if(context != null && getHint() != null){
            // The hint rules cover only the four arrow directions, matched by substring; any other
            // hint is left unchanged here.
            String hintStr = getHint().toString().trim();
            if(hintStr.contains("向上")){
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
        if(context != null && getText() != null){
            // The trimmed label is compared, ignoring letter case, against each label string
            // resource in turn, and the first match wins. A label that differs from a resource
            // only in case still gets that resource's code.
            String labelStr = getText().toString().trim();
            // The empty start value is never stored, because every branch either assigns a code or
            // returns first.
            String numStr = "";
            if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_0))){
                numStr = getResString(R.integer.dl_keycode_0);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_1))){
                numStr = getResString(R.integer.dl_keycode_1);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_2))){
                numStr = getResString(R.integer.dl_keycode_2);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_3))){
                numStr = getResString(R.integer.dl_keycode_3);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_4))){
                numStr = getResString(R.integer.dl_keycode_4);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_5))){
                numStr = getResString(R.integer.dl_keycode_5);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_6))){
                numStr = getResString(R.integer.dl_keycode_6);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_7))){
                numStr = getResString(R.integer.dl_keycode_7);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_8))){
                numStr = getResString(R.integer.dl_keycode_8);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_9))){
                numStr = getResString(R.integer.dl_keycode_9);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f1))){
                numStr = getResString(R.integer.dl_keycode_f1);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f2))){
                numStr = getResString(R.integer.dl_keycode_f2);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f3))){
                numStr = getResString(R.integer.dl_keycode_f3);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f4))){
                numStr = getResString(R.integer.dl_keycode_f4);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f5))){
                numStr = getResString(R.integer.dl_keycode_f5);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f6))){
                numStr = getResString(R.integer.dl_keycode_f6);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f7))){
                numStr = getResString(R.integer.dl_keycode_f7);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f8))){
                numStr = getResString(R.integer.dl_keycode_f8);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f9))){
                numStr = getResString(R.integer.dl_keycode_f9);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f10))){
                numStr = getResString(R.integer.dl_keycode_f10);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f11))){
                numStr = getResString(R.integer.dl_keycode_f11);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f12))){
                numStr = getResString(R.integer.dl_keycode_f12);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_a))){
                numStr = getResString(R.integer.dl_keycode_a);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_b))){
                numStr = getResString(R.integer.dl_keycode_b);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_c))){
                numStr = getResString(R.integer.dl_keycode_c);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_d))){
                numStr = getResString(R.integer.dl_keycode_d);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_e))){
                numStr = getResString(R.integer.dl_keycode_e);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_f))){
                numStr = getResString(R.integer.dl_keycode_f);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_g))){
                numStr = getResString(R.integer.dl_keycode_g);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_h))){
                numStr = getResString(R.integer.dl_keycode_h);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_i))){
                numStr = getResString(R.integer.dl_keycode_i);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_j))){
                numStr = getResString(R.integer.dl_keycode_j);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_k))){
                numStr = getResString(R.integer.dl_keycode_k);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_l))){
                numStr = getResString(R.integer.dl_keycode_l);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_m))){
                numStr = getResString(R.integer.dl_keycode_m);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_n))){
                numStr = getResString(R.integer.dl_keycode_n);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_o))){
                numStr = getResString(R.integer.dl_keycode_o);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_p))){
                numStr = getResString(R.integer.dl_keycode_p);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_q))){
                numStr = getResString(R.integer.dl_keycode_q);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_a))){
                numStr = getResString(R.integer.dl_keycode_a);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_r))){
                numStr = getResString(R.integer.dl_keycode_r);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_s))){
                numStr = getResString(R.integer.dl_keycode_s);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_t))){
                numStr = getResString(R.integer.dl_keycode_t);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_u))){
                numStr = getResString(R.integer.dl_keycode_u);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_v))){
                numStr = getResString(R.integer.dl_keycode_v);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_w))){
                numStr = getResString(R.integer.dl_keycode_w);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_x))){
                numStr = getResString(R.integer.dl_keycode_x);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_y))){
                numStr = getResString(R.integer.dl_keycode_y);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_z))){
                numStr = getResString(R.integer.dl_keycode_z);
            }else if(labelStr.contains("空格")){
                // Space is matched by substring rather than equality, so any label containing that
                // text, even with more text around it, gets the space code.
                numStr = getResString(R.integer.dl_keycode_space);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_shift))){
                // Shift uses a fixed literal instead of a resource, the same value
                // CustomCheckKeyView sets for its shift label.
                numStr = "59";
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_ctrl))){
                numStr = getResString(R.integer.dl_keycode_control_left);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_alt))){
                numStr = getResString(R.integer.dl_keycode_alt);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_tab))){
                numStr = getResString(R.integer.dl_keycode_tab);
            }else if(labelStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_esc))){
                numStr = getResString(R.integer.dl_keycode_escape);
            }else{
                // An unmatched label returns without touching the hint, so a code set by the hint
                // rules above, or the layout's own hint, stays in place.
                return;
            }
            // A matched label overrides whatever the hint rules set; for example, a label matching
            // the tab label replaces an arrow code taken from the hint.
            setHint(numStr);
        }




    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or a hint the touch goes to the base class without sending any key.
        if(keyViewListener != null && getHint() != null){
            String keyStr = getHint().toString().trim();
            // The hint is parsed on every DOWN and UP, and a non-numeric hint throws
            // NumberFormatException. Other actions, such as moves, send nothing and go straight to
            // super.
            // A cancelled touch (a parent took it) releases the key too.
            if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                keyViewListener.onKeyUp(Integer.valueOf(keyStr));
            }
            // Only DOWN reports a press, so one gesture with a numeric hint gives one onKeyDown
            // and then one onKeyUp, from either UP or CANCEL.
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                keyViewListener.onKeyDown(Integer.valueOf(keyStr));
            }
        }
        // The listener calls come before the base handling, and the base result is returned
        // unchanged, so click handling and pressed state still work.
        return super.onTouchEvent(event);
    }


    /**
     * Until this is called, touches send nothing; passing null stops key events again.
     */
    public void setOnKeyViewListener(KeyViewListener keyViewListener) {
        this.keyViewListener = keyViewListener;
    }
}
