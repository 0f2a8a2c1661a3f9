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

    public static class DataBean {
        private long AccountId;
        private String Account;
        private String Name;
        private int AccountType;
        private boolean IsDefault;

        public long getAccountId() {
            return AccountId;
        }

        public String getAccount() {
            return Account;
        }

        public String getName() {
            return Name;
        }

        public int getAccountType() {
            return AccountType;
        }

        public boolean isIsDefault() {
            return IsDefault;
        }
    }
}
