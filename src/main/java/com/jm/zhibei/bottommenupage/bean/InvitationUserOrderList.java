/*
 * Response whose Data is a list of an invitee's orders, each with a title, a state text for
 * display and an order number.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

/**
 * An invitee's orders.
 */
public class InvitationUserOrderList extends CybeDexResponseImp {

    /**
     * getData returns this list itself, so a caller's changes show in the response.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String Title;
        private String StateText;
        private String OrderNumber;

        public String getTitle() {
            return Title;
        }

        public String getStateText() {
            return StateText;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }
    }
}
