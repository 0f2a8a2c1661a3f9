package com.jm.zhibei.bottommenupage.Manager;

/**
 * Declares no fields or methods, so it holds no state and does nothing.
 */
public class DBManager {
}
