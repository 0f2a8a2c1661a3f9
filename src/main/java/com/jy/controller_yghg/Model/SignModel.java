package com.jy.controller_yghg.Model;

/**
 * Login answer: the sign sent as Authorization with later requests.
 */
public class SignModel {

    private String Sign;

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }
}
