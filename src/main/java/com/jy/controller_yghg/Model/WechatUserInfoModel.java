/*
 * Only nickname and openid can be read here. The token fields have setters alone, so code can copy
 * values from a WechatRespModel into this profile object. Like that model, it extends
 * CybeDexResponseImp so it fits the callbacks' type bound.
 */
package com.jy.controller_yghg.Model;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * WeChat's user profile (sns/userinfo), with the token fields of WechatRespModel copied in.
 */
public class WechatUserInfoModel extends CybeDexResponseImp {

    private String nickname;
    private String openid;
    private String access_token;
    private long expires_in;
    private String refresh_token;
    private String scope;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * Having both a getter and a setter, openid can be overwritten with the value from the token
     * answer.
     */
    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    @Override
    public String toString() {
        // Prints only nickname, openid and unionid, so the token fields never appear in toString
        // output.
        return "WechatUserInfoModel{nickname='" + nickname + "', openid='" + openid + "', unionid='" + unionid + "'}";
    }
}
