package com.jm.zhibei.bottommenupage.utils

import android.content.Context
import android.location.LocationManager

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

/**
 * One-shot AMap location. One client is shared by the app until its owner destroys it and clears
 * locationClientSingle.
 */
class LocationUtils private constructor() {
    private var context: Context? = null
    var locationClientSingle: AMapLocationClient? = null

    /**
     * True when the GPS or the network location provider is switched on.
     */
    fun isOpenLocation(): Boolean {
        val manager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun startSingleLocation(listener: AMapLocationListener) {
        if (locationClientSingle == null) {
            locationClientSingle = AMapLocationClient(context)
        }
        locationClientSingle!!.setLocationOption(AMapLocationClientOption().setOnceLocation(true).setNeedAddress(true))
        locationClientSingle!!.setLocationListener(listener)
        locationClientSingle!!.startLocation()
    }

    fun stopSingleLocation() {
        locationClientSingle?.stopLocation()
    }

    companion object {
        private val single = LocationUtils()

        fun instance(context: Context?): LocationUtils {
            single.context = context!!.applicationContext
            return single
        }
    }
}
