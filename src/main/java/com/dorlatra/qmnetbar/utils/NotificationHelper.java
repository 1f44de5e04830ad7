package com.dorlatra.qmnetbar.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.NewsBean;
import com.dorlatra.qmnetbar.ui.activity.IntegralActivity;

/**
 * Posts one high-priority news notification that opens IntegralActivity with the news url.
 */
public class NotificationHelper {

    /**
     * 显示新闻推送通知
     *
     * @param news 推送的新闻
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showNewsNotification(Context context, NewsBean news) {
        Notification.Builder builder = new Notification.Builder(context);
        Intent intent = new Intent(context, IntegralActivity.class);
        // The context may not be an Activity, so starting an activity from the notification needs
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", news.getUrl());
        intent.putExtra("singleWindow", true);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap always opens the most recent url.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Set the info for the views that show in the notification panel.
        builder.setContentTitle("口袋网咖")  // the label of the entry
                .setContentText(news.getTitle()) // the title of the entry
                .setContentIntent(pendingIntent)  // The intent to send when the entry is clicked
                .setWhen(System.currentTimeMillis())  // the time stamp
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)  // make the notification automatically clear when the user taps it
                .setSmallIcon(R.drawable.v_20); // the status icon

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setFullScreenIntent(null, true);
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("news", "新闻推送", NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId("news");
        }
        Notification notification = builder.build();
        // Set after build so clear-all leaves the notification in place; tapping it still removes
        // it through auto-cancel.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // The fixed id 304 makes each new news notification replace the previous one.
        nm.notify(304, notification);
    }
}
