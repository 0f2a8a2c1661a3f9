/*
 * Holds a list of banner entries in one response, with each DataBean storing an image URL, an int
 * JumpType, a WebUrl and a ProductId; the list is null until set.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.ArrayList;

public class ZhibeiProductBanner extends CybeDexResponseImp {

    private ArrayList<DataBean> Data;

    public ArrayList<DataBean> getData() {
        return Data;
    }

    public void setData(ArrayList<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String ImageUrl;
        /**
         * JumpType is only stored; nothing here chooses between WebUrl and ProductId by its value,
         * so both fields can hold values at once.
         */
        private int JumpType;
        private String WebUrl;
        private long ProductId;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getJumpType() {
            return JumpType;
        }

        public void setJumpType(int JumpType) {
            this.JumpType = JumpType;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public void setWebUrl(String WebUrl) {
            this.WebUrl = WebUrl;
        }

        public long getProductId() {
            return ProductId;
        }

        public void setProductId(long ProductId) {
            this.ProductId = ProductId;
        }
    }
}
