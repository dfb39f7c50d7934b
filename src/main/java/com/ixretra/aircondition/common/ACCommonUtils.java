/*
 * Static helpers that translate between an air conditioner's coded status values and what the app
 * shows or sends. They map mode, fan, swing and extra-function codes or localized labels to
 * drawable and string resources and device parameter keys. They parse the '|'-separated timer and
 * schedule strings and the '_'-separated period-task times into TimerInfo and ScheduleInfo lists,
 * and move schedule day, hour and minute between the device's GMT+8 time and the phone's zone.
 * They also switch the app locale, convert temperatures, map error numbers and pick legal URLs.
 * Several results depend on static BLSettings display flags read at each call, and the label-based
 * lookups only match strings resolved under the locale now set on the passed Context.
 */
package com.ixretra.aircondition.common;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.com.broadlink.sdk.data.controller.BLPeriodInfo;
import cn.com.broadlink.sdk.data.controller.BLStdData;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.PeriodTaskInfo;
import com.ixretra.aircondition.data.ScheduleInfo;
import com.ixretra.aircondition.data.TimerInfo;
import com.ixretra.aircondition.data.TimerListInfo;
import com.ixretra.aircondition.http.data.BLApiUrls;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds no state of its own: every method is static. Results can still change between calls,
 * because the methods read BLSettings flags and the application's stored language at each call.
 */
public class ACCommonUtils {

    /**
     * Get ac temperature unit information based on temperature unit name
     */
    public static String getAcTempUnit(String tempUnitName, Context mContext) {
        // Compares against the Fahrenheit label in the context's current language, so a label
        // produced under another locale falls to the else branch. Any input other than the
        // Fahrenheit label gives "1", including an empty string, and a null name throws on equals.
        if (tempUnitName.equals(mContext.getString(R.string.str_device_fahrenheit))) {
            return "2";
        } else {
            return "1";
        }
    }

    /**
     * Get ac mode name based on ac mode
     */
    public static String getAcModeName(DeviceStatusInfo deviceStatusInfo, Context context) {
        // ac_mode arrives as a string and is parsed here, so a non-numeric or null value throws
        // NumberFormatException instead of returning a label.
        switch (Integer.parseInt(deviceStatusInfo.getAc_mode())) {
            case 0://cool
                return context.getString(R.string.str_mode_cool);
            case 1://heat
                return context.getString(R.string.str_mode_heat);
            case 2://dry
                return context.getString(R.string.str_mode_dry);
            case 3://fan
                return context.getString(R.string.str_mode_fan);
            case 4://auto
                return context.getString(R.string.str_mode_auto);
            case 5:
                return context.getString(R.string.str_mode_economy);
            case 6:
                // Mode 6 has two labels, chosen by the BLSettings.displayHeat flag: "0" selects
                // the eight-heat text and any other value the ten-heat text. getAcMode maps both
                // labels back to 6.
                if (BLSettings.displayHeat.equals("0"))
                    return context.getString(R.string.str_mode_eight_heat);
                else
                    return context.getString(R.string.str_mode_ten_heat);
            case 7:
                return context.getString(R.string.str_mode_twelve_heat);
        }
        // Codes outside 0 to 7 give an empty string here, while the int overload below falls back
        // to the cool label instead.
        return "";
    }

    /**
     * Get ac mode name based on ac mode
     */
    public static String getAcModeName(int mode, Context context) {
        switch (mode) {
            case 0://cool
                return context.getString(R.string.str_mode_cool);
            case 1://heat
                return context.getString(R.string.str_mode_heat);
            case 2://dry
                return context.getString(R.string.str_mode_dry);
            case 3://fan
                return context.getString(R.string.str_mode_fan);
            case 4://auto
                return context.getString(R.string.str_mode_auto);
            case 5:
                return context.getString(R.string.str_mode_economy);
            case 6:
                if (BLSettings.displayHeat.equals("0"))
                    return context.getString(R.string.str_mode_eight_heat);
                else
                    return context.getString(R.string.str_mode_ten_heat);
            case 7:
                return context.getString(R.string.str_mode_twelve_heat);
            default:
                return context.getString(R.string.str_mode_cool);
        }
    }

    /**
     * Get ac mode icon based on ac mode
     * Color of acMode icon is dark
     */
    public static int getAcModeIcon(String acMode) {
        // Keyed by the raw string code, so "06" or " 6" miss every case and get the cool icon. A
        // null code throws in the switch. Mode 6 always gets the same heating icon here, whatever
        // displayHeat says.
        switch (acMode) {
            case "0":
                return R.drawable.mode_cool_dark;
            case "1":
                return R.drawable.mode_heat_dark;
            case "2":
                return R.drawable.mode_dry_dark;
            case "3":
                return R.drawable.mode_fan_dark;
            case "4":
                return R.drawable.mode_auto_dark;
            case "5":
                return R.drawable.mode_eco_dark;
            case "6":
                return R.drawable.mode_heating_dark;
            case "7":
                return R.drawable.mode_heat_twelve_dark;
        }
        return R.drawable.mode_cool_dark;
    }

    /**
     * Get ac fan icon based on ac fan
     * Color of acFan icon is dark
     */
    public static int getAcFanIcon(String acMark) {
        // The fan code uses the same 0 to 7 numbering as getAcMarkName. Unknown or padded strings
        // fall back to the auto icon, and a null code throws in the switch.
        switch (acMark) {
            case "0":
                return R.drawable.fan_auto_dark;
            case "1":
                return R.drawable.fan_low_dark;
            case "2":
                return R.drawable.fan_med_dark;
            case "3":
                return R.drawable.fan_high_dark;
            case "4":
                return R.drawable.fan_turbo_dark;
            case "5":
                return R.drawable.fan_quiet_dark;
            case "6":
                return R.drawable.fan_low_med_dark;
            case "7":
                return R.drawable.fan_med_high_dark;
        }
        return R.drawable.fan_auto_dark;
    }

    /**
     * Get ac mark text based on ac mark value
     */
    public static int getAcFanText(int mark) {
        switch (mark) {
            case 0:
                return R.string.str_fan_auto;
            case 1:
                if (BLSettings.displayMark.equals("0"))
                    return R.string.str_fan_low;
                else
                    return R.string.str_fan_two;
            case 2:
                if (BLSettings.displayMark.equals("0"))
                    return R.string.str_fan_med;
                else
                    return R.string.str_fan_six;
            case 3:
                if (BLSettings.displayMark.equals("0"))
                    return R.string.str_fan_high;
                else
                    return R.string.str_fan_full;
            case 4:
                return R.string.str_fan_turbo;
            case 5:
                // For mark 5, displaySilence "0" gives the low-noise id, "2" the silence id, and
                // "1" or any other value the quiet id. getAcMarkName differs here: values other
                // than "1" and "2" give low noise there.
                if (BLSettings.displaySilence.equals("0"))
                    return R.string.str_fan_lownoise;
                else if (BLSettings.displaySilence.equals("1"))
                    return R.string.str_fan_quiet;
                else if (BLSettings.displaySilence.equals("2"))
                    return R.string.str_fan_silence;
                else
                    return R.string.str_fan_quiet;
            case 6:
                if (BLSettings.displayMark.equals("0"))
                    return R.string.str_fan_low_med;
                else
                    return R.string.str_fan_four;
            case 7:
                if (BLSettings.displayMark.equals("0"))
                    return R.string.str_fan_med_high;
                else
                    return R.string.str_fan_eight;
        }
        // Marks outside 0 to 7 fall back to the auto id.
        return R.string.str_fan_auto;//auto
    }

    /**
     * Get ac mode based on ac mode name
     */
    public static int getAcMode(String modeName, Context context) {
        if (modeName.equals(context.getString(R.string.str_mode_auto))) {
            return 4;//auto
        } else if (modeName.equals(context.getString(R.string.str_mode_cool))) {
            return 0;//cool
        } else if (modeName.equals(context.getString(R.string.str_mode_heat))) {
            return 1;//heat
        } else if (modeName.equals(context.getString(R.string.str_mode_dry))) {
            return 2;//dry
        } else if (modeName.equals(context.getString(R.string.str_mode_fan))) {
            return 3;//fan
        } else if (modeName.equals(context.getString(R.string.str_mode_economy))) {
            return 5;//economy
        } else if (modeName.equals(context.getString(R.string.str_mode_eight_heat)) ||
                modeName.equals(context.getString(R.string.str_mode_ten_heat))) {
            return 6;//heating
        } else if (modeName.equals(context.getString(R.string.str_mode_twelve_heat))) {
            return 7;//twelve heat
        }
        // Unmatched labels default to auto (4). A null label throws on the first equals.
        return 4;//auto
    }

    /**
     * Get ac mode icon dark based on ac mode,return ac mode icon unchecked
     */
    public static int getAcModeIconDark(String modeName, Context context) {
        if (modeName.equals(context.getString(R.string.str_mode_auto))) {
            return R.drawable.mode_auto_dark;
        } else if (modeName.equals(context.getString(R.string.str_mode_cool))) {
            return R.drawable.mode_cool_dark;
        } else if (modeName.equals(context.getString(R.string.str_mode_heat))) {
            return R.drawable.mode_heat_dark;
        } else if (modeName.equals(context.getString(R.string.str_mode_dry))) {
            return R.drawable.mode_dry_dark;
        } else if (modeName.equals(context.getString(R.string.str_mode_fan))) {
            return R.drawable.mode_fan_dark;
        } else if (modeName.equals(context.getString(R.string.str_mode_economy))) {
            return R.drawable.mode_eco_dark;
        } else if (modeName.equals(context.getString(R.string.str_mode_eight_heat))) {
            return R.drawable.mode_heating_dark;
        } else if (modeName.equals(context.getString(R.string.str_mode_ten_heat))) {
            return R.drawable.mode_heat_ten_dark;
        } else if (modeName.equals(context.getString(R.string.str_mode_twelve_heat))) {
            return R.drawable.mode_heat_twelve_dark;
        }
        return R.drawable.mode_auto_dark;
    }

