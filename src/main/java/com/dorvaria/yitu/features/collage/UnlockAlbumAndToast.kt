/*
 * Asks the API to unlock the local album, then switches to the main thread to show a short toast
 * reporting success or failure.
 */
package com.dorvaria.yitu.features.collage

import android.content.Context
import android.widget.Toast
import com.dorvaria.yitu.data.datasource.api.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun unlockAlbumAndToast(
	api: UserApi,
	context: Context
) {
	val success = api.unlockLocalAlbumAndRefresh()
	withContext(Dispatchers.Main) {
		Toast.makeText(context, if (success) "已解锁24小时" else "解锁失败", Toast.LENGTH_SHORT).show()
	}
}
