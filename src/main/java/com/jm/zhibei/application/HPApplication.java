/*
 * Application subclass that adds nothing beyond CybeDexApplication's own onCreate startup.
 */
package com.jm.zhibei.application;

import com.jy.controller_yghg.Application.CybeDexApplication;

public class HPApplication  extends CybeDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
