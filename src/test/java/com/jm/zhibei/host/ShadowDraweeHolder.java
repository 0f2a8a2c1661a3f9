package com.jm.zhibei.host;

import com.facebook.drawee.view.DraweeHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part under Robolectric: its windows are not marked visible (marked so, vsync would
 * move the clock on for as long as a progress spinner turns), so each ImageView tells its drawable
 * it is hidden, and a drawee that is told so never loads. Here a drawee keeps to its attach state.
 */
@Implements(value = DraweeHolder.class, isInAndroidSdk = false)
public class ShadowDraweeHolder {

    @Implementation
    public void onVisibilityChange(boolean isVisible) {
    }
}
