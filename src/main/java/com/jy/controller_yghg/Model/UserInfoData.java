package com.jy.controller_yghg.Model;

/**
 * The logged-in user, as the user-info call answers it and LoginInfoManager stores it.
 */
public class UserInfoData {

    private long UserId;
    private String Mobile;
    private String Money;
    private String WithdrawApplyCount;

    public long getUserId() {
        return UserId;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getMoney() {
        return Money;
    }

    public String getWithdrawApplyCount() {
        return WithdrawApplyCount;
    }
}
