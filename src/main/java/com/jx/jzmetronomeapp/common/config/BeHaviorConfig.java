/*
 * Builds analytics events as JSON objects and sends them through UtilBehaviorLog. Payment-page
 * triggers are not sent at once: insertToTrigger queues them in a static FIFO, and getTrigger
 * removes the oldest or returns null when none is waiting. The other methods read the login and
 * VIP state and the saved sound, subdivision, flash and vibration settings to fill in event fields
 * before sending.
 */
package com.jx.jzmetronomeapp.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.retrofit.utils.UtilBehaviorLog;
import com.jx.jzmetronomeapp.common.utils.MapBuilder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;

public class BeHaviorConfig {

    /**
     * Shared by all callers; entries wait here in insertion order until getTrigger polls them.
     */
    private static Queue<JSONObject> triggerQueue = new LinkedList<>();

    public static void insertToTrigger(String functionModule, String triggerPosition, String timbreType, Context context) {
        if (triggerQueue != null) {
            triggerQueue.add(new JSONObject(MapBuilder.create()
                    .put("event_type", "payment_page")
                    .put("timbre_type", timbreType)
                    .put("function_module", functionModule)
                    .put("trigger_position", triggerPosition)
                    .build()));
        }
    }

    /**
     * Builds the same event as the four-argument overload, but without a timbre_type field.
     */
    public static void insertToTrigger(String functionModule, String triggerPosition, Context context) {
        if (triggerQueue != null) {
            triggerQueue.add(new JSONObject(MapBuilder.create()
                    .put("event_type", "payment_page")
                    .put("function_module", functionModule)
                    .put("trigger_position", triggerPosition)
                    .build()));
        }
    }

    public static JSONObject getTrigger() {
        if (triggerQueue != null && triggerQueue.size() > 0) {
            return triggerQueue.poll();
        }
        return null;
    }

    public static void paySuccessBehavior(HashMap<String, Object> hashMap) {
        UtilBehaviorLog.sendBehaviorLog(new JSONObject(hashMap));
    }

    public static void getUserUseTimes(String functionModule, String bpmType) {
        // User type codes are 0 when not logged in, 1 for a logged-in non-VIP user and 2 for a VIP
        // user.
        String userType = "0";
        if (BeanUserInfo.isSuccessLogin()) {
            userType = BeanUserInfo.isVip() ? "2" : "1";
        }
        // BPM_type depends only on whether bpmType is null: null gives NoSpeedTerminology and any
        // other value gives SpeedTerminology.
        UtilBehaviorLog.sendBehaviorLog(new JSONObject(MapBuilder.create()
                .put("event_type", "use_success")
                .put("function_module", functionModule)
                .put("BPM_type", bpmType == null ? "NoSpeedTerminology" : "SpeedTerminology")
                .put("user_type", userType).build()));

    }

    public static void getUserPlayResult(Context context) {
        String userType = "0";
        if (BeanUserInfo.isSuccessLogin()) {
            userType = BeanUserInfo.isVip() ? "2" : "1";
        }
        String module = "Timbre";
        String humanType = "man";
        String timberType = "free";
        String subBeatType = "free";
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing subType defaults to 1, which counts as free; any other value marks subdivision
        // as VIP and adds it to module.
        int subTypeVal = sp.getInt("subType", 1);
        if (subTypeVal != 1) {
            subBeatType = "vip";
            module += " and SubdivideBeat";
        }
        // With no saved sound, the timbre stays free and the voice type becomes other.
        String sound = sp.getString("sp_sound", null);
        if (sound != null) {
            if (!sound.contains("fast_board") && !sound.contains("fast_board_heavy")) {
                timberType = "vip";
            }
            // woman is checked before man because any name containing woman also contains man.
            if (sound.contains("woman")) {
                humanType = "woman";
                module += " and Human_voice";
            } else if (sound.contains("man")) {
                module += " and Human_voice";
            } else {
                humanType = "other";
            }
        } else {
            humanType = "other";
        }

        // Example: subType 2, a sound name containing woman, flash on and vibration off give the
        // module "Timbre and SubdivideBeat and Human_voice and flashlight".
        boolean isBlashLight = SharedPreferencesConfig.getInstance().getBooleanValue("flash_switch");
        if (isBlashLight) {
            module += " and flashlight";
        }
        boolean isVibrate = SharedPreferencesConfig.getInstance().getBooleanValue("vibrate_switch");
        if (isVibrate) {
            module += " and shake";
        }
        UtilBehaviorLog.sendBehaviorLog(new JSONObject(MapBuilder.create()
                .put("flashlight_type",isBlashLight)
                .put("shake_type",isVibrate)
                .put("timbre_type", timberType)
                .put("SubdivideBeat_type", subBeatType)
                .put("Human_voice_type", humanType)
                .put("event_type", "result_success")
                .put("function_module", module)
                .put("user_type", userType).build()));
    }

    public static String getTimberType(Context context) {
        String timberType = null;
        String humanType = "man";
        String timberTypeFree = "vip";
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String sound = sp.getString("sp_sound", null);
        if (sound != null) {
            // The timbre counts as free only when the name contains fast_board; every other saved
            // sound is treated as VIP.
            if (sound.contains("fast_board") || sound.contains("fast_board_heavy")) {
                timberTypeFree = "free";
            }
            if (sound.contains("woman")) {
                humanType = "woman";
            } else if (!sound.contains("man")) {
                humanType = "other";
            }
        } else {
            humanType = "other";
        }
        // The result is Both for a VIP timbre with a man or woman voice and human_voice for a free
        // timbre with such a voice. It is null whenever the voice type is other, including when no
        // sound is saved.
        if (timberTypeFree.equals("vip") && !humanType.equals("other")) {
            timberType = "Both";
        } else if (timberTypeFree.equals("free") && !humanType.equals("other")) {
            timberType = "human_voice";
        }
        return timberType;
    }

}