    /**
     * Get ac mode icon light based on ac mode,return ac mode icon checked
     */
    public static int getAcModeIconLight(String modeName, Context context) {
        if (modeName.equals(context.getString(R.string.str_mode_auto))) {
            return R.drawable.mode_auto_light;
        } else if (modeName.equals(context.getString(R.string.str_mode_cool))) {
            return R.drawable.mode_cool_light;
        } else if (modeName.equals(context.getString(R.string.str_mode_heat))) {
            return R.drawable.mode_heat_light;
        } else if (modeName.equals(context.getString(R.string.str_mode_dry))) {
            return R.drawable.mode_dry_light;
        } else if (modeName.equals(context.getString(R.string.str_mode_fan))) {
            return R.drawable.mode_fan_light;
        } else if (modeName.equals(context.getString(R.string.str_mode_economy))) {
            return R.drawable.mode_eco_light;
        } else if (modeName.equals(context.getString(R.string.str_mode_eight_heat))) {
            return R.drawable.mode_heating_light;
        } else if (modeName.equals(context.getString(R.string.str_mode_ten_heat))) {
            return R.drawable.mode_heat_ten_light;
        } else if (modeName.equals(context.getString(R.string.str_mode_twelve_heat))) {
            return R.drawable.mode_heat_twelve_light;
        }
        return R.drawable.mode_auto_light;
    }

    /**
     * Get ac mode icon big based on ac mode
     */
    public static int getAcModeIconBig(String modeName, Context context) {
        if (modeName.equals(context.getString(R.string.str_mode_auto))) {
            return R.drawable.mode_auto_big;
        } else if (modeName.equals(context.getString(R.string.str_mode_cool))) {
            return R.drawable.mode_cool_big;
        } else if (modeName.equals(context.getString(R.string.str_mode_heat))) {
            return R.drawable.mode_heat_big;
        } else if (modeName.equals(context.getString(R.string.str_mode_dry))) {
            return R.drawable.mode_dry_big;
        } else if (modeName.equals(context.getString(R.string.str_mode_fan))) {
            return R.drawable.mode_fan_big;
        } else if (modeName.equals(context.getString(R.string.str_mode_economy))) {
            return R.drawable.mode_eco_big;
        } else if (modeName.equals(context.getString(R.string.str_mode_eight_heat))) {
            return R.drawable.mode_heating_big;
        } else if (modeName.equals(context.getString(R.string.str_mode_ten_heat))) {
            return R.drawable.mode_heat_ten_big;
        } else if (modeName.equals(context.getString(R.string.str_mode_twelve_heat))) {
            return R.drawable.mode_heat_twelve_big;
        }
        return R.drawable.mode_auto_big;
    }

    /**
     * Get ac fan icon dark based on ac fan,return ac fan icon unchecked
     */
    public static int getAcFanIconDark(String fanMode, Context context) {
        if (fanMode.equals(context.getString(R.string.str_fan_auto))) {
            return R.drawable.fan_auto_dark;
        } else if (fanMode.equals(context.getString(R.string.str_fan_low)) ||
                fanMode.equals(context.getString(R.string.str_fan_two))) {
            return R.drawable.fan_low_dark;
        } else if (fanMode.equals(context.getString(R.string.str_fan_low_med)) ||
                fanMode.equals(context.getString(R.string.str_fan_four))) {
            return R.drawable.fan_low_med_dark;
        } else if (fanMode.equals(context.getString(R.string.str_fan_med)) ||
                fanMode.equals(context.getString(R.string.str_fan_six))) {
            return R.drawable.fan_med_dark;
        } else if (fanMode.equals(context.getString(R.string.str_fan_med_high)) ||
                fanMode.equals(context.getString(R.string.str_fan_eight))) {
            return R.drawable.fan_med_high_dark;
        } else if (fanMode.equals(context.getString(R.string.str_fan_turbo))) {
            return R.drawable.fan_turbo_dark;
        } else if (fanMode.equals(context.getString(R.string.str_fan_lownoise)) ||
                fanMode.equals(context.getString(R.string.str_fan_quiet)) ||
                fanMode.equals(context.getString(R.string.str_fan_silence))) {
            return R.drawable.fan_quiet_dark;
        } else if (fanMode.equals(context.getString(R.string.str_fan_high)) ||
                fanMode.equals(context.getString(R.string.str_fan_full))) {
            return R.drawable.fan_high_dark;
        }
        return R.drawable.fan_auto_dark;
    }

    /**
     * Get ac fan icon dark based on ac fan,return ac fan icon unchecked
     */
    public static int getAcFanIconDark(int mark, Context context) {
        if (mark == 0) {
            return R.drawable.fan_auto_dark;
        } else if (mark == 1) {
            return R.drawable.fan_low_dark;
        } else if (mark == 6) {
            return R.drawable.fan_low_med_dark;
        } else if (mark == 2) {
            return R.drawable.fan_med_dark;
        } else if (mark == 7) {
            return R.drawable.fan_med_high_dark;
        } else if (mark == 4) {
            return R.drawable.fan_turbo_dark;
        } else if (mark == 5) {
            return R.drawable.fan_quiet_dark;
        } else if (mark == 3) {
            return R.drawable.fan_high_dark;
        }
        return R.drawable.fan_auto_dark;
    }

    /**
     * Get ac fan icon light based on ac fan,return ac fan icon checked
     */
    public static int getAcFanIconLight(String fanMode, Context context) {
        if (fanMode.equals(context.getString(R.string.str_fan_auto))) {
            return R.drawable.fan_auto_light;
        } else if (fanMode.equals(context.getString(R.string.str_fan_low))) {
            return R.drawable.fan_low_light;
        } else if (fanMode.equals(context.getString(R.string.str_fan_low_med))) {
            return R.drawable.fan_low_med_light;
        } else if (fanMode.equals(context.getString(R.string.str_fan_med))) {
            return R.drawable.fan_med_light;
        } else if (fanMode.equals(context.getString(R.string.str_fan_med_high))) {
            return R.drawable.fan_med_high_light;
        } else if (fanMode.equals(context.getString(R.string.str_fan_turbo))) {
            return R.drawable.fan_turbo_light;
        } else if (fanMode.equals(context.getString(R.string.str_fan_lownoise)) ||
                fanMode.equals(context.getString(R.string.str_fan_quiet)) ||
                fanMode.equals(context.getString(R.string.str_fan_silence))) {
            return R.drawable.fan_quiet_light;
        } else if (fanMode.equals(context.getString(R.string.str_fan_high)) ||
                fanMode.equals(context.getString(R.string.str_fan_full))) {
            return R.drawable.fan_high_light;
        }
        return R.drawable.fan_auto_light;
    }

    /**
     * Get ac fan icon light based on ac fan,return ac fan icon checked
     */
    public static int getAcFanIconLight(int mark, Context context) {
        // Same code order and auto fallback as the dark int overload, returning the light
        // drawables.
        if (mark == 0) {
            return R.drawable.fan_auto_light;
        } else if (mark == 1) {
            return R.drawable.fan_low_light;
        } else if (mark == 6) {
            return R.drawable.fan_low_med_light;
        } else if (mark == 2) {
            return R.drawable.fan_med_light;
        } else if (mark == 7) {
            return R.drawable.fan_med_high_light;
        } else if (mark == 4) {
            return R.drawable.fan_turbo_light;
        } else if (mark == 5) {
            return R.drawable.fan_quiet_light;
        } else if (mark == 3) {
            return R.drawable.fan_high_light;
        }
        return R.drawable.fan_auto_light;
    }

    /**
     * Get ac fan icon big based on ac fan
     */
    public static int getAcFanIconBig(String fanMode, Context context) {
        // Same matching as getAcFanIconLight(String): the numbered labels two, four, six and eight
        // fall to the big auto icon, while high and full both give the big high icon.
        if (fanMode.equals(context.getString(R.string.str_fan_auto))) {
            return R.drawable.fan_auto_big;
        } else if (fanMode.equals(context.getString(R.string.str_fan_low))) {
            return R.drawable.fan_low_big;
        } else if (fanMode.equals(context.getString(R.string.str_fan_low_med))) {
            return R.drawable.fan_low_med_big;
        } else if (fanMode.equals(context.getString(R.string.str_fan_med))) {
            return R.drawable.fan_med_big;
        } else if (fanMode.equals(context.getString(R.string.str_fan_med_high))) {
            return R.drawable.fan_med_high_big;
        } else if (fanMode.equals(context.getString(R.string.str_fan_turbo))) {
            return R.drawable.fan_turbo_big;
        } else if (fanMode.equals(context.getString(R.string.str_fan_lownoise)) ||
                fanMode.equals(context.getString(R.string.str_fan_quiet)) ||
                fanMode.equals(context.getString(R.string.str_fan_silence))) {
            return R.drawable.fan_quiet_big;
        } else if (fanMode.equals(context.getString(R.string.str_fan_high)) ||
                fanMode.equals(context.getString(R.string.str_fan_full))) {
            return R.drawable.fan_high_big;
        }
        return R.drawable.fan_auto_big;
    }

    /**
     * Get ac fan icon big based on ac fan
     */
    public static int getAcFanIconBig(int mark, Context context) {
        // Code-based big icon with the same code table as the other int overloads. Unknown codes
        // get the big auto icon.
        if (mark == 0) {
            return R.drawable.fan_auto_big;
        } else if (mark == 1) {
            return R.drawable.fan_low_big;
        } else if (mark == 6) {
            return R.drawable.fan_low_med_big;
        } else if (mark == 2) {
            return R.drawable.fan_med_big;
        } else if (mark == 7) {
            return R.drawable.fan_med_high_big;
        } else if (mark == 4) {
            return R.drawable.fan_turbo_big;
        } else if (mark == 5) {
            return R.drawable.fan_quiet_big;
        } else if (mark == 3) {
            return R.drawable.fan_high_big;
        }
        return R.drawable.fan_auto_big;
    }

