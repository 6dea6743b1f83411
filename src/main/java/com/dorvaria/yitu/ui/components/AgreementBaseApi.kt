/*
 * Adds nothing to BaseApi; the agreement ViewModel creates one to build request headers.
 */
package com.dorvaria.yitu.ui.components

import android.content.Context
import com.dorvaria.yitu.data.datasource.api.BaseApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager

class AgreementBaseApi(
    manager: DataStoreManager,
    context: Context,
) : BaseApi(context, manager)
