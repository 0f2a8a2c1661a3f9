/*
 * Stand-in for Mob ShareSDK (cn.sharesdk.wechat.friends): names the WeChat friends (chat) platform for
 * OnekeyShare.setPlatform. The platform itself is not available here.
 */
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
