/*
 * Turns a text view into a mouse wheel button that scrolls repeatedly while held. The direction
 * comes once from the hint at inflation. A touch-down sends one scroll step at once and starts a
 * runnable that sends another step every 30 ms. Touch-up or cancel stops the repeats.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.KeyViewListener;

public class CustomMouseScrollView extends AppCompatTextView{

    private Context context;
    private KeyViewListener keyViewListener;
    private boolean scrolling = false;
    private byte scrollDirection = 0;  //记录滚轮方向,1向上,-1向下,0未设置
    /**
     * Created on the constructing thread, so the repeated steps run on that thread's looper.
     */
    private Handler handler = new Handler();
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if(keyViewListener != null){
                keyViewListener.onMouseScroll(scrollDirection);
                // The runnable reposts itself, so steps continue until UP or CANCEL removes it, or
                // until the listener is null when it fires; a 100 ms hold gives the first step
                // plus about three more.
                handler.postDelayed(this,30);
            }
        }
    };

    public CustomMouseScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private String getResString(int resId){
        return context.getString(resId);
    }


    private void initView() {
        setClickable(true);

        // hint对应虚拟键盘/手柄/触屏等具体按键值
        if(context != null && getHint() != null){
            String hintStr = getHint().toString().trim();
            // A hint matching neither scroll label leaves the direction at 0, and that 0 is still
            // sent on every step.
            if(hintStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_scroll_up))){
                scrollDirection = 1;
            }else if(hintStr.equalsIgnoreCase(getResString(R.string.dl_keylabel_scroll_down))){
                scrollDirection = -1;
            }
        }//虚拟鼠标向上滑动和向下滑动两个按钮




    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if (keyViewListener != null && getHint() != null) {
                keyViewListener.onMouseScroll(scrollDirection);
                // The first repeat comes 30 ms after the immediate step, so a short tap sends just
                // one step.
                handler.postDelayed(scrollRunnable, 30);
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            handler.removeCallbacks(scrollRunnable);

        }
        return super.onTouchEvent(event);
    }

    public void setOnKeyViewListener(KeyViewListener keyViewListener) {
        this.keyViewListener = keyViewListener;
    }
}
