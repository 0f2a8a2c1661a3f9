/*
 * Pairs an ErrorType with its text. NetRequest uses SERVER_ERROR when an HTTP response arrived and
 * NET_ERROR when none did.
 */
package com.jy.controller_yghg.net.Model;

public class ErrorMsg {

    private ErrorType errorType;
    private String errorInfo;

    public ErrorMsg(ErrorType errorType, String errorInfo) {
        this.errorType = errorType;
        this.errorInfo = errorInfo;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
