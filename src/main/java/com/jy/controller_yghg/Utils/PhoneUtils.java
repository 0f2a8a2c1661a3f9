package com.jy.controller_yghg.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * Device helpers for tablet detection by screen size class, telephony capability, the model name
 * and the device id.
 */
public class PhoneUtils {

    /**
     * A device counts as a pad when its screen size class is LARGE or bigger and it cannot make
     * calls. A Context that is not an Activity skips the call check and counts as unable to call.
     */
    public static boolean isPad(Context context) {
        boolean pad = ((context.getResources().getConfiguration().screenLayout
                      & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        // The & operator does not short-circuit, so canMakeCall runs for an Activity even on a
        // small screen.
        return pad & (!(context instanceof Activity) || !canMakeCall((Activity)context));
    }

    public static boolean canMakeCall(Activity context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // True for any phone type other than PHONE_TYPE_NONE.
        return telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static String getSystemModel(){
        return   Build.MODEL;
    }

    public static String getIMEI(Context ctx){
        StringBuilder deviceId=new StringBuilder();
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission and can return null or empty; in that
        // case that value is returned unchanged.
        String imei = tm.getDeviceId();
        // For a non-empty id the builder only copies it, so the returned string equals the
        // original.
        if(!TextUtils.isEmpty(imei)){
            deviceId.append(imei);
            Log.e("getDeviceId : ", deviceId.toString());
            imei = deviceId.toString();
        }
        return imei;
    }

}
