/*
 * A generic base activity that gives subclasses a context getter, a short toast and their class's
 * simple name.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.basemvp;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/** Base of the SDK's screens; ActName is the name it registers under for background messages. */
public class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends Activity {
    /**
     * Computed for each instance from its runtime class, so every subclass gets its own name.
     */
    protected final String ActName = getClass().getSimpleName();

    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