    /**
     * Get ac swing icon dark based on ac swing,return ac swing icon unchecked
     */
    public static int getAcSwingIconDark(String swingMode, Context context) {
        // Matches single swing labels only. The combined "horizontal/vertical" text that
        // getAcSwing builds equals none of them, so it gets the default left-right icon.
        if (swingMode.equals(context.getString(R.string.str_swing_horizontal))) {
            return R.drawable.swing_left_right_dark;
        } else if (swingMode.equals(context.getString(R.string.str_swing_vertical))) {
            return R.drawable.swing_up_down_dark;
        } else if (swingMode.equals(context.getString(R.string.str_swing_smart1))) {
            return R.drawable.swing_smart1_dark;
        } else if (swingMode.equals(context.getString(R.string.str_swing_smart2))) {
            return R.drawable.swing_smart2_dark;
        } else if (swingMode.equals(context.getString(R.string.str_swing_smart_off))) {
            return R.drawable.swing_smart_off_dark;
        }
        return R.drawable.swing_left_right_dark;
    }

    /**
     * Get ac swing icon light based on ac swing,return ac swing icon checked
     */
    public static int getAcSwingIconLight(String swingMode, Context context) {
        // Same single-label matching and left-right fallback as getAcSwingIconDark, returning the
        // checked drawables.
        if (swingMode.equals(context.getString(R.string.str_swing_horizontal))) {
            return R.drawable.swing_left_right_light;
        } else if (swingMode.equals(context.getString(R.string.str_swing_vertical))) {
            return R.drawable.swing_up_down_light;
        } else if (swingMode.equals(context.getString(R.string.str_swing_smart1))) {
            return R.drawable.swing_smart1_light;
        } else if (swingMode.equals(context.getString(R.string.str_swing_smart2))) {
            return R.drawable.swing_smart2_light;
        } else if (swingMode.equals(context.getString(R.string.str_swing_smart_off))) {
            return R.drawable.swing_smart_off_light;
        }
        return R.drawable.swing_left_right_light;
    }

