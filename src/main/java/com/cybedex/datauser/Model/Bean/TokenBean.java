/*
 * Wraps a Token for caching, copying only its token string; getTokenBean returns this same object.
 */
package com.cybedex.datauser.Model.Bean;

import com.jy.controller_yghg.Model.Token;

public class TokenBean extends Token {

    public TokenBean(Token token){
        if(token!=null){
            setToken(token.getToken());
        }

    }

    public TokenBean getTokenBean(){
        return this;
    }

}
