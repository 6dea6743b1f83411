package unnamed

import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.utils.PangleAdManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets classes that Hilt does not inject get the singleton PangleAdManager.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PangleAdManagerEntryPoint {
    fun pangleAdManager(): PangleAdManager
}

/**
 * Lets classes that Hilt does not inject get the singleton DataStoreManager.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DataStoreManagerEntryPoint {
    fun dataStoreManager(): DataStoreManager
}
