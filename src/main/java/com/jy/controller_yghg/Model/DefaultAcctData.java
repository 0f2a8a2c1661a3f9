/*
 * A withdrawal account's id, account string, name and type. AcctListModel.DataBean extends it, so
 * these fields also describe every listed account.
 */
package com.jy.controller_yghg.Model;

/**
 * The default withdrawal account.
 */
public class DefaultAcctData {

    private long AccountId;
    private String Account;
    private String Name;
    private int AccountType;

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
}
