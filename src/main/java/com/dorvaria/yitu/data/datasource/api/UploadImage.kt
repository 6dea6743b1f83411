/*
 * Extends BaseApi with the shared context and DataStoreManager, and creates an ApiService through
 * APIs.createRetrofitWithHeaders(this).
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import com.dorvaria.yitu.data.datasource.local.DataStoreManager

class UploadImage(
    context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    private val apiService = APIs.createRetrofitWithHeaders(this).create(ApiService::class.java)

}
