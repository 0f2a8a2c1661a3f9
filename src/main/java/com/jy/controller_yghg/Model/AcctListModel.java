package com.jy.controller_yghg.Model;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

/**
 * The user's withdrawal accounts. AccountType 0 is Alipay, 1 WeChat.
 */
public class AcctListModel extends CybeDexResponseImp {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    /** A listed account: the default account's fields, and whether it is the default. */
    public static class DataBean extends DefaultAcctData {
        private boolean IsDefault;

        public boolean isIsDefault() {
            return IsDefault;
        }
    }
}
