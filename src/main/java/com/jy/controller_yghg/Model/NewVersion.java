package com.jy.controller_yghg.Model;

/**
 * The newer version SettingService.getNewVersion reports.
 */
public class NewVersion {
}
