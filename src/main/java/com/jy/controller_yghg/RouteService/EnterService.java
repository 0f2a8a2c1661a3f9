/*
 * Empty ARouter provider interface that adds no methods to IProvider.
 */
package com.jy.controller_yghg.RouteService;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface EnterService extends IProvider {
}
