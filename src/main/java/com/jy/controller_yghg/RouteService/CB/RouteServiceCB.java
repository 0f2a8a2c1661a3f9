/*
 * Asynchronous result callback: onSuccess gets the value; onFail gets an error code and a message.
 */
package com.jy.controller_yghg.RouteService.CB;

public interface RouteServiceCB<T> {
    void onSuccess(T t);

    void onFail(int errorCode, String message);
}
