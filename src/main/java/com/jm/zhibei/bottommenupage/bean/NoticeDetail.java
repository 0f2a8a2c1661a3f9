package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * The notice shown above the task list; an empty Content means none.
 */
public class NoticeDetail extends CybeDexResponseImp {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String Content;

        public String getContent() {
            return Content;
        }
    }
}
