/*
 * Exposes one custom permission name as a constant, so code can reference it instead of repeating
 * the literal.
 */
package com.jm.zhibei;

public final class Manifest {
  public static final class permission {
    /**
     * 推送权限设置
     */
    public static final String MIPUSH_RECEIVE = "com.jm.zhibei.permission.MIPUSH_RECEIVE";
  }
}
