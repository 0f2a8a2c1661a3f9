package com.jy.controller_yghg.net.Model;

/**
 * The transport result of one request: success with the body text, or failure with its HTTP code
 * (0 when none arrived) and message.
 */
public class NetResponse {

    private boolean success;
    private String data;
    private int code;
    private ErrorMsg errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ErrorMsg getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(ErrorMsg errorMsg) {
        this.errorMsg = errorMsg;
    }
}
