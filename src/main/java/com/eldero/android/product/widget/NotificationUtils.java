/*
 * Posts a download-progress notification under one fixed id, so each showNotification call
 * replaces the previous one, and cancel removes it. On Android O and later, the constructor
 * creates the low-importance channel that notifications must be posted to.
 */
package com.eldero.android.product.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.eldero.android.product.R;

/**
 * 下载进度通知：同一条通知随进度更新，完成或失败时取消
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 1001;
    private final Context context;
    private final NotificationManager manager;

    public NotificationUtils(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and its visible name are both download; creating a channel that
            // already exists again does not fail.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void showNotification(String title, String content, int progress, PendingIntent intent) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // Progress is out of 100. Below 100 the notification is ongoing and cannot be swiped away;
        // at 100 it can.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setProgress(100, progress, false)
                .setOngoing(progress < 100)
                .setContentIntent(intent);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        manager.cancel(NOTIFICATION_ID);
    }
}
