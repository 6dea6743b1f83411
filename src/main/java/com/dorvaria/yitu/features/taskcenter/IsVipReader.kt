/*
 * Suspending function object that ignores its scope argument and returns the VIP flag from
 * dataStoreManager.getIsVip().
 */
package com.dorvaria.yitu.features.taskcenter

import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import kotlinx.coroutines.CoroutineScope

internal class IsVipReader(
    private val dataStoreManager: DataStoreManager
) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        return dataStoreManager.getIsVip()
    }
}
