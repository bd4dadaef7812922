package com.zenrozo.eap.alert.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.b.a.RequestHandler;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.LocationHistory;
import com.zenrozo.eap.alert.gps.Alarm;
import com.zenrozo.eap.alert.gps.LocationService;
import com.zenrozo.eap.alert.screens.login.SocialLoginActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens, the service and the models: permissions, dialogs, alarms,
 * contacts and display text.
 */
public class Utils {

    /**
     * Request codes of the two alarms; they differ so the one-shot restart never replaces the
     * repeating schedule.
     */
    private static final int ALARM_REPEATED = 1;
    private static final int ALARM_ONCE = 2;

    private static final int[] AVATAR_COLORS = {
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF7986CB, 0xFF4FC3F7,
            0xFF4DB6AC, 0xFF81C784, 0xFFFFB74D, 0xFFA1887F, 0xFF90A4AE};
    private static final int SMS_COLOR = 0xFF4DB6AC;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isPermissionEnabled(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only the app's own services are visible to this check, which is all it is used for.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Null-safe equality: two nulls are equal, null and a string are not.
     */
    public static boolean compareStrings(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static String capitalizeFirstLetter(String text) {
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The dialog stays cancelable, so Back dismisses it.
     */
    public static ProgressDialog showProcessDialog(Activity activity, String message) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * A null or already dismissed dialog is ignored.
     */
    public static void dismissPrecessDialog(Activity activity, ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void showWaringDialogPositive(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }

    public static AlertDialog showWaringDialogPositiveNegative(Activity activity, String message, int positiveRes,
                                                               int negativeRes, boolean cancelable,
                                                               DialogCallback callback) {
        return showWaringDialogPositiveNegative(activity, null, message, positiveRes, negativeRes, cancelable, callback);
    }

    /**
     * The positive button calls onDialogOkClicked, the negative one onDialogCancelClicked;
     * cancelling with Back calls neither.
     */
    public static AlertDialog showWaringDialogPositiveNegative(Activity activity, String title, String message,
                                                               int positiveRes, int negativeRes, boolean cancelable,
                                                               final DialogCallback callback) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onDialogOkClicked();
                    }
                })
                .setNegativeButton(negativeRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onDialogCancelClicked();
                    }
                })
                .show();
    }

    /**
     * Shown when a permission was denied for good: OK opens the app's settings page, where it can
     * still be granted. The request is not resumed.
     */
    public static void showPermissionSettingDialog(RequestHandler request, final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_setting_message)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToSetting(activity);
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    public static void goToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * When neither GPS nor network location is on, asks the user to open the location settings.
     */
    public static void turnOnGPS(final Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.gps_off_message)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Wakes Alarm every Constants.Gps.GPS_INTERVAL (six minutes, the location request interval),
     * so LocationService is started again if it was stopped.
     */
    public static void startServiceRepeatedWithAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + Constants.Gps.GPS_INTERVAL,
                Constants.Gps.GPS_INTERVAL, getAlarmIntent(context, ALARM_REPEATED));
    }

    /**
     * Wakes Alarm once, a minute from now, to restart LocationService. Nothing is scheduled
     * without a current user, so a service stopped by logout stays stopped.
     */
    public static void startServiceWithAlarm(Context context) {
        if (AppConst.getCurrentUser() == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + Constants.MINUTES_IN_MS, getAlarmIntent(context, ALARM_ONCE));
    }

    private static PendingIntent getAlarmIntent(Context context, int requestCode) {
        return PendingIntent.getBroadcast(context, requestCode, new Intent(context, Alarm.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The cached or last stored location; see AppConst.getCurrentLocation.
     */
    public static Location getLastKnownLocation(Context context) {
        return AppConst.getCurrentLocation();
    }

    /**
     * Upper-case ISO country of the SIM, empty when there is none.
     */
    public static String getCountryCodeFromSIM(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimCountryIso().toUpperCase(Locale.US);
    }

    /**
     * Reads the name and number of the phone entry picked from the contacts app. Returns null when
     * the picker returned nothing.
     */
    public static Contact getContactFromIntent(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(data.getData(),
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Contact contact = new Contact();
            contact.setName(cursor.getString(0));
            contact.setPhone_number(cursor.getString(1));
            return contact;
        } finally {
            cursor.close();
        }
    }

    /**
     * A round avatar with the initials of the first two words of the name, its colour picked by
     * the name.
     */
    public static Drawable generateTextDrawable(String name) {
        StringBuilder initials = new StringBuilder();
        if (name != null) {
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty() && initials.length() < 2) {
                    initials.append(Character.toUpperCase(word.charAt(0)));
                }
            }
        }
        int hash = name == null ? 0 : name.hashCode();
        int color = AVATAR_COLORS[(hash & 0x7fffffff) % AVATAR_COLORS.length];
        return new TextDrawable(initials.toString(), color);
    }

    public static Drawable generateSMSDrawable() {
        return new TextDrawable("S", SMS_COLOR);
    }

    /**
     * Relative text such as "5 minutes ago" for differences under a day, otherwise null.
     */
    public static String getTimeDisplayFromMiliseconds(Context context, long diffMs) {
        if (diffMs >= Constants.DAY_IN_MS) {
            return null;
        }
        long now = System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(now - diffMs, now, DateUtils.SECOND_IN_MILLIS).toString();
    }

    public static String convertLongToDateDisplayString(long milliseconds) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(milliseconds));
    }

    public static void showToastDebug(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forgets the token, the current user and every local row, stops tracking and its alarm, and
     * opens the sign-in screen as a new task.
     */
    public static void onLogout(Activity activity) {
        new AppPreferences(activity).remove("getToken");
        SQLite.delete().from(AlertSOS.class).execute();
        SQLite.delete().from(LocationHistory.class).execute();
        SQLite.delete().from(Contact.class).execute();
        AppConst.logout();

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmIntent(activity, ALARM_REPEATED));
        alarmManager.cancel(getAlarmIntent(activity, ALARM_ONCE));
        LocationService.stopLocationService(activity);

        Intent intent = new Intent(activity, SocialLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Filled circle with centred white text, sized to its bounds.
     */
    private static class TextDrawable extends ShapeDrawable {
        private final String text;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TextDrawable(String text, int color) {
            super(new OvalShape());
            this.text = text;
            getPaint().setColor(color);
            // No size of its own (-1): an ImageView then stretches it to its bounds and draws it.
            setIntrinsicWidth(-1);
            setIntrinsicHeight(-1);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
            super.onDraw(shape, canvas, paint);
            // The canvas is already translated to the bounds' top-left corner.
            float width = getBounds().width();
            float height = getBounds().height();
            textPaint.setTextSize(Math.min(width, height) / 2.5f);
            canvas.drawText(text, width / 2, height / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
