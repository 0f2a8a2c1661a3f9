/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): the cache mode setting. Only NO_CACHE is used by the app,
 * and it means what it says: every request goes to the network and nothing is stored.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
