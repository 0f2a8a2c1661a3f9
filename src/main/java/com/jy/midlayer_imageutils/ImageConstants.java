/*
 * Holds the name of the image cache directory.
 */
package com.jy.midlayer_imageutils;

public class ImageConstants {
    public static final String CACHE_DIR_NAME = "imageCache";
}
