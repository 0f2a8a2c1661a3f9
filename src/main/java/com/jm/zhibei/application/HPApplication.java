package com.jm.zhibei.application;

import com.jy.controller_yghg.Application.CybeDexApplication;

public class HPApplication  extends CybeDexApplication {

	@Override
	public void onCreate() {
		// Keep this call: all startup work shown here comes from CybeDexApplication.
		super.onCreate();
	}

}
