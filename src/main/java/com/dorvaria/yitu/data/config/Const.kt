/*
 * Holds the Alipay app id constant and a fixed debug log prefix.
 */
package com.dorvaria.yitu.data.config

class Const {

    //支付宝app的appId
    companion object {
        const val ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID"
    }

    fun getLogFormat():String{
        return "yiTu_debug_"
    }


}
