/*
 * Response whose Data lists the bound accounts, each reduced to its account number string.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

/**
 * The user's bound Taobao accounts.
 */
public class TaoBaoAccountList extends CybeDexResponseImp {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String AccountNumber;

        public String getAccountNumber() {
            return AccountNumber;
        }
    }
}
