/*
 * Holds the account endpoint URLs, each built once by appending a fixed path to the host that
 * NetConstants returns.
 */
package com.jm.zhibei.bottommenupage.http

import com.jy.controller_yghg.Constants.NetConstants

object AccountApi{
    val ACCOUNT_LIST=NetConstants.getHost()+"/experience/tao/account/list/v1000"
    val ACCOUNT_ADD=NetConstants.getHost()+"/experience/tao/account/add/v1000"
    val ACCOUNT_MODIFY=NetConstants.getHost()+"/user/modifytaoaccount/v1000"
    val ACCOUNT_MODIFY_APPLY=NetConstants.getHost()+"/user/modifytaoaccount/apply/v1000"
}
