/*
 * Stand-in for Mob ShareSDK (cn.sharesdk.wechat.favorite): names the WeChat favourites platform for
 * OnekeyShare.setPlatform. The platform itself is not available here.
 */
package cn.sharesdk.wechat.favorite;

public final class WechatFavorite {

    public static final String NAME = "WechatFavorite";

    private WechatFavorite() {
    }
}
