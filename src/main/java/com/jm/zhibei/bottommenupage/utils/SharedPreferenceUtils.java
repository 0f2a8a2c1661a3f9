/*
 * Static helpers over Android SharedPreferences, where every call names both the preferences file
 * (opened in private mode) and the key. Plain values go through put and get, and the runtime type
 * of the value or default picks the typed editor or getter. Whole objects go through putObject and
 * getObject, which use Java serialization and keep the bytes as an uppercase hex string. The
 * fixed-name save and get methods at the bottom hard-code file and key names for run, challenge,
 * group, free-run, tab-index and pedometer data, so a reader must use the same file, key and value
 * type that the writer used.
 */
package com.jm.zhibei.bottommenupage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedPreferenceUtils {
    /**
     * The value's runtime type picks the editor method. Any other type is stored as its toString()
     * text, so it can only be read back with a String default. A null object falls to the last
     * branch and throws NullPointerException.
     */
    public static void put(Context context, String prefName, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * The default's runtime type picks the getter and the type returned. A null default, or any
     * other type, returns null without reading. If the key holds a different stored type, the
     * SharedPreferences getter throws ClassCastException; for example, an Integer default on a key
     * written by saveValidData fails, because that method stores strings.
     */
    public static Object get(Context context, String prefName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static void remove(Context context, String prefName, String key) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static void clear(Context context, String prefName) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(Context context, String prefName, String key) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context, String prefName) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sp.getAll();
    }


    /**
     * Stores the object in serialized hex form, so only getObject on the same file and key can
     * read it back.
     */
    public static void putObject(Context context, String prefName, String key, Object object){
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        saveObject(sp,key,object);
    }

    public static Object getObject(Context context, String prefName, String key){
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return readObject(sp,key);
    }


    /**
     * 优先通过反射调用apply，不可用时退回commit
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first used. Null means the editor has no apply
         * method, and every write then goes through commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        // 反射查找apply的方法
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            Method method = null;
            try {
                Class clz = SharedPreferences.Editor.class;
                method = clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return method;
        }

        /**
         * apply queues the disk write asynchronously, while commit writes synchronously. If the
         * reflective call throws, control falls through and the same edit is written with commit.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }

//============================================ 以下为对象序列化与十六进制转换 ===========================================================

    public static String bytesToHexString(byte[] bArray){

        // Null input gives null and an empty array gives an empty string, before any formatting
        // runs.
        if(bArray == null){
            return null;
        }else if(bArray.length == 0) {
            return "";
        }else {
            StringBuffer sb = new StringBuffer(bArray.length);
            String sTemp;
            for (int i = 0; i < bArray.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1
                // becomes 255, then "ff", then "FF". Byte 5 becomes "5", and the padding below
                // makes it "05", so every byte takes two characters.
                sTemp = Integer.toHexString(0xFF & bArray[i]);
                if (sTemp.length() < 2)
                    sb.append(0);
                sb.append(sTemp.toUpperCase());
            }
            return sb.toString();
        }
    }

    /**
     * Input is uppercased and trimmed, so both hex cases are accepted, and each two characters
     * become one byte. An odd length or any non-hex character returns null. Example: "0a" becomes
     * "0A"; '0' gives 0*16 and 'A' gives 65-55=10, so the result is the single byte 10.
     */
    public static byte[] StringToBytes(String data){
        String hexString=data.toUpperCase().trim();     //用大写字母
        //如果不是偶数位,则返回
        if (hexString.length() % 2 != 0)
        {
            return null;
        }

        byte[] retData=new byte[hexString.length()/2];
        for(int i=0;i<hexString.length();i++)
        {
            int int_ch;
            char hex_char1 = hexString.charAt(i);

            if(hex_char1 >= '0' && hex_char1 <= '9') {

                // Subtracting 48 ('0') or 55 ('A' minus 10) turns the character into its digit
                // value, and multiplying by 16 makes it the high nibble.
                int_ch = (hex_char1-48)*16;
            }else if(hex_char1 >= 'A' && hex_char1 <= 'F') {

                int_ch = (hex_char1-55)*16;

            }else {
                return null;
            }

            // This extra increment, plus the loop's own, consumes two characters per pass.
            i++;

            char hex_char2 = hexString.charAt(i);

            if(hex_char2 >= '0' && hex_char2 <= '9') {

                int_ch +=  (hex_char2-48);

            }else if(hex_char2 >= 'A' && hex_char2 <= 'F') {

                int_ch +=  (hex_char2-55);

            }else {

                return null;
            }
            // i now points at the second character of the pair, so i/2 is the byte index (i=1
            // gives 0, i=3 gives 1).
            retData[i/2]=(byte) int_ch;
        }
        return retData;
    }

    /**
     * Serializes obj and saves the hex text with commit, so this write is synchronous, unlike put.
     * An object that cannot be serialized makes writeObject throw an IOException, which is
     * printed, and nothing is stored.
     */
    public static void saveObject(SharedPreferences sharedata, String key, Object obj){
        try{
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os;
            os = new ObjectOutputStream(bos);
            os.writeObject(obj);
            String bytesToHexString = bytesToHexString(bos.toByteArray());
            sharedata.edit().putString(key, bytesToHexString ).commit();
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }
    /**
     * Returns null when the key is absent or holds an empty string. Any failure is caught and also
     * yields null. Examples are text that StringToBytes rejects (its null result makes the input
     * stream fail), a non-string value under the key, or bytes that are not a serialized object.
     * Callers therefore cannot tell a missing value from an unreadable one.
     */
    public static Object readObject(SharedPreferences sharedata,String key){
        Object o = null;
        try{
            if(sharedata.contains(key)){
                String string = sharedata.getString(key,"");
                if(TextUtils.isEmpty(string)){
                    return null;
                }else {
                    byte[] stringToBytes = StringToBytes(string);
                    ByteArrayInputStream bis = new ByteArrayInputStream(stringToBytes);
                    ObjectInputStream is = new ObjectInputStream(bis);
                    o = is.readObject();
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return o;
    }


    /***** 运动数据 *******/
    public static void saveRunData(Context Context, String mThisRunMileage,
                                   int countSteps) {

        // Mileage is kept as a String and steps as an int, so readers need a String default and an
        // Integer default respectively.
        put(Context, "KEY_PLAN_RUN_DATA", "mThisRunMileage", mThisRunMileage);
        put(Context, "KEY_PLAN_RUN_DATA", "countSteps", countSteps);

    }

    public static void saveChallengeRunData(Context Context, String
            mThisRunMileage,
                                            int countSteps) {

        // Same keys as saveRunData, but each run mode writes to its own file, so the modes do not
        // overwrite each other's values.
        put(Context, "KRY_CHALLENGE_DATA", "mThisRunMileage", mThisRunMileage);
        put(Context, "KRY_CHALLENGE_DATA", "countSteps", countSteps);

    }

    public static void saveFreeRunData(Context Context, String
            mThisRunMileage,
                                       int countSteps) {

        put(Context, "KRY_FREE_RUN_DATA", "mThisRunMileage", mThisRunMileage);
        put(Context, "KRY_FREE_RUN_DATA", "countSteps", countSteps);

    }

    public static void saveGroupRunData(Context Context, String mThisRunMileage,
                                        int countSteps) {

        put(Context, "KRY_GROUP_DATA", "mThisRunMileage",mThisRunMileage);
        put(Context, "KRY_GROUP_DATA", "countSteps", countSteps);

    }

    /*******是否开启GPS*** 保存 *********/
    public static void saveNoGPSStateDataCode(Context Context, int is_no_gps_state) {
        // Stored as an int so that getNoGPSStateDataCode can unbox it from the same file and key.
        put(Context, "KEY_PLAN_RUN_DATA", "is_no_gps_state", is_no_gps_state);
    }

    public static void saveChallengeNoGPSStateDataCode(Context Context, int is_no_gps_state) {
        put(Context, "KRY_CHALLENGE_DATA", "is_no_gps_state", is_no_gps_state);
    }

    public static void saveFreeNoGPSStateDataCode(Context Context, int is_no_gps_state) {
        put(Context, "KRY_FREE_RUN_DATA", "is_no_gps_state",is_no_gps_state);
    }

    public static void saveGroupNoGPSStateDataCode(Context Context, int is_no_gps_state) {
        put(Context, "KRY_GROUP_DATA", "is_no_gps_state", is_no_gps_state);
    }


    /***** 集体挑战参数 *****/
    public static void saveGroupData(Context Context, double lastMileage, double money, int runId) {

        // Doubles are stored as decimal text through string concatenation (2.5 becomes "2.5"), so
        // they must be read with a String default and parsed. The run id stays an int.
        put(Context, "KRY_GROUP_DATA", "lastMileage", "" + lastMileage);
        put(Context, "KRY_GROUP_DATA", "SingleMoney", "" + money);
        put(Context, "KRY_GROUP_DATA", "CollectiveId", runId);
    }

    /*****闯关参数 *****/
    public static void saveChallengeData(Context Context, double lastMileage, double money,
                                         int runId, int mapId) {

        // The challenge file uses different key names from the group file (Mileage, Money, RunId,
        // MapId rather than lastMileage, SingleMoney, CollectiveId).
        put(Context, "KRY_CHALLENGE_DATA", "Mileage", "" + lastMileage);
        put(Context, "KRY_CHALLENGE_DATA", "Money", "" + money);
        put(Context, "KRY_CHALLENGE_DATA", "RunId", runId);
        put(Context, "KRY_CHALLENGE_DATA", "MapId", mapId);
    }

    /*****自由运动参数 *****/
    public static void saveFreeRunCode(Context Context, boolean isFreeRunCode) {
        put(Context, "KRY_FREE_RUN_DATA", "isFreeRunCode",isFreeRunCode);

    }

    /***** 保存MainTabHome 界面的页签索引 *****/
    public static void saveMainTabIndex(Context Context, int index) {

        put(Context, "KRY_HOME_INDEX", "index", index);
    }

    /***** 保存步数，有效步数，距离，总时间 *****/
    public static void saveValidData(Context context, int stepCount, int current_valid_step, double mlieage,long total_time) {
        // All four values are stored as strings in the free-run file, including the int step
        // counts and the long time. Reading these keys with an Integer or Long default therefore
        // throws ClassCastException.
        put(context, "KRY_FREE_RUN_DATA", "save_step_count", "" + stepCount);
        put(context, "KRY_FREE_RUN_DATA", "save_mlieage", "" + mlieage);
        put(context, "KRY_FREE_RUN_DATA", "save_total_time", "" + total_time);
        put(context, "KRY_FREE_RUN_DATA", "save_current_valid_step", "" + current_valid_step);
    }



    /***** 保存步数数据及对应时间 *****/
    public static void saveStepDate(Context Context, long step_count,
                                    long current_time) {

        // The current and previous readings share the pedometer file under separate keys, and both
        // are stored as strings.
        put(Context, "KRY_STEP_PEDOMETER_DATA","step_count",""+step_count);
        put(Context, "KRY_STEP_PEDOMETER_DATA","current_time", ""+current_time);
    }

    /***** 保存之前的步数数据及对应时间 *****/
    public static void savePreStepDate(Context Context, long step_count,
                                       long current_time) {

        put(Context, "KRY_STEP_PEDOMETER_DATA", "pre_step_count", ""+step_count);
        put(Context, "KRY_STEP_PEDOMETER_DATA", "pre_current_time", ""+current_time);
    }


    /*****
     * 获取GPS状态码 *
     */
    public static int getNoGPSStateDataCode(Context Context){
        // Unboxes the Integer that get returns, which is 0 when nothing was saved. The cast works
        // because the matching save method stores an int.
        return (int)get(Context, "KEY_PLAN_RUN_DATA", "is_no_gps_state",0);
    }

    public static int getGroupNoGPSStateDataCode(Context Context){
        return (int)get(Context, "KRY_GROUP_DATA", "is_no_gps_state",0);
    }

    public static int getChallengeGroupNoGPSStateDataCode(Context Context){
        return (int)get(Context, "KRY_CHALLENGE_DATA", "is_no_gps_state",0);
    }

    public static int getFreeNoGPSStateDataCode(Context Context){
        return (int)get(Context, "KRY_FREE_RUN_DATA", "is_no_gps_state",0);
    }


}
