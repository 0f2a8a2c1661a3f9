/*
 * A response type whose Data payload holds the expedite settings for one user: a price, the
 * maximum and remaining counts, whether expedite mode is on, and a day count. Every accessor reads
 * or writes its field as is.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.io.Serializable;

public class PlusConfig extends CybeDexResponseImp {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Serializable so an instance can be written with Java serialization; all its fields are
     * primitives.
     */
    public static class DataBean  implements Serializable{

        private double Money;
        private int MaxPlusNum;// 最大的升级加急次数
        private boolean IsPlus;//  是否已经是加急模式
        /**
         * Nothing here keeps LastNum between 0 and MaxPlusNum; both are stored as given, so
         * callers must check that range themselves.
         */
        private int LastNum; // 剩余加急次数
        private int Day;//连续天数

        /**
         * The double Is follows from the field name IsPlus; bean tools see this as a property
         * named isPlus.
         */
        public boolean isIsPlus() {
            return IsPlus;
        }

        public void setIsPlus(boolean IsPlus) {
            this.IsPlus = IsPlus;
        }

        public int getLastNum() {
            return LastNum;
        }

        public void setLastNum(int LastNum) {
            this.LastNum = LastNum;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public int getMaxPlusNum() {
            return MaxPlusNum;
        }

        public void setMaxPlusNum(int MaxPlusNum) {
            this.MaxPlusNum = MaxPlusNum;
        }

        public int getDay() {
            return Day;
        }

        /**
         * The parameter is named continuous, but the value is stored in Day and read back by
         * getDay.
         */
        public void setDay(int continuous) {
            this.Day = continuous;
        }
    }
}
