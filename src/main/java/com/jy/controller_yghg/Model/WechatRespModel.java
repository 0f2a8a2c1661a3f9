/*
 * A read-only holder, filled from the JSON answer, whose keys it keeps spelled as they arrive
 * (access_token, expires_in and so on). Extending CybeDexResponseImp lets it be the response type
 * of a DialogCallback, whose type parameter is bounded by that class.
 */
package com.jy.controller_yghg.Model;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * WeChat's answer to the OAuth code exchange (sns/oauth2/access_token).
 */
public class WechatRespModel extends CybeDexResponseImp {

    private String access_token;
    private long expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionid() {
        return unionid;
    }
}
