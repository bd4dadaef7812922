/*
 * Shared preference keys, time spans in milliseconds and two GPS request profiles used across the
 * app.
 */
package com.zenrozo.eap.alert.util;

public class Constants {
    public static final String CONS_LAST_TIME_SYNC = "last_time_sync";
    public static final String CONS_FINISH_INTRO = "finish_intro";
    public static final String CONS_SMS_MESSAGE = "sms_massage";
    public static final String CONS_IN_ALARM_MODE = "is_in_alarm_mode";
    public static final String CONS_OTP_DELIMITER = ":";


    /**
     * One hour is 3,600,000 ms, and DAY_IN_MS derives from it as 86,400,000.
     */
    public static final long HOURS_IN_MS = 60 * 60 * 1000;
    public static final long MINUTES_IN_MS = 60 * 1000;
    public static final long DAY_IN_MS = HOURS_IN_MS * 24;
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public interface GpsSosMode {
        public static final long GPS_INTERVAL = 1 * 60 * 1000;
        public static final int GPS_SMALLEST_DISTANCE = 30;
    }

    public interface Gps {
        /**
         * 1 * 60 * 6000 = 360,000 ms, which is six minutes, against one minute in GpsSosMode.
         */
        public static final long GPS_INTERVAL = 1 * 60 * 6000;
        public static final int GPS_SMALLEST_DISTANCE = 100;
    }
}
