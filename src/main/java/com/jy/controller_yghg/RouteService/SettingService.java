package com.jy.controller_yghg.RouteService;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jy.controller_yghg.Model.NewVersion;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;

/**
 * Version and settings provider. getNewVersion reports asynchronously, while the version code,
 * version name and about URL are read synchronously.
 */
public interface SettingService extends IProvider {
    void getNewVersion(RouteServiceCB<NewVersion> callBack);

    int getVersionCode();

    String getVersionName();

    /**
     * Takes the version code and the version name together.
     */
    void setVersionInfo(int versionCode,String versionName);

    String getAboutUrl();
}
