package com.jy.controller_yghg.acp;

import java.util.List;

/**
 * @description: 运行权限回调接口
 */

public interface AcpListener {
    //接受
    void onGranted();
    //拒绝
    void onDenied(List<String> permissions);
}
