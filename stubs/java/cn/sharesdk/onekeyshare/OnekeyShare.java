/*
 * Stand-in for Mob ShareSDK (cn.sharesdk.onekeyshare): collects what to share (platform, title,
 * text, image url, link). Sharing cannot be had here: no share platform (WeChat or other) is
 * available, so show() sends nothing and tells the user so in a Toast, and logs the share it
 * could not make.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class OnekeyShare {

    private static final String TAG = "OnekeyShare";

    private String platform;
    private String title;
    private String text;
    private String imageUrl;
    private String url;
    private boolean disableSSO;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        this.disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        String target = platform != null ? platform : "分享平台";
        Log.w(TAG, "share to " + target + " not available: title=" + title + ", text=" + text
                + ", imageUrl=" + imageUrl + ", url=" + url + ", disableSSO=" + disableSSO);
        Toast.makeText(context, target + " 不可用：未安装客户端，无法分享", Toast.LENGTH_SHORT).show();
    }
}
