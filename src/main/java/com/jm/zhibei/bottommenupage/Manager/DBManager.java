/*
 * Declares an empty class with no fields or methods.
 */
package com.jm.zhibei.bottommenupage.Manager;

public class DBManager {
}
