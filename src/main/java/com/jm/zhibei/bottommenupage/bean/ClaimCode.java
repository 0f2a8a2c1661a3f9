/*
 * Response whose Data wraps a single code string; toString prints the inherited status and error
 * fields, then Data.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

public class ClaimCode extends CybeDexResponseImp {


    /**
     * Data : {"Code":"code"}
     */

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static, so Gson can create it on its own; if Data is null, the outer toString prints "null".
     */
    public static class DataBean {
        /**
         * Code : code
         */

        private String Code;

        @Override
        public String toString() {
            return "DataBean{" +
                    "Code='" + Code + '\'' +
                    '}';
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }
    }

    @Override
    public String toString() {
        return "ClaimCode{" +
                "Status=" + Status +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", Data=" + Data +
                '}';
    }
}
