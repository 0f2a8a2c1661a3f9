/*
 * Stand-in for Mob ShareSDK (cn.sharesdk.wechat.moments): names the WeChat Moments platform for
 * OnekeyShare.setPlatform. The platform itself is not available here.
 */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
