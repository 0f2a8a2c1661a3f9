/*
 * Response holding the user's invite code and a list of invited users. Each user carries an id, a
 * name, an end flag and a registration time as the server sends them.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.io.Serializable;
import java.util.List;

/**
 * The user's invite code and the users who registered with it.
 */
public class InvitationUserList extends CybeDexResponseImp {

    /**
     * Data has no setter, and getData returns the stored object itself, not a copy.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String InviteCode;
        private List<UsersBean> Users;

        public String getInviteCode() {
            return InviteCode;
        }

        public List<UsersBean> getUsers() {
            return Users;
        }

        /**
         * Serializable: passed whole to InvitationUserCenterActivity.
         */
        public static class UsersBean implements Serializable {
            /**
             * These fields have to stay serializable types for a UsersBean to be passed whole;
             * String, int and boolean all are.
             */
            private int UserId;
            private String UserName;
            private boolean IsEnd;
            private String RegisterTime;

            public int getUserId() {
                return UserId;
            }

            public String getUserName() {
                return UserName;
            }

            public boolean isEnd() {
                return IsEnd;
            }

            public String getRegisterTime() {
                return RegisterTime;
            }
        }
    }
}
