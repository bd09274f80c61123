/*
 * Stores training times and counters in SharedPreferencesConfig under fixed keys. Today and month
 * totals are overwritten on each save. saveTheFirstTrainTime counts the distinct days trained, and
 * getTheAllTrainTime reads the same stored stamp.
 */
package com.jx.jzmetronomeapp.library_trainutils.trainutils;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.utils.TimeUtils;

public class TrainTimeUtils {

    public static void saveTheTodayTime(long the_today_time) {
        SharedPreferencesConfig.getInstance().putLongValue("today_train_time", the_today_time);
    }

    public static void saveTheMonthTime(long the_month_time) {
        SharedPreferencesConfig.getInstance().putLongValue("month_train_time", the_month_time);
    }

    public static void saveTheFirstTrainTime(long first_train_time) {
        // A value of -1 means no training has been recorded. The first call stores the given time
        // and sets the day count to 1.
        if (SharedPreferencesConfig.getInstance().getLongValue("first_train_time", -1) == -1) {
            SharedPreferencesConfig.getInstance().putLongValue("first_train_time", first_train_time);
            SharedPreferencesConfig.getInstance().putIntValue("all_train_data", 1);
        } else {
            // On a later day, the count goes up by one and the stamp moves to the current time,
            // not to the argument. A stamp from Monday and a call on Wednesday take the count from
            // 2 to 3.
            if (!TimeUtils.isSameDay(System.currentTimeMillis(), SharedPreferencesConfig.getInstance().getLongValue("first_train_time", -1))) {
                int allTrainDay = SharedPreferencesConfig.getInstance().getIntValue("all_train_data", 1);
                SharedPreferencesConfig.getInstance().putIntValue("all_train_data", ++allTrainDay);

                SharedPreferencesConfig.getInstance().putLongValue("first_train_time", System.currentTimeMillis());
            }
        }
    }

    public static long getTheAllTrainTime() {
        if (SharedPreferencesConfig.getInstance().getLongValue("first_train_time", -1) == -1) {
            return 0;
        } else {
            return TimeUtils.daysSince(SharedPreferencesConfig.getInstance().getLongValue("first_train_time", 0)) + 1;
        }
    }

    public static long getTheTodayTrainTime() {
        return SharedPreferencesConfig.getInstance().getLongValue("today_train_time", 0);
    }

    public static long getTheMonthTrainTime() {
        return SharedPreferencesConfig.getInstance().getLongValue("month_train_time", 0);
    }
}
