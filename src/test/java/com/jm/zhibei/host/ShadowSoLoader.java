package com.jm.zhibei.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part under Robolectric: there are no native libraries to find, and SoLoader's
 * lookup reads application paths Robolectric leaves null, so its init does nothing.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }
}
