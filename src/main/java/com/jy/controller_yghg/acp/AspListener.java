package com.jy.controller_yghg.acp;

/**
 * @description: 普通回调接口
 */

public interface AspListener {
    /**默认执行方法*/
    void onto();
}
