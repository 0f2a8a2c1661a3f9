package com.jy.controller_yghg.Utils;

import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Constants.DebugConfig;
import com.jy.controller_yghg.Constants.NetConstants;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.data.LoginInfoManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Builds request URLs, an MD5 request signature and parameter maps for the network layer. Each
 * completion method copies the caller's map into a new HashMap and leaves the caller's map
 * unchanged. It then writes the fixed keys VersionCode and from, plus language and/or
 * Authorization, which overwrite any caller value under those keys. In debug builds every entry is
 * logged through LogUtils.v.
 */
public class RequestUtils {

    private static final String USER_LOGIN_SIGN = "user_sign_cache";

    public static String getUserKey(UserService userService, boolean async) {
        return "";
    }

    /**
     * Plain concatenation with no separator added, so the path must carry its own leading slash if
     * the host has no trailing one.
     */
    public static String generateUrl(String serverApiPath) {
        return NetConstants.getHost() + serverApiPath;
    }

    /**
     * Joins the timestamp and the local key with an underscore and returns MD5Utils.MD5 of that
     * text. For example, timestamp 123 hashes the string 123_ followed by the key. The hash is
     * logged only in debug builds.
     */
    public static String stitchingSign(String timestamp) {
        String secretKey = "YOUR_SIGN_SECRET";
        String token = timestamp+"_"+secretKey;
        String sign_MD5 = MD5Utils.MD5(token);
        LogUtils.d("sign_MD5=== "+sign_MD5);

        return sign_MD5;
    }

    /**
     * A null input yields a map holding only language, VersionCode and from.
     */
    public static HashMap<String, Object> completionLanguageParmas(HashMap<String, Object> hashParam) {
        HashMap<String, Object> params = new HashMap<>();
        if (hashParam != null) {
            params.putAll(hashParam);
        }
        // These are written after putAll, so the fixed values win over any same-named keys from
        // the caller.
        params.put("language", "CH");
        params.put("VersionCode", "1");
        params.put("from", "android");
        // LogUtils.v checks debug again, but this outer check also skips building the log strings
        // when debug is off.
        if(DebugConfig.isDebug()) {
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for(Map.Entry<String, Object> entry : entrySet) {
                LogUtils.v(entry.getKey()+"="+entry.getValue());
            }
        }
        return params;
    }

    public static HashMap<String, Object> completionSignParmas(HashMap<String, Object> hashParam) {
        HashMap<String, Object> params = new HashMap<>();
        if (hashParam != null) {
            params.putAll(hashParam);
        }
        // Authorization is LoginInfoManager's stored login sign for the application instance, read
        // fresh on each call.
        params.put("Authorization", LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign());
        params.put("VersionCode", "1");
        params.put("from", "android");
        if(DebugConfig.isDebug()) {
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for(Map.Entry<String, Object> entry : entrySet) {
                // the login sign is masked in logs
                LogUtils.v(entry.getKey()+"="+("Authorization".equals(entry.getKey()) ? "***" : entry.getValue()));
            }
        }
        return params;
    }

    /**
     * Combines the two maps above: language and Authorization plus the shared VersionCode and from
     * keys.
     */
    public static HashMap<String, Object> completionSignAndLanguAgeParmas(HashMap<String, Object> hashParam) {
        HashMap<String, Object> params = new HashMap<>();
        if (hashParam != null) {
            params.putAll(hashParam);
        }
        params.put("language", "CH");
        params.put("Authorization", LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign());
        params.put("VersionCode", "1");
        params.put("from", "android");
        if(DebugConfig.isDebug()) {
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for(Map.Entry<String, Object> entry : entrySet) {
                // the login sign is masked in logs
                LogUtils.v(entry.getKey()+"="+("Authorization".equals(entry.getKey()) ? "***" : entry.getValue()));
            }
        }
        return params;
    }

    /**
     * Builds the same key set as completionSignAndLanguAgeParmas, with Authorization read from
     * LoginInfoManager.
     */
    public static HashMap<String, Object> setLoginSignParmas(HashMap<String, Object> hashParam,String sign) {
        HashMap<String, Object> params = new HashMap<>();
        if (hashParam != null) {
            params.putAll(hashParam);
        }
        params.put("language", "CH");
        params.put("Authorization", LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign());
        params.put("VersionCode", "1");
        params.put("from", "android");
        if(DebugConfig.isDebug()) {
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for(Map.Entry<String, Object> entry : entrySet) {
                // the login sign is masked in logs
                LogUtils.v(entry.getKey()+"="+("Authorization".equals(entry.getKey()) ? "***" : entry.getValue()));
            }
        }
        return params;
    }
}
