/*
 * Holds a single string, with a getter and a setter.
 */
package com.jy.controller_yghg.Model;

public class Token {

    private String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
