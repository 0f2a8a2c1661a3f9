/*
 * A write-only holder: the five string fields are filled one at a time through their setters, and
 * this class has no getters for any of them.
 */
package com.jy.controller_yghg.Model;

/**
 * Parameters of the encrypted send-code request.
 */
public class SMSParameterModel {

    private String Mobile;
    private String Password;
    private String Sign;
    private String IMEI;
    private String ModelNumber;

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setModelNumber(String modelNumber) {
        ModelNumber = modelNumber;
    }
}
