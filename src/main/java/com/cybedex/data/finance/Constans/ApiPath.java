/*
 * Holds the wallet record list path that FinanceHelper passes to RequestUtils.generateUrl.
 */
package com.cybedex.data.finance.Constans;

public class ApiPath {

    public static final String API_FINANCE_MONEY_LIST = "/wallet/record/list"; //获取资金记录

}
