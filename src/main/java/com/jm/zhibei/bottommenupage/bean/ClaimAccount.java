package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * A Taobao account offered for claiming: its type, how far its claim has gone, and its phone.
 */
public class ClaimAccount extends CybeDexResponseImp {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private int Type;
        private int State;
        private String Mobile;

        public int getType() {
            return Type;
        }

        public int getState() {
            return State;
        }

        public String getMobile() {
            return Mobile;
        }
    }
}
