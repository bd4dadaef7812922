/*
 * Builds notifications on a single channel that open HomeActivity, either with Dismiss and Send
 * SMS actions or with one Send SOS action. Each action carries an int extra under
 * NOTIFICATION_ACTION_KEY, so the opened screen can read which action was chosen. On Android O and
 * later the constructors create the channel first, and both builders attach it. An instance made
 * with cancelable false builds ongoing notifications, while getInstance always makes a cancelable
 * one.
 */
package com.zenrozo.eap.alert.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;

public class NotificationUtils extends ContextWrapper {
    public static final int NOTIFICATION_ALARMMODE_ID = 431234;
    public static final String ANDROID_CHANNEL_ID = "sos.gps.notification.channel";
    public static final String ANDROID_CHANNEL_NAME = "Emergency mode is active!";

    public static final String NOTIFICATION_ACTION_KEY = "NOTIFICATION_ACTION_KEY";
    public static final int NOTIFICATION_ACTION_SEND_SMS = 1;
    public static final int NOTIFICATION_ACTION_CANCEL = 2;
    public static final int NOTIFICATION_ACTION_TRIGGER_ALARM = 3;
    private NotificationManager mManager;
    /**
     * Shared instance for getInstance, which keeps the first caller's context and ignores later
     * ones.
     */
    private static NotificationUtils instance;
    private boolean cancelable = true;

    public NotificationUtils(Context base) {
        super(base);
        // NotificationChannel exists only from API 26, so the channel is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
        cancelable = true;
    }

    public NotificationUtils(Context base, boolean cancelable) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
        this.cancelable = cancelable;
    }

    public static NotificationUtils getInstance(Context base) {
        // Created on the first call only, always with cancelable true.
        if (instance == null) {
            instance = new NotificationUtils(base);
        }
        return instance;
    }

    /**
     * Must only run on Android O or later. Once a channel id exists on a device, the system keeps
     * its importance, sound and vibration, so edits here reach existing installs only under a new
     * channel id.
     */
    public void createChannels() {
        // create android channel
        NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets whether notification posted to this channel should vibrate.
        androidChannel.enableVibration(false);

        // A null sound makes the channel silent on Android O and later.
        androidChannel.setSound(null, null);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        androidChannel.setLightColor(Color.GREEN);

        // Sets whether notifications posted to this channel appear on the lockscreen or not
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(androidChannel);

    }

    public NotificationManager getManager() {
        // Fetched on first use and reused by createChannels and every later call.
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }


    public Notification getNotification(String textContent) {
        // The current time cut to an int gives per-call request codes and action strings, so each
        // build makes PendingIntents distinct from earlier ones.
        int tempId = (int) System.currentTimeMillis();

        // Build the "send sms" action.
        Intent actionSms = new Intent(this, HomeActivity.class);
        actionSms.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        actionSms.putExtra(NOTIFICATION_ACTION_KEY, NOTIFICATION_ACTION_SEND_SMS);
        // Extras do not tell PendingIntents apart, so the SMS and cancel actions need different
        // request codes: with tempId 1000 they use 1001 and 1002. FLAG_ONE_SHOT lets the SMS
        // intent fire only once.
        PendingIntent actionSmsPIntent = PendingIntent.getActivity(
                this,
                tempId + 1, actionSms,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Action smsAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_thumb_up, "Send SMS", actionSmsPIntent).build();

        // Build the "cancel" action
        Intent actionCancel = new Intent(this, HomeActivity.class);
        actionCancel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        actionCancel.putExtra(NOTIFICATION_ACTION_KEY, NOTIFICATION_ACTION_CANCEL);
        PendingIntent actionCancelPIntent = PendingIntent.getActivity(this, tempId + 2, actionCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Action cancelAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_cancel, "Dismiss", actionCancelPIntent).build();

        //Content Intent
        Intent openAppIntent = new Intent(this, HomeActivity.class);
        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Content intents all use request code 0, so this unique action string keeps each one from
        // matching and updating another.
        openAppIntent.setAction(tempId + "");
        PendingIntent appPIntent = PendingIntent.getActivity(this, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getBaseContext(), ANDROID_CHANNEL_ID);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(ANDROID_CHANNEL_ID);
        }

        // Priority and the vibration pattern affect only devices before Android O, where there is
        // no channel to decide them.
        notificationBuilder.setContentTitle(ANDROID_CHANNEL_NAME)
                .setContentText(textContent)
                .setContentIntent(appPIntent)
                .addAction(cancelAction)
                .addAction(smsAction)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_alert)
                .setVibrate(new long[]{1L, 1L})
                .setPriority(Notification.PRIORITY_MIN)
                .setAutoCancel(true);

        // An ongoing notification cannot be swiped away, though setAutoCancel still removes it
        // when tapped.
        if (!cancelable) {
            notificationBuilder.setOngoing(true);
        }

        return notificationBuilder.build();

    }

    public Notification getStickyNotification(String userName) {
        // Here tempId only makes the action strings unique, while the request codes stay fixed.
        int tempId = (int) System.currentTimeMillis();
        // Build the "send SOS" action.
        Intent actionSms = new Intent(this, HomeActivity.class);
        actionSms.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        actionSms.setAction(tempId + "");
        actionSms.putExtra(NOTIFICATION_ACTION_KEY, NOTIFICATION_ACTION_TRIGGER_ALARM);

        // Fixed request code 3 with a fresh action string creates a new intent on each build, so
        // FLAG_UPDATE_CURRENT applies only if an earlier one matches.
        PendingIntent actionSmsPIntent = PendingIntent.getActivity(this, NOTIFICATION_ACTION_TRIGGER_ALARM, actionSms, PendingIntent.FLAG_UPDATE_CURRENT);

        //Content Intent
        Intent openAppIntent = new Intent(this, HomeActivity.class);
        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openAppIntent.setAction(tempId + "");
        // The content intent and Send SOS share the action string but use request codes 0 and 3,
        // so they stay separate.
        PendingIntent appPIntent = PendingIntent.getActivity(this, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Action smsAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_send, "Send SOS", actionSmsPIntent).build();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getBaseContext(), ANDROID_CHANNEL_ID);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(ANDROID_CHANNEL_ID);
        }

        // The title joins the user name as passed, so a null name shows as the text null.
        notificationBuilder.setContentTitle("Stay safe " + userName)
                .setContentText("Powered by CarerAlert")
                .setContentIntent(appPIntent)
                .addAction(smsAction)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_alert)
                .setVibrate(new long[]{1L, 1L})
                .setPriority(Notification.PRIORITY_MIN)
                .setAutoCancel(true);

        // Only the cancelable flag makes this notification sticky, so one built through
        // getInstance stays dismissible.
        if (!cancelable) {
            notificationBuilder.setOngoing(true);
        }

        return notificationBuilder.build();

    }
}
