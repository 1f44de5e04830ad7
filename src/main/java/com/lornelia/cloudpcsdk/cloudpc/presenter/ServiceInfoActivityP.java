/*
 * A single static helper that launches the stream screen. It compiles only because Connect.Meal is
 * Parcelable or Serializable, the object types that putExtra accepts.
 */
package com.lornelia.cloudpcsdk.cloudpc.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;

/** Opens the stream screen on the host that the back end allocated (the Meal, extra "meal"). */
public class ServiceInfoActivityP {
    public static void start(Context context, Connect.Meal meal) {
        Intent intent = new Intent(context, GameStreamActivity.class).putExtra("meal", meal);
        // Outside an Activity, starting an activity needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
