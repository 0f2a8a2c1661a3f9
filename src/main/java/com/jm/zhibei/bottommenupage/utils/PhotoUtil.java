package com.jm.zhibei.bottommenupage.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the chat screens keep the images they crop and upload.
 */
public class PhotoUtil {

    /**
     * The chat image folder, created if needed, ending with a separator.
     */
    public static String getChattingImageDir(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "chatting");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The file the cropped image to upload is written to.
     */
    public static File getChattingImageUploaded(Context context) {
        return new File(getChattingImageDir(context) + "chatting_uploaded.jpg");
    }
}
