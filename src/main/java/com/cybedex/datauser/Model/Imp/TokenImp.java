/*
 * Response envelope whose Data holds a Token, with Status, ErrorCode and ErrorMessage inherited
 * from CybeDexResponseImp; toString prints all four.
 */
package com.cybedex.datauser.Model.Imp;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.Token;

public class TokenImp extends CybeDexResponseImp {

    private Token Data;

    public Token getData() {
        return Data;
    }

    public void setData(Token data) {
        Data = data;
    }

    @Override
    public String toString() {
        return "TokenImp{" +
                "Status=" + Status +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", Data=" + Data +
                '}';
    }
}
