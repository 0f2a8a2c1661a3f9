package com.jy.controller_yghg.net.Model;

/**
 * Kinds of request failure reported to callbacks through ErrorMsg.
 */
public enum  ErrorType {
    Fail_ERROR,//逻辑错误
    SERVER_ERROR,
    NET_ERROR;
}
