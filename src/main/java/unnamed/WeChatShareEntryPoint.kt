/*
 * Lets code outside Hilt injection fetch the WeChatShareManager held by the singleton component.
 */
package unnamed

import com.dorvaria.yitu.wxapi.WeChatShareManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WeChatShareEntryPoint {
    fun weChatShareManager(): WeChatShareManager
}
