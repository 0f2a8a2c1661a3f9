package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * The signed order string the server makes for an Alipay payment, handed to PayTask as is.
 */
public class AlipayParams extends CybeDexResponseImp {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String AlipayRequestParameters;

        public String getAlipayRequestParameters() {
            return AlipayRequestParameters;
        }
    }
}
