/*
 * Response to an image upload; Data gives an image string, a file name, and the width and height.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

public class ChattingUploadImage extends CybeDexResponseImp {

    public DataBean Data;

    public static class DataBean {
        public int Width;
        public int Height;
        public String Image;
        public String FileName;
    }
}