    /**
     * Get ac additional icon dark based on ac additional,return ac additional icon unchecked
     */
    public static int getAcAddIconDark(String addMode, Context context) {
        // Several labels share one icon: light and LED, dry and self-clean, health and fresh. Any
        // unmatched label, including an empty one, gets the sleep icon.
        if (addMode.equals(context.getString(R.string.str_addition_sleep))) {
            return R.drawable.add_sleep_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_mosquito_kill))) {
            return R.drawable.add_mosquito_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_light))
                || addMode.equals(context.getString(R.string.str_addition_led))) {
            return R.drawable.add_light_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_mute))) {
            return R.drawable.add_mute_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_uv))) {
            return R.drawable.add_uv_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_dry))
                || addMode.equals(context.getString(R.string.str_addition_self_clean))) {
            return R.drawable.add_dry_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_cold))) {
            return R.drawable.add_cold_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_dust))) {
            return R.drawable.add_dust_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_clean))) {
            return R.drawable.add_clean_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_economy))) {
            return R.drawable.add_eco_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_health))
                || addMode.equals(context.getString(R.string.str_addition_fresh))) {
            return R.drawable.add_health_dark;
        } else if (addMode.equals(context.getString(R.string.str_addition_iclean))) {
            return R.drawable.add_iclean_dark;
        }
        return R.drawable.add_sleep_dark;
    }

    /**
     * Get ac additional icon light based on ac additional,return ac additional icon checked
     */
    public static int getAcAddIconLight(String addMode, Context context) {
        // Same label pairs as the dark variant, with the checks for iclean and health in a
        // different order. The labels are distinct, so the result is the same. Unmatched labels
        // get the light sleep icon.
        if (addMode.equals(context.getString(R.string.str_addition_sleep))) {
            return R.drawable.add_sleep_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_mosquito_kill))) {
            return R.drawable.add_mosquito_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_light))
                || addMode.equals(context.getString(R.string.str_addition_led))) {
            return R.drawable.add_light_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_mute))) {
            return R.drawable.add_mute_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_uv))) {
            return R.drawable.add_uv_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_dry))
                || addMode.equals(context.getString(R.string.str_addition_self_clean))) {
            return R.drawable.add_dry_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_cold))) {
            return R.drawable.add_cold_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_dust))) {
            return R.drawable.add_dust_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_clean))) {
            return R.drawable.add_clean_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_economy))) {
            return R.drawable.add_eco_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_iclean))) {
            return R.drawable.add_iclean_light;
        } else if (addMode.equals(context.getString(R.string.str_addition_health))
                || addMode.equals(context.getString(R.string.str_addition_fresh))) {
            return R.drawable.add_health_light;
        }
        return R.drawable.add_sleep_light;
    }

    /**
     * Get ac mark name based on ac mark,such as "auto, low..."
     */
    public static String getAcMarkName(int mark, Context context) {
        // The scheme is chosen first: displayMark "1" gives the numbered labels, and any other
        // value gives the named ones. Within each scheme, codes outside 0 to 7 return an empty
        // string.
        if (BLSettings.displayMark.equals("1")) {
            switch (mark) {
                case 0://auto
                    return context.getString(R.string.str_fan_auto);
                case 1:
                    return context.getString(R.string.str_fan_two);
                case 2:
                    return context.getString(R.string.str_fan_six);
                case 3:
                    return context.getString(R.string.str_fan_full);
                case 4://turbo
                    return context.getString(R.string.str_fan_turbo);
                case 5://quiet
                    // For the quiet code 5, displaySilence "1" gives quiet, "2" gives silence, and
                    // any other value gives low noise.
                    if (BLSettings.displaySilence.equals("1"))
                        return context.getString(R.string.str_fan_quiet);
                    else if (BLSettings.displaySilence.equals("2"))
                        return context.getString(R.string.str_fan_silence);
                    else
                        return context.getString(R.string.str_fan_lownoise);
                case 6:
                    return context.getString(R.string.str_fan_four);
                case 7:
                    return context.getString(R.string.str_fan_eight);
                default:
                    return "";
            }
        } else {
            // Named-level branch, also used when displayMark holds something other than "0" or
            // "1". Its code table matches the numbered branch one for one.
            switch (mark) {
                case 0://auto
                    return context.getString(R.string.str_fan_auto);
                case 1:
                    return context.getString(R.string.str_fan_low);
                case 2:
                    return context.getString(R.string.str_fan_med);
                case 3:
                    return context.getString(R.string.str_fan_high);
                case 4://turbo
                    return context.getString(R.string.str_fan_turbo);
                case 5://quiet
                    if (BLSettings.displaySilence.equals("1"))
                        return context.getString(R.string.str_fan_quiet);
                    else if (BLSettings.displaySilence.equals("2"))
                        return context.getString(R.string.str_fan_silence);
                    else
                        return context.getString(R.string.str_fan_lownoise);
                case 6:
                    return context.getString(R.string.str_fan_low_med);
                case 7:
                    return context.getString(R.string.str_fan_med_high);
                default:
                    return "";
            }
        }
    }

    /**
     * Get ac mark name based on ac mark,such as "auto, low..."
     */
    public static String getAcMarkName(DeviceStatusInfo deviceStatusInfo, Context context) {
        // ac_mark is parsed as a decimal string, so a non-numeric or null value throws
        // NumberFormatException here.
        int mark = Integer.parseInt(deviceStatusInfo.getAc_mark());
        return getAcMarkName(mark, context);
    }

    /**
     * Get ac mark number based on ac mark name
     */
    public static int getAcMark(String markName, Context context) {
        if (markName.equals(context.getString(R.string.str_fan_auto))) {
            return 0;//auto
        } else if (markName.equals(context.getString(R.string.str_fan_low)) ||
                markName.equals(context.getString(R.string.str_fan_two))) {
            return 1;//low
        } else if (markName.equals(context.getString(R.string.str_fan_med)) ||
                markName.equals(context.getString(R.string.str_fan_six))) {
            return 2;//med
        } else if (markName.equals(context.getString(R.string.str_fan_low_med)) ||
                markName.equals(context.getString(R.string.str_fan_four))) {
            return 6;//low_med
        } else if (markName.equals(context.getString(R.string.str_fan_med_high)) ||
                markName.equals(context.getString(R.string.str_fan_eight))) {
            return 7;//med_high
        } else if (markName.equals(context.getString(R.string.str_fan_high)) ||
                markName.equals(context.getString(R.string.str_fan_full))) {
            return 3;//high
        } else if (markName.equals(context.getString(R.string.str_fan_turbo))) {
            return 4;//turbo
        } else {
            return 5;//lownoise
        }
    }

    /**
     * Get swing information based on output of device status query
     */
    public static String getAcSwing(DeviceStatusInfo deviceStatusInfo, Context context) {
        // Both direction fields are parsed as integers and only the value 1 counts as on. A
        // non-numeric or null field throws. For example, hdir "1" and vdir "0" give just the
        // horizontal label.
        int swingH = Integer.parseInt(deviceStatusInfo.getAc_hdir());
        int swingV = Integer.parseInt(deviceStatusInfo.getAc_vdir());
        if (swingH == 1 && swingV == 1) {
            // When both directions are on, the two labels are joined with "/". None of the swing
            // icon lookups match this combined text.
            return context.getString(R.string.str_swing_horizontal) + "/" + context.getString(R.string.str_swing_vertical);
        } else if (swingH == 1 && swingV != 1) {
            return context.getString(R.string.str_swing_horizontal);
        } else if (swingH != 1 && swingV == 1) {
            return context.getString(R.string.str_swing_vertical);
        } else {
            return "";
        }
    }

    /**
     * Get function name for device
     */
    public static String getAcFunction(String functionName, Context context) {
        // Turns a localized extra-function label into the parameter key used when talking to the
        // device. Paired labels share a key, for example light and LED both give "scrdisp".
        if (functionName.equals(context.getString(R.string.str_addition_sleep))) {
            // The sleep label sends "ecomode" when BLSettings.displayEco is "1", and otherwise
            // "ac_slp".
            if (BLSettings.displayEco.equals("1"))
                return "ecomode";
            else
                return "ac_slp";
        } else if (functionName.equals(context.getString(R.string.str_addition_mosquito_kill))) {
            return "insectrepellent";
        } else if (functionName.equals(context.getString(R.string.str_addition_light))
                || functionName.equals(context.getString(R.string.str_addition_led))) {
            return "scrdisp";
        } else if (functionName.equals(context.getString(R.string.str_addition_mute))) {
            return "qtmode";
        } else if (functionName.equals(context.getString(R.string.str_addition_uv))) {
            return "disimode";
        } else if (functionName.equals(context.getString(R.string.str_addition_dry))
                || functionName.equals(context.getString(R.string.str_addition_self_clean))) {
            return "mldprf";
        } else if (functionName.equals(context.getString(R.string.str_addition_cold))) {
            return "anionmode";
        } else if (functionName.equals(context.getString(R.string.str_addition_dust))) {
            return "espmode";
        } else if (functionName.equals(context.getString(R.string.str_addition_clean))) {
            return "ac_clean";
        } else if (functionName.equals(context.getString(R.string.str_addition_iclean))) {
            return "i_clean";
        } else if (functionName.equals(context.getString(R.string.str_addition_economy))) {
            // The economy label is the mirror case: it sends "ac_slp" when BLSettings.displaySleep
            // is "1", and otherwise "ecomode".
            if (BLSettings.displaySleep.equals("1"))
                return "ac_slp";
            else
                return "ecomode";
        } else if (functionName.equals(context.getString(R.string.str_addition_health))
                || functionName.equals(context.getString(R.string.str_addition_fresh))) {
            return "DEV_HEALTH";
        } else {
            // An unmatched label yields an empty key, which callers have to handle.
            return "";
        }
    }

    /**
     * Get day parameter for device
     */
    public static String getAcDay(String dayName, Context context) {
        // Gives the two-digit day codes used in schedule strings: Monday "01" through Saturday
        // "06", and Sunday "00". This matches the DAY_OF_WEEK - 1 numbering used in getServerTime
        // and getLocalTime.
        if (dayName.equals(context.getString(R.string.str_schedule_monday))) {
            return "01";
        } else if (dayName.equals(context.getString(R.string.str_schedule_tuesday))) {
            return "02";
        } else if (dayName.equals(context.getString(R.string.str_schedule_wednesday))) {
            return "03";
        } else if (dayName.equals(context.getString(R.string.str_schedule_thursday))) {
            return "04";
        } else if (dayName.equals(context.getString(R.string.str_schedule_friday))) {
            return "05";
        } else if (dayName.equals(context.getString(R.string.str_schedule_saturday))) {
            return "06";
        } else if (dayName.equals(context.getString(R.string.str_schedule_sunday))) {
            return "00";
        } else {
            return "";
        }
    }

    /**
     * Get day name based on day id
     */
    public static int getAcDayName(String day) {
        // Inverse of getAcDay, returning the abbreviated day resource id. Any code other than "00"
        // to "06", such as a single digit "1", gives the common error string id.
        switch (day) {
            case "01":
                return R.string.str_schedule_monday_abbr;
            case "02":
                return R.string.str_schedule_tuesday_abbr;
            case "03":
                return R.string.str_schedule_wednesday_abbr;
            case "04":
                return R.string.str_schedule_thursday_abbr;
            case "05":
                return R.string.str_schedule_friday_abbr;
            case "06":
                return R.string.str_schedule_saturday_abbr;
            case "00":
                return R.string.str_schedule_sunday_abbr;
        }
        return R.string.str_common_error;
    }

    /**
     * Get timer information
     */
    public static List<TimerInfo> getAcTimer(DeviceStatusInfo deviceStatusInfo, Context context) {
        // The timer field is split on a literal '|', since split takes a regex. Pieces alternate
        // between a four-character HHMM time and a power value, so "2200|0|0630|1" gives two
        // timers.
        String timerPow = "0" + deviceStatusInfo.getAc_pwr();
        String timers[] = deviceStatusInfo.getTimer().split("\\|");
        List<TimerInfo> timerList = new ArrayList<TimerInfo>();
        TimerInfo timer1, timer2;
        // Only two or four pieces are handled. With two pieces the single timer is always added,
        // even at 00:00. Any other count returns an empty list.
        switch (timers.length) {
            case 2:
                timer1 = new TimerInfo();
                // substring(0, 4) needs at least four characters in the time piece, otherwise it
                // throws StringIndexOutOfBoundsException.
                timer1.setHour(timers[0].substring(0, 2));
                timer1.setMinute(timers[0].substring(2, 4));
                timer1.setPower(timers[1]);
                timerList.add(timer1);
                break;
            case 4:
                timer1 = new TimerInfo();
                timer1.setHour(timers[0].substring(0, 2));
                timer1.setMinute(timers[0].substring(2, 4));
                timer1.setPower(timers[1]);
                // In the four-piece case, a timer at exactly 00:00 counts as unset and is dropped.
                // Each of the two timers is checked on its own.
                if (!(timer1.getHour().equals("00")) || !(timer1.getMinute().equals("00")))
                    timerList.add(timer1);

                timer2 = new TimerInfo();
                timer2.setHour(timers[2].substring(0, 2));
                timer2.setMinute(timers[2].substring(2, 4));
                timer2.setPower(timers[3]);
                if (!(timer2.getHour().equals("00")) || !(timer2.getMinute().equals("00")))
                    timerList.add(timer2);
                List<TimerInfo> timeList = new ArrayList<TimerInfo>();
                // With both timers kept, they are ordered by minutes since midnight, so the
                // earlier one comes first.
                if (timerList.size() > 1) {
                    TimerInfo t1 = timerList.get(0);
                    TimerInfo t2 = timerList.get(1);
                    // Worked example for "2200|0|0630|1": ti1 = 22*60 + 0 = 1320 and ti2 = 6*60 +
                    // 30 = 390. Since 1320 > 390, the 06:30 timer is listed before the 22:00 one.
                    int ti1 = Integer.parseInt(t1.getHour()) * 60 + Integer.parseInt(t1.getMinute());
                    int ti2 = Integer.parseInt(t2.getHour()) * 60 + Integer.parseInt(t2.getMinute());
                    if (ti1 > ti2) {
                        timeList.add(t2);
                        timeList.add(t1);
                    } else {
                        timeList.addAll(timerList);
                    }
                } else {
                    timeList.addAll(timerList);
                }
                // Equal times keep their input order, because only a strictly greater first time
                // triggers the swap.
                return timeList;
        }
        return timerList;
    }

    /**
     * Get schedule list based on output of query device status
     */
    public static List<ScheduleInfo> getAcSchedule(DeviceStatusInfo deviceStatusInfo) {
        // Splits ac_timingtime on '|'. Pieces 0 and 1 form a header and are skipped. Each later
        // piece is a 16-character record of two-character fields: day, hour, minute, mode, mark,
        // temp, temp unit, model. For example, "0107300002240101" is Monday 07:30, mode "00", mark
        // "02", temp "24", unit "01", model "01".
        String schs[] = deviceStatusInfo.getAc_timingtime().split("\\|");
        List<ScheduleInfo> scheduleList = new ArrayList<ScheduleInfo>();
        for (int i = 2; i < schs.length; i++) {
            ScheduleInfo schedule = new ScheduleInfo();
            // Each record must be at least 16 characters, otherwise substring throws. No field is
            // checked for range here, and the values stay as strings.
            schedule.setDay(schs[i].substring(0, 2));
            schedule.setHour(schs[i].substring(2, 4));
            schedule.setMinute(schs[i].substring(4, 6));
            schedule.setMode(schs[i].substring(6, 8));
            schedule.setMark(schs[i].substring(8, 10));
            schedule.setTemp(schs[i].substring(10, 12));
            schedule.setTempUnit(schs[i].substring(12, 14));
            schedule.setModel(schs[i].substring(14, 16));
            scheduleList.add(schedule);
        }
        return scheduleList;
    }

    /**
     * Get schedule list based on schedule cmd string
     */
    public static List<ScheduleInfo> getAcSchedule(String schString) {
        // Same parsing as the DeviceStatusInfo overload, but applied to a raw schedule command
        // string. Pieces 0 and 1 are still treated as the header and skipped.
        String schs[] = schString.split("\\|");
        List<ScheduleInfo> scheduleList = new ArrayList<ScheduleInfo>();
        for (int i = 2; i < schs.length; i++) {
            ScheduleInfo schedule = new ScheduleInfo();
            schedule.setDay(schs[i].substring(0, 2));
            schedule.setHour(schs[i].substring(2, 4));
            schedule.setMinute(schs[i].substring(4, 6));
            schedule.setMode(schs[i].substring(6, 8));
            schedule.setMark(schs[i].substring(8, 10));
            schedule.setTemp(schs[i].substring(10, 12));
            schedule.setTempUnit(schs[i].substring(12, 14));
            schedule.setModel(schs[i].substring(14, 16));
            scheduleList.add(schedule);
        }
        return scheduleList;
    }

    /**
     * Get schedule list based on PeriodTaskInfo
     */
    public static List<ScheduleInfo> getAcSchedule(PeriodTaskInfo periodTaskInfo) {
        // Builds schedule entries from cloud period tasks. The time strings have the '_' layout
        // that getTimer produces, and the power, mode, mark and temperature values come from each
        // task's command.
        List<TimerListInfo> timerListInfoList = periodTaskInfo.getTimerlist();
        List<ScheduleInfo> scheduleList = new ArrayList<ScheduleInfo>();
        for (int i = 0; i < timerListInfoList.size(); i++) {
            String time = timerListInfoList.get(i).getTime();
            // Field positions follow getTimer's output "0_min_hour_*_*_days_*": index 1 is the
            // minute, index 2 the hour and index 5 the comma-separated days. For example,
            // "0_5_7_*_*_1,3_*" gives minute "5", hour "7" and days ["1","3"].
            String days = time.split("_")[5];
            List<String> ds = Arrays.asList(days.split(","));
            String hour = time.split("_")[2];
            String minute = time.split("_")[1];
            BLStdData stdData = timerListInfoList.get(i).getCmd();
            // One ScheduleInfo is produced per listed day. All of them share the same days list
            // and task id, so two days from one task give two entries with equal index values.
            for (int j = 0; j < ds.size(); j++) {
                ScheduleInfo scheduleInfo = new ScheduleInfo();
                scheduleInfo.setDays(ds);
                // Single-digit hour and minute are left-padded, so "7" and "5" become "07" and
                // "05". This matches the two-character fields of the '|' format.
                scheduleInfo.setHour(hour.length() < 2 ? "0" + hour : hour);
                scheduleInfo.setMinute(minute.length() < 2 ? "0" + minute : minute);
                // Each device value is looked up by parameter name in the task's command and
                // stored as its string form.
                scheduleInfo.setPower(BLCommonUtils.getParamVal(stdData, "ac_pwr").toString());
                scheduleInfo.setMode(BLCommonUtils.getParamVal(stdData, "ac_mode").toString());
                scheduleInfo.setMark(BLCommonUtils.getParamVal(stdData, "ac_mark").toString());
                scheduleInfo.setTemp(BLCommonUtils.getParamVal(stdData, "temp").toString());
                scheduleInfo.setTempUnit(BLCommonUtils.getParamVal(stdData, "tempunit").toString());
                scheduleInfo.setIndex(timerListInfoList.get(i).getId());
                // The day digit is prefixed with "0", so repeat day "3" becomes "03", matching
                // getAcDay's codes. A day already two digits long would become three characters.
                scheduleInfo.setDay("0" + ds.get(j));
                scheduleList.add(scheduleInfo);
            }
        }
        return scheduleList;
    }

    /**
     * Get schedule info in order
     */
    public static String getAcScheduleInOrder(String schString) {
        // The first five characters are copied unchanged as the header of the rebuilt string, and
        // every record is re-appended after it. Input shorter than five characters throws.
        String timingTimeString = schString.substring(0, 5);
        // get schedule list firstly
        List<ScheduleInfo> mScheduleList = new ArrayList<>();
        // Parsing goes through getAcSchedule(String), so records come from piece 2 onward and each
        // must be at least 16 characters long.
        List<ScheduleInfo> scheduleList = ACCommonUtils.getAcSchedule(schString);
        mScheduleList.addAll(scheduleList);
        // got schedule info based on schedule day
        for (int i = 0; i < 7; i++) {
            // Days are visited from "00" to "06", so the output is grouped Sunday first. A record
            // whose day code is outside that range is left out of the rebuilt string.
            List<ScheduleInfo> scheduleInfos = new ArrayList<>();
            for (int j = 0; j < mScheduleList.size(); j++) {
                if (mScheduleList.get(j).getDay().equals("0" + i)) {
                    scheduleInfos.add(mScheduleList.get(j));
                }
            }
            // arrange all schedule information based on time
            for (int m = 0; m < scheduleInfos.size() - 1; m++) {
                //一次循环后最后一个元素会被处理，下次循环中就不需要处理最后一个元素了。
                for (int n = 0; n < scheduleInfos.size() - 1 - m; n++) {
                    //交换两个相邻的元素
                    int time1 = Integer.parseInt(scheduleInfos.get(n).getHour()) * 60 + Integer.parseInt(scheduleInfos.get(n).getMinute());
                    // Adjacent records are compared by minutes since midnight and swapped when the
                    // first is later. This is a bubble sort, so records at equal times keep their
                    // original order.
                    int time2 = Integer.parseInt(scheduleInfos.get(n + 1).getHour()) * 60 + Integer.parseInt(scheduleInfos.get(n + 1).getMinute());
                    if (time1 > time2) {
                        ScheduleInfo temp = scheduleInfos.get(n);
                        scheduleInfos.set(n, scheduleInfos.get(n + 1));
                        scheduleInfos.set(n + 1, temp);
                    }
                }
            }

            // Get new schedule command
            for (int k = 0; k < scheduleInfos.size(); k++) {
                // Each record is serialized back with ScheduleInfo.getSchInfo and joined with '|'.
                // The result is header, then Sunday records by time, then Monday records, and so
                // on.
                timingTimeString += "|" + scheduleInfos.get(k).getSchInfo();
            }
        }
        return timingTimeString;
    }

    /**
     * Get schedule information based on cmd
     */
    public static ScheduleInfo getAcScheduleInfo(String sch) {
        // Parses one bare 16-character record with the same field offsets as getAcSchedule. It has
        // no header, and a shorter string throws.
        ScheduleInfo schedule = new ScheduleInfo();
        schedule.setDay(sch.substring(0, 2));
        schedule.setHour(sch.substring(2, 4));
        schedule.setMinute(sch.substring(4, 6));
        schedule.setMode(sch.substring(6, 8));
        schedule.setMark(sch.substring(8, 10));
        schedule.setTemp(sch.substring(10, 12));
        schedule.setTempUnit(sch.substring(12, 14));
        schedule.setModel(sch.substring(14, 16));
        return schedule;
    }

    /**
     * Get schedule list based on day
     */
    public static List<ScheduleInfo> getAcScheduleByDay(List<ScheduleInfo> scheduleInfoList, String day) {
        // Filters entries by a two-digit local day code. Each entry's day, hour and minute are
        // first converted from GMT+8 to the phone's zone with getLocalTime, and the converted
        // values are written back into the input objects. A second call on the same list shifts
        // them again.
        List<ScheduleInfo> scheduList = new ArrayList<ScheduleInfo>();
        for (int i = 0; i < scheduleInfoList.size(); i++) {
            ScheduleInfo scheduleInfo = scheduleInfoList.get(i);
            // The six-character DDHHMM key is what getLocalTime expects. The day must be two
            // characters, as in "010730".
            String sch = scheduleInfo.getDay() + scheduleInfo.getHour() + scheduleInfo.getMinute();
            //convert time
            sch = ACCommonUtils.getLocalTime(sch);
            String schDay = sch.substring(0, 2);
            String schHour = sch.substring(2, 4);
            String schMinute = sch.substring(4, 6);
            scheduleInfo.setDay(schDay);
            scheduleInfo.setHour(schHour);
            scheduleInfo.setMinute(schMinute);
            // Entries are compared after conversion, so a record can move into the requested day,
            // or out of it, when the shift crosses midnight.
            if (scheduleInfo.getDay().equals(day))
                scheduList.add(scheduleInfo);
        }
        return scheduList;
    }

    /**
     * Get schedule list based on day
     */
    public static List<ScheduleInfo> getAcScheduleByDay(List<ScheduleInfo> scheduleInfoList, int day) {
        // Unlike the String overload, no time zone conversion happens here. Day, hour and minute
        // are rebuilt from the same six characters, so they are unchanged. Only day values 0 to 9
        // form a valid "0"+day code, for example 3 gives "03".
        List<ScheduleInfo> scheduList = new ArrayList<ScheduleInfo>();
        for (int i = 0; i < scheduleInfoList.size(); i++) {
            ScheduleInfo scheduleInfo = scheduleInfoList.get(i);
            String sch = scheduleInfo.getDay() + scheduleInfo.getHour() + scheduleInfo.getMinute();
            String schDay = sch.substring(0, 2);
            String schHour = sch.substring(2, 4);
            String schMinute = sch.substring(4, 6);
            scheduleInfo.setDay(schDay);
            scheduleInfo.setHour(schHour);
            scheduleInfo.setMinute(schMinute);
            if (scheduleInfo.getDay().equals("0" + day))
                scheduList.add(scheduleInfo);
        }
        return scheduList;
    }

    /**
     * Get schedule based on schedule index
     */
    public static ScheduleInfo getAcScheduleByIndex(List<ScheduleInfo> scheduleInfoList, int index) {
        // Returns the first entry whose index matches, after converting its day and time to local
        // time in place, as getAcScheduleByDay(String) does. Later matches with the same index are
        // ignored.
        for (int i = 0; i < scheduleInfoList.size(); i++) {
            ScheduleInfo scheduleInfo = scheduleInfoList.get(i);
            if (scheduleInfo.getIndex() == index) {
                String sch = scheduleInfo.getDay() + scheduleInfo.getHour() + scheduleInfo.getMinute();
                //convert time
                sch = ACCommonUtils.getLocalTime(sch);
                String schDay = sch.substring(0, 2);
                String schHour = sch.substring(2, 4);
                String schMinute = sch.substring(4, 6);
                scheduleInfo.setDay(schDay);
                scheduleInfo.setHour(schHour);
                scheduleInfo.setMinute(schMinute);
                return scheduleInfo;
            }
        }
        // No entry has that index. Callers must check for null before use.
        return null;
    }

    /**
     * Get schedule enable
     * based on ac_timingtime
     */
    public static String getAcScheduleEnable(DeviceStatusInfo deviceStatusInfo) {
        // The enable flag is the first two characters of ac_timingtime. A null or empty field
        // gives "00", and a one-character field throws.
        if (TextUtils.isEmpty(deviceStatusInfo.getAc_timingtime())) {
            return "00";
        } else {
            String ac_timingtime = deviceStatusInfo.getAc_timingtime();
            return ac_timingtime.substring(0, 2);
        }
    }

    /**
     * Get schedule number
     */
    public static int getAcScheduleNumber(DeviceStatusInfo deviceStatusInfo) {
        List<ScheduleInfo> scheduleInfoList = new ArrayList<ScheduleInfo>();
        // Null or empty timing data counts as zero schedules. Otherwise the count is the number of
        // records after the two-piece header.
        if (TextUtils.isEmpty(deviceStatusInfo.getAc_timingtime())) {
            return 0;
        } else {
            scheduleInfoList = getAcSchedule(deviceStatusInfo);
            return scheduleInfoList.size();
        }
    }

    /**
     * If timer is empty
     */
    public static boolean isTimerEmpty(List<TimerInfo> timers) {
        // Expects at least two timers and reads entries 0 and 1 without a size check. getAcTimer
        // can return fewer, and a shorter list makes get throw. The result is true only when both
        // timers are at 00:00.
        String h1 = timers.get(0).getHour();
        String m1 = timers.get(0).getMinute();
        String h2 = timers.get(1).getHour();
        String m2 = timers.get(1).getMinute();
        if (h1.equals("00") && m1.equals("00") && h2.equals("00") && m2.equals("00"))
            return true;
        return false;
    }

    /**
     * Get day name based on day Id
     */
    public static int getDayId(String day) {
        // Uses single-digit keys, with Sunday as "0", unlike getAcDayName's two-digit codes. It
        // returns the full day name id, not the abbreviation, and unknown keys give the common
        // error id.
        switch (day) {
            case "0":
                return R.string.str_schedule_sunday;
            case "1":
                return R.string.str_schedule_monday;
            case "2":
                return R.string.str_schedule_tuesday;
            case "3":
                return R.string.str_schedule_wednesday;
            case "4":
                return R.string.str_schedule_thursday;
            case "5":
                return R.string.str_schedule_friday;
            case "6":
                return R.string.str_schedule_saturday;
        }
        return R.string.str_common_error;
    }

    /**
     * Get check sum
     */
    public static String checkSum(String cmd) {
        StringBuffer intSb = new StringBuffer();
        char s[] = cmd.toCharArray();
        // The checksum is the sum of all UTF-16 char values. intSb collects the same values as a
        // comma list, but nothing returns it.
        int sum = 0;
        for (int i = 0; i < s.length; i++) {
            if (i != s.length - 1) {
                intSb.append((int) s[i]).append(",");
            } else {
                intSb.append((int) s[i]);
            }
            sum = sum + (int) s[i];
        }
        // Keeps only the low byte and formats it as lowercase hex without padding. For example,
        // "AB" gives 65 + 66 = 131, which is "83". "~~~" gives 378, and 378 & 0xFF = 122, which is
        // "7a". A sum like 5 gives just "5".
        return "" + Integer.toHexString(sum & 0xFF);
    }

    /**
     * Get time based on given sch time
     */
    public static String getServerTime(String sch) {
        // Converts a DDHHMM schedule key from the phone's default zone to GMT+8. The hour and
        // minute come from the zone-shifted Date, and the weekday is moved by the day shift the
        // conversion caused. The raw offsets computed next are not used afterwards.
        TimeZone localTimeZone = TimeZone.getDefault();
        TimeZone serverTimeZone = TimeZone.getTimeZone("GMT+8");
        int localOffset = localTimeZone.getRawOffset();
        int serverOffset = serverTimeZone.getRawOffset();
        // get day
        String day = sch.substring(0, 2);
        // All three fields are parsed as two-digit integers. A key shorter than six characters, or
        // with non-digits, throws.
        int dayNum = Integer.parseInt(day);
        // get hour
        String hour = sch.substring(2, 4);
        int hourNum = Integer.parseInt(hour);
        // get minute
        String minute = sch.substring(4, 6);
        int minuteNum = Integer.parseInt(minute);
        long timestamp = BLDateUtils.dateToMillis(hourNum, minuteNum, 0);
        Date date = new Date(timestamp);
        Date nDate = BLDateUtils.changeTimeZone(date, localTimeZone, serverTimeZone);
        // The shifted time is read through a GregorianCalendar in the default zone. DAY_OF_WEEK is
        // 1 for Sunday, so subtracting 1 gives the same 0-based Sunday numbering as getAcDay.
        Calendar cal = new GregorianCalendar();
        cal.setTime(nDate);
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);
        DecimalFormat df = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));
        int nW;
        int w = BLDateUtils.getWeekDayByMill(timestamp);
        int aW = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // Only the difference between the two weekdays is used, and it is applied to the caller's
        // day, not to a real date. A 6 or -6 gap means the shift wrapped across the week boundary.
        // For example, w = 6 and aW = 0 gives s = -6, which becomes +1.
        if (w != aW) {
            int s = aW - w;
            if (s == 6) {
                s = -1;
            } else if (s == -6) {
                s = 1;
            }
            // The new day wraps into 0 to 6. For example, dayNum 6 with s = +1 gives 7, which
            // becomes 0, and dayNum 0 with s = -1 gives -1, which becomes 6. With no weekday
            // change, the day passes through unchanged.
            nW = dayNum + s;
            if (nW == -1) {
                nW = 6;
            } else if (nW == 7) {
                nW = 0;
            }
        } else {
            nW = dayNum;
        }
        // The result is formatted with English digits so it stays a six-character ASCII key in any
        // locale. For example, day 0, hour 9 and minute 5 give "000905".
        return df.format(nW) + df.format(h) + df.format(m);
    }

    /**
     * Get local time based on given server time
     */
    public static String getLocalTime(String sch) {
        // Mirror of getServerTime: it treats the key as GMT+8 and converts it into the phone's
        // default zone, with the same weekday shift and wrap rules. getAcScheduleByDay(String) and
        // getAcScheduleByIndex use it to show stored schedules in local time.
        TimeZone localTimeZone = TimeZone.getDefault();
        TimeZone serverTimeZone = TimeZone.getTimeZone("GMT+8");
        // get day
        String day = sch.substring(0, 2);
        int dayNum = Integer.parseInt(day);
        // get hour
        String hour = sch.substring(2, 4);
        int hourNum = Integer.parseInt(hour);
        // get minute
        String minute = sch.substring(4, 6);
        int minuteNum = Integer.parseInt(minute);
        long timestamp = BLDateUtils.dateToMillis(hourNum, minuteNum, 0);
        Date date = new Date(timestamp);
        Date nDate = BLDateUtils.changeTimeZone(date, serverTimeZone, localTimeZone);
        // Calendar.getInstance also uses the default zone, so hour, minute and DAY_OF_WEEK here
        // are read the same way as in getServerTime.
        Calendar cal = Calendar.getInstance();
        cal.setTime(nDate);
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);
        DecimalFormat df = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));
        int nW;
        int w = BLDateUtils.getWeekDayByMill(timestamp);
        int aW = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w != aW) {
            int s = aW - w;
            if (s == 6) {
                s = -1;
            } else if (s == -6) {
                s = 1;
            }
            nW = dayNum + s;
            if (nW == -1) {
                nW = 6;
            } else if (nW == 7) {
                nW = 0;
            }
        } else {
            nW = dayNum;
        }
        return df.format(nW) + df.format(h) + df.format(m);
    }

    /**
     * Update locale
     */
    public static void updateLocale(Context context, Locale locale) {
        // Leaves the configuration untouched when the requested locale already equals the current
        // one, or when locale is null.
        if (!needUpdateLanguage(context, locale))
            return;
        Configuration config = context.getResources().getConfiguration();
        // API 17 and later set the locale through Configuration.setLocale. Earlier versions write
        // the public locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pushes the change into this context's Resources. Later getString calls on the context
        // resolve in the new language, which the label lookups above depend on.
        context.getResources().updateConfiguration(config, metrics);
    }

    /**
     * Set locale
     */
    public static String setLocale(Context context, String language) {
        // The language comes from the stored setting unless a non-empty argument overrides it. If
        // both are empty, the device default locale is mapped through getLangName. The chosen
        // value is always written back through setLanguage, so the next call without an argument
        // reuses it.
        String lang = AirApplication.mBlSettingUnits.getLanguage();
        if (!TextUtils.isEmpty(language)) {
            lang = language;
        }
        if (!TextUtils.isEmpty(lang)) {
            language = lang;
            AirApplication.mBlSettingUnits.setLanguage(language);
        } else {
            language = getLangName(Locale.getDefault());
            AirApplication.mBlSettingUnits.setLanguage(language);
        }
        String lan;
        // Accepts either an English language name or a lowercase ISO code. Codes with no case
        // here, such as "es", "pt", "th", "vi" or "zh", take the default branch and switch to
        // English.
        switch (language) {
            case "English":
                updateLocale(context, Locale.ENGLISH);
                lan = context.getString(R.string.str_language_english);
                break;
            case "Danish":
                updateLocale(context, new Locale("da"));
                lan = context.getString(R.string.str_language_danish);
                break;
            case "Dutch":
                updateLocale(context, new Locale("nl"));
                lan = context.getString(R.string.str_language_dutch);
                break;
            case "French":
                updateLocale(context, new Locale("fr"));
                lan = context.getString(R.string.str_language_french);
                break;
            case "German":
                updateLocale(context, new Locale("de"));
                lan = context.getString(R.string.str_language_german);
                break;
            case "Italian":
                updateLocale(context, new Locale("it"));
                lan = context.getString(R.string.str_language_italian);
                break;
            case "Norwegian":
                updateLocale(context, new Locale("no"));
                lan = context.getString(R.string.str_language_norwegian);
                break;
            case "Poliosh":
                updateLocale(context, new Locale("pl"));
                lan = context.getString(R.string.str_language_poliosh);
                break;
            case "Portuguese":
                updateLocale(context, new Locale("pt"));
                lan = context.getString(R.string.str_language_portuguese);
                break;
            case "Spanish":
                updateLocale(context, new Locale("es"));
                lan = context.getString(R.string.str_language_spanish);
                break;
            case "Swedish":
                updateLocale(context, new Locale("sv"));
                lan = context.getString(R.string.str_language_swedish);
                break;
            case "Finnish":
                updateLocale(context, new Locale("fi"));
                lan = context.getString(R.string.str_language_finnish);
                break;
            case "Czech":
                updateLocale(context, new Locale("cs"));
                lan = context.getString(R.string.str_language_czech);
                break;
            case "Slovak":
                updateLocale(context, new Locale("sk"));
                lan = context.getString(R.string.str_language_slovak);
                break;
            case "Hungarian":
                updateLocale(context, new Locale("hu"));
                lan = context.getString(R.string.str_language_hungarian);
                break;
            case "Romanian":
                updateLocale(context, new Locale("ro"));
                lan = context.getString(R.string.str_language_romanian);
                break;
            case "Turkish":
                updateLocale(context, new Locale("tr"));
                lan = context.getString(R.string.str_language_turkish);
                break;
            case "Thai":
                updateLocale(context, new Locale("th"));
                lan = context.getString(R.string.str_language_thai);
                break;
            case "Vietnamese":
                updateLocale(context, new Locale("vi"));
                // The Vietnamese case returns the literal "Viet" instead of a string resource, so
                // the displayed name does not change with the locale.
                lan = "Viet";
                break;
            case "Chinese":
                updateLocale(context, Locale.SIMPLIFIED_CHINESE);
                lan = context.getString(R.string.str_language_chinese);
                break;
            case "Arabic":
                updateLocale(context, new Locale("ar"));
                lan = context.getString(R.string.str_language_arabic);
                break;
            // From here on the cases are bare language codes. Each one applies the same locale and
            // label as its full-name case above.
            case "en":
                updateLocale(context, Locale.ENGLISH);
                lan = context.getString(R.string.str_language_english);
                break;
            case "de":
                updateLocale(context, new Locale("de"));
                lan = context.getString(R.string.str_language_german);
                break;
            case "da":
                updateLocale(context, new Locale("da"));
                lan = context.getString(R.string.str_language_danish);
                break;
            case "nl":
                updateLocale(context, new Locale("nl"));
                lan = context.getString(R.string.str_language_dutch);
                break;
            case "it":
                updateLocale(context, new Locale("it"));
                lan = context.getString(R.string.str_language_italian);
                break;
            case "ar":
                updateLocale(context, new Locale("ar"));
                lan = context.getString(R.string.str_language_arabic);
                break;
            case "sv":
                updateLocale(context, new Locale("sv"));
                lan = context.getString(R.string.str_language_swedish);
                break;
            case "pl":
                updateLocale(context, new Locale("pl"));
                lan = context.getString(R.string.str_language_poliosh);
                break;
            case "no":
                updateLocale(context, new Locale("no"));
                lan = context.getString(R.string.str_language_norwegian);
                break;
            case "fi":
                updateLocale(context, new Locale("fi"));
                lan = context.getString(R.string.str_language_finnish);
                break;
            case "hu":
                updateLocale(context, new Locale("hu"));
                lan = context.getString(R.string.str_language_hungarian);
                break;
            case "ro":
                updateLocale(context, new Locale("ro"));
                lan = context.getString(R.string.str_language_romanian);
                break;
            case "sk":
                updateLocale(context, new Locale("sk"));
                lan = context.getString(R.string.str_language_slovak);
                break;
            case "fr":
                updateLocale(context, new Locale("fr"));
                lan = context.getString(R.string.str_language_french);
                break;
            case "cs":
                updateLocale(context, new Locale("cs"));
                lan = context.getString(R.string.str_language_czech);
                break;
            case "tr":
                updateLocale(context, new Locale("tr"));
                lan = context.getString(R.string.str_language_turkish);
                break;
            // Any unrecognised value switches the app to English and returns the English label. It
            // does not rewrite the stored language, which stays as set above.
            default:
                updateLocale(context, Locale.ENGLISH);
                lan = context.getString(R.string.str_language_english);
                break;
        }
        return lan;
    }

    /**
     * Get locale based on language name
     */
    public static Locale getLocale(Context context, String language) {
        // Pure lookup from language name to Locale. It does not change the configuration, and
        // unknown names, including ISO codes, give English. The context argument is not read.
        Locale locale = Locale.ENGLISH;
        switch (language) {
            case "English":
                locale = Locale.ENGLISH;
                break;
            case "Danish":
                locale = new Locale("da");
                break;
            case "Dutch":
                locale = new Locale("nl");
                break;
            case "French":
                locale = new Locale("fr");
                break;
            case "German":
                locale = new Locale("de");
                break;
            case "Italian":
                locale = new Locale("it");
                break;
            case "Norwegian":
                locale = new Locale("no");
                break;
            case "Poliosh":
                locale = new Locale("pl");
                break;
            case "Portuguese":
                locale = new Locale("pt");
                break;
            case "Spanish":
                locale = new Locale("es");
                break;
            case "Swedish":
                locale = new Locale("sv");
                break;
            case "Finnish":
                locale = new Locale("fi");
                break;
            case "Czech":
                locale = new Locale("cs");
                break;
            case "Slovak":
                locale = new Locale("sk");
                break;
            case "Hungarian":
                locale = new Locale("hu");
                break;
            case "Romanian":
                locale = new Locale("ro");
                break;
            case "Turkish":
                locale = new Locale("tr");
                break;
            case "Thai":
                locale = new Locale("th");
                break;
            case "Vietnamese":
                locale = new Locale("vi");
                break;
            case "Chinese":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "Arabic":
                locale = new Locale("ar");
                break;
        }
        return locale;
    }

    /**
     * Get country code based on language name
     */
    public static String getCountryCode(String language) {
        // Returns a language code for a language name, with "en" for unknown names. "Chinese" is
        // not listed, so it also gives "en".
        String countryCode = "en";
        switch (language) {
            case "English":
                countryCode = "en";
                break;
            case "Danish":
                countryCode = "da";
                break;
            case "Dutch":
                countryCode = "nl";
                break;
            case "French":
                countryCode = "fr";
                break;
            case "German":
                countryCode = "de";
                break;
            case "Italian":
                countryCode = "it";
                break;
            case "Norwegian":
                // Norwegian maps to "nb" here, while the locale methods use Locale("no") for the
                // same name.
                countryCode = "nb";
                break;
            case "Poliosh":
                countryCode = "pl";
                break;
            case "Portuguese":
                countryCode = "pt";
                break;
            case "Spanish":
                countryCode = "es";
                break;
            case "Swedish":
                countryCode = "sv";
                break;
            case "Finnish":
                countryCode = "fi";
                break;
            case "Czech":
                countryCode = "cs";
                break;
            case "Slovak":
                countryCode = "sk";
                break;
            case "Hungarian":
                countryCode = "hu";
                break;
            case "Romanian":
                countryCode = "ro";
                break;
            case "Turkish":
                countryCode = "tr";
                break;
            case "Thai":
                countryCode = "th";
                break;
            case "Vietnamese":
                countryCode = "vi";
                break;
            case "Arabic":
                countryCode = "ar";
                break;
        }
        return countryCode;
    }

    /**
     * Get display language name based on language name
     */
    public static String getDisLanguage(Context context, String language) {
        // Like setLocale but keyed only by language name, and it leaves the stored setting alone.
        // It switches the context's locale and returns that language's label in the new locale.
        String lan = "English";
        switch (language) {
            case "English":
                // The English case returns the literal "English" set above. Unknown names reach
                // the default branch and return the resource string instead.
                updateLocale(context, Locale.ENGLISH);
                break;
            case "Danish":
                updateLocale(context, new Locale("da"));
                lan = context.getString(R.string.str_language_danish);
                break;
            case "Dutch":
                updateLocale(context, new Locale("nl"));
                lan = context.getString(R.string.str_language_dutch);
                break;
            case "French":
                updateLocale(context, new Locale("fr"));
                lan = context.getString(R.string.str_language_french);
                break;
            case "German":
                updateLocale(context, new Locale("de"));
                lan = context.getString(R.string.str_language_german);
                break;
            case "Italian":
                updateLocale(context, new Locale("it"));
                lan = context.getString(R.string.str_language_italian);
                break;
            case "Norwegian":
                updateLocale(context, new Locale("no"));
                lan = context.getString(R.string.str_language_norwegian);
                break;
            case "Poliosh":
                updateLocale(context, new Locale("pl"));
                lan = context.getString(R.string.str_language_poliosh);
                break;
            case "Portuguese":
                updateLocale(context, new Locale("pt"));
                lan = context.getString(R.string.str_language_portuguese);
                break;
            case "Spanish":
                updateLocale(context, new Locale("es"));
                lan = context.getString(R.string.str_language_spanish);
                break;
            case "Swedish":
                updateLocale(context, new Locale("sv"));
                lan = context.getString(R.string.str_language_swedish);
                break;
            case "Finnish":
                updateLocale(context, new Locale("fi"));
                lan = context.getString(R.string.str_language_finnish);
                break;
            case "Czech":
                updateLocale(context, new Locale("cs"));
                lan = context.getString(R.string.str_language_czech);
                break;
            case "Slovak":
                updateLocale(context, new Locale("sk"));
                lan = context.getString(R.string.str_language_slovak);
                break;
            case "Hungarian":
                updateLocale(context, new Locale("hu"));
                lan = context.getString(R.string.str_language_hungarian);
                break;
            case "Romanian":
                updateLocale(context, new Locale("ro"));
                lan = context.getString(R.string.str_language_romanian);
                break;
            case "Turkish":
                updateLocale(context, new Locale("tr"));
                lan = context.getString(R.string.str_language_turkish);
                break;
            case "Thai":
                updateLocale(context, new Locale("th"));
                lan = context.getString(R.string.str_language_thai);
                break;
            case "Vietnamese":
                updateLocale(context, new Locale("vi"));
                lan = "Viet";
                break;
            case "Chinese":
                updateLocale(context, Locale.SIMPLIFIED_CHINESE);
                lan = context.getString(R.string.str_language_chinese);
                break;
            case "Arabic":
                updateLocale(context, new Locale("ar"));
                lan = context.getString(R.string.str_language_arabic);
                break;
            default:
                updateLocale(context, Locale.ENGLISH);
                lan = context.getString(R.string.str_language_english);
                break;
        }
        return lan;
    }

    /**
     * Get language name based on locale
     */
    public static String getLangName(Locale locale) {
        // Maps a locale's language code back to the names that setLocale and getLocale accept.
        // Codes not listed, such as "zh" or "nb", give "English".
        String name = "English";
        switch (locale.getLanguage()) {
            case "en":
                name = "English";
                break;
            case "de":
                name = "German";
                break;
            case "da":
                name = "Danish";
                break;
            case "nl":
                name = "Dutch";
                break;
            case "it":
                name = "Italian";
                break;
            case "ar":
                name = "Arabic";
                break;
            case "sv":
                name = "Swedish";
                break;
            case "pl":
                name = "Poliosh";
                break;
            case "no":
                name = "Norwegian";
                break;
            case "fi":
                name = "Finnish";
                break;
            case "hu":
                name = "Hungarian";
                break;
            case "ro":
                name = "Romanian";
                break;
            case "sk":
                name = "Slovak";
                break;
            case "fr":
                name = "French";
                break;
            case "cs":
                name = "Czech";
                break;
            case "tr":
                name = "Turkish";
                break;
            case "es":
                name = "Spanish";
                break;
            case "pt":
                name = "Portuguese";
                break;
            case "th":
                name = "Thai";
                break;
            case "vi":
                name = "Vietnamese";
                break;
        }
        return name;
    }

    /**
     * Returns true only when locale is non-null and differs from the current configuration locale.
     * updateLocale uses it to skip redundant updates.
     */
    public static boolean needUpdateLanguage(Context context, Locale locale) {
        if (locale != null) {
            Locale currentLocale = getCurrentLocale(context);
            // Locale.equals also compares country and variant. A current locale of de_DE against
            // Locale("de") therefore counts as different and triggers an update.
            if (!currentLocale.equals(locale)) {
                return true;
            }
        }
        return false;
    }

    public static Locale getCurrentLocale(Context context) {
        // API 24 and later store a locale list, and the first entry is taken. Earlier versions
        // expose a single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().getLocales().get(0) :
                context.getResources().getConfiguration().locale;
    }

    /**
     * C2F
     */
    public static int tempC2F(int tempC) {
        // Converts to Fahrenheit and truncates toward zero, then clamps to BLSettings.tempMinF and
        // tempMaxF. For example, 21°C gives 37.8 + 32 = 69.8, which becomes 69, and 25°C gives
        // exactly 77.
        double temp1 = tempC * 1.8;
        int temp2 = (int) (temp1 + 32);
        if (temp2 < BLSettings.tempMinF)
            temp2 = BLSettings.tempMinF;
        // Any unrounded result above 89 is forced to tempMaxF, whatever that bound is. For
        // example, 32°C gives 89.6 and so returns tempMaxF.
        if (temp2 > BLSettings.tempMaxF || temp1 + 32 > 89)
            temp2 = BLSettings.tempMaxF;
        return temp2;
    }

    /**
     * F2C
     */
    public static int tempF2C(int tempF) {
        // (tempF - 32) is an int divided by the double 1.8, and the cast truncates. For example,
        // 77°F gives 45 / 1.8 = 25, and 91°F gives 59 / 1.8 ≈ 32.78, which becomes 32.
        int temp2 = (int) ((tempF - 32) / 1.8);
        // A truncated result of exactly 33 is lowered to 32 before clamping. For example, 92°F
        // gives 60 / 1.8 ≈ 33.3, which becomes 33 and then 32.
        if (temp2 == 33) temp2 = 32;
        if (temp2 < BLSettings.tempMinC)
            temp2 = BLSettings.tempMinC;
        if (temp2 > BLSettings.tempMaxC)
            temp2 = BLSettings.tempMaxC;
        return temp2;
    }

    /**
     * Get error code
     */
    public static String getErrorCode(String code) {
        String errorCode = "";
        try {
            // The code is parsed and turned back into a string, so leading zeros are dropped: "05"
            // matches case "5". Non-numeric input throws, is caught below, and returns "".
            switch ("" + Integer.parseInt(code)) {
                case "1":
                    errorCode = "F1";
                    break;
                case "2":
                    errorCode = "F2";
                    break;
                case "3":
                    errorCode = "F3";
                    break;
                case "4":
                    errorCode = "F4";
                    break;
                case "5":
                    errorCode = "E2";
                    break;
                case "6":
                    errorCode = "F6";
                    break;
                case "7":
                    errorCode = "E5";
                    break;
                case "8":
                    errorCode = "F8";
                    break;
                case "9":
                    errorCode = "F9";
                    break;
                case "10":
                    errorCode = "F0";
                    break;
                case "11":
                    errorCode = "E1";
                    break;
                case "12":
                    errorCode = "E3";
                    break;
                case "13":
                    errorCode = "E4";
                    break;
                // Some numbers share a display code: 15 and 23 both give "F5", 17 and 89 give
                // "L8", and 28 and 90 give "L9".
                case "15":
                    errorCode = "F5";
                    break;
                case "16":
                    errorCode = "FA";
                    break;
                case "17":
                    errorCode = "L8";
                    break;
                case "18":
                    errorCode = "P8";
                    break;
                case "19":
                    errorCode = "P5";
                    break;
                case "20":
                    errorCode = "P4";
                    break;
                case "21":
                    errorCode = "P6";
                    break;
                case "22":
                    errorCode = "P7";
                    break;
                case "23":
                    errorCode = "F5";
                    break;
                case "24":
                    errorCode = "F7";
                    break;
                case "25":
                    errorCode = "P2";
                    break;
                case "26":
                    errorCode = "P3";
                    break;
                case "27":
                    errorCode = "E8";
                    break;
                case "28":
                    errorCode = "L9";
                    break;
                case "30":
                    errorCode = "E6";
                    break;
                case "31":
                    errorCode = "FC";
                    break;
                case "32":
                    errorCode = "FE";
                    break;
                case "33":
                    errorCode = "FF";
                    break;
                case "34":
                    errorCode = "PA";
                    break;
                case "35":
                    errorCode = "Ed";
                    break;
                case "36":
                    errorCode = "EA";
                    break;
                case "37":
                    errorCode = "E7";
                    break;
                case "50":
                    errorCode = "H5";
                    break;
                case "51":
                    errorCode = "H6";
                    break;
                case "52":
                    errorCode = "H7";
                    break;
                case "53":
                    errorCode = "H8";
                    break;
                case "54":
                    errorCode = "H3";
                    break;
                case "55":
                    errorCode = "H4";
                    break;
                case "56":
                    errorCode = "H9";
                    break;
                case "57":
                    errorCode = "H1";
                    break;
                case "58":
                    errorCode = "H2";
                    break;
                case "59":
                    errorCode = "HA";
                    break;
                case "60":
                    errorCode = "HC";
                    break;
                case "61":
                    errorCode = "HE";
                    break;
                case "62":
                    errorCode = "HF";
                    break;
                // Every number from 63 to 80 falls through to the same "FF" as 33.
                case "63":
                case "64":
                case "65":
                case "66":
                case "67":
                case "68":
                case "69":
                case "70":
                case "71":
                case "72":
                case "73":
                case "74":
                case "75":
                case "76":
                case "77":
                case "78":
                case "79":
                case "80":
                    errorCode = "FF";
                    break;
                case "81":
                    errorCode = "L0";
                    break;
                case "82":
                    errorCode = "L1";
                    break;
                case "83":
                    errorCode = "L2";
                    break;
                case "84":
                    errorCode = "L3";
                    break;
                case "85":
                    errorCode = "L4";
                    break;
                case "86":
                    errorCode = "L5";
                    break;
                case "87":
                    errorCode = "L6";
                    break;
                case "88":
                    errorCode = "L7";
                    break;
                case "89":
                    errorCode = "L8";
                    break;
                case "90":
                    errorCode = "L9";
                    break;
                case "91":
                    errorCode = "LA";
                    break;
                case "92":
                    errorCode = "LC";
                    break;
                case "93":
                    errorCode = "Ld";
                    break;
                case "94":
                    errorCode = "LE";
                    break;
                case "95":
                    errorCode = "LF";
                    break;
                case "96":
                    errorCode = "LH";
                    break;
            }
        } catch (Exception e) {
        }
        // Numbers without a case, such as 0, 14, 29, 38 to 49 or anything above 96, return an
        // empty string, as do parse failures.
        return errorCode;
    }

    /**
     * Get privacy url based on country code
     */
    public static String getPrivacyURL(String countryCode) {
        // Starts from the AU URL, so any unlisted country code gets it. TH is mapped to the NZ
        // constant here.
        String privacyURL = BLApiUrls.PRIVACY_URL_AU;
        switch (countryCode) {
            case "AU":
                privacyURL = BLApiUrls.PRIVACY_URL_AU;
                break;
            case "NZ":
                privacyURL = BLApiUrls.PRIVACY_URL_NZ;
                break;
            case "TH":
                privacyURL = BLApiUrls.PRIVACY_URL_NZ;
                break;
        }
        return privacyURL;
    }

    /**
     * Get term url based on countryCode
     */
    public static String getTermURL(String countryCode) {
        // Starts from the AU terms URL. Only NZ differs, and TH and any other code get the AU
        // constant.
        String termURL = BLApiUrls.TERM_CONDITION_URL_AU;
        switch (countryCode) {
            case "AU":
                termURL = BLApiUrls.TERM_CONDITION_URL_AU;
                break;
            case "NZ":
                termURL = BLApiUrls.TERM_CONDITION_URL_NZ;
                break;
            case "TH":
                termURL = BLApiUrls.TERM_CONDITION_URL_AU;
                break;
        }
        return termURL;
    }

    /**
     * Get timer command
     */
    public static String getTimer(BLPeriodInfo blPeriodInfo) {
        String repeat = "";
        // Joins the repeat days with commas and no trailing separator. For example, [1, 3] gives
        // "1,3", and an empty repeat list leaves an empty field.
        for (int j = 0; j < blPeriodInfo.getRepeat().size(); j++) {
            if(TextUtils.isEmpty(repeat)){
                repeat = repeat + blPeriodInfo.getRepeat().get(j);
            }else{
                repeat = repeat + "," + blPeriodInfo.getRepeat().get(j);
            }
        }
        // Builds the '_'-separated time that getAcSchedule(PeriodTaskInfo) parses back: index 1 is
        // the minute, 2 the hour and 5 the days. For example, minute 5, hour 7 and days [1, 3]
        // give "0_5_7_*_*_1,3_*".
        return "0_" + blPeriodInfo.getMin() + "_" + blPeriodInfo.getHour() + "_*_*_" + repeat + "_*";
    }

}
