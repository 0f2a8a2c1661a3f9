package com.jy.controller_yghg.net.Model;

/**
 * HTTP methods a request can be sent with.
 */
public enum Method {
    GET,
    POST;
}
