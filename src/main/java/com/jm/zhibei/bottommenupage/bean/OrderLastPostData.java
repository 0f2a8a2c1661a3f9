package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * The shop name last verified for an order; null or empty when none is.
 */
public class OrderLastPostData extends CybeDexResponseImp {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String ShopName;

        public String getShopName() {
            return ShopName;
        }
    }
}
