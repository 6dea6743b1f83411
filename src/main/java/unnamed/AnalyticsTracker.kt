package unnamed

import android.content.Context
import com.dorvaria.yitu.data.datasource.api.TrackingApi
import dagger.hilt.android.EntryPointAccessors

/**
 * One tracker for the screens, over a single TrackingApi (so its 3 s duplicate window holds
 * app-wide) built on the singleton DataStoreManager. Page forms report a page visit, saves an image
 * download; a collage use is a visit of page "collage" with the collage id, TrackingApi having no
 * action type of its own for it.
 */
object AnalyticsTracker {
    @Volatile
    private var api: TrackingApi? = null

    /** Callers that reach the tracker as an instance. */
    val instance: AnalyticsTracker get() = this

    private fun api(context: Context): TrackingApi = api ?: synchronized(this) {
        api ?: TrackingApi(
            context.applicationContext,
            EntryPointAccessors.fromApplication(context.applicationContext, DataStoreManagerEntryPoint::class.java)
                .dataStoreManager()
        ).also { api = it }
    }

    fun trackPage(context: Context, page: String, itemId: Int? = null) = api(context).trackPageVisit(page, itemId)

    fun trackPageView(context: Context, page: String, itemId: Int? = null) = trackPage(context, page, itemId)

    fun trackScreen(context: Context, page: String) = trackPage(context, page)

    fun trackEvent(context: Context, page: String, itemId: Int? = null) = trackPage(context, page, itemId)

    fun track(context: Context, event: String) = trackPage(context, event)

    fun trackImageSave(context: Context, itemId: Int) = api(context).trackImageDownload(itemId)

    fun trackFrameSave(context: Context, itemId: Int) = api(context).trackFrameSave(itemId)

    fun recordCollageUse(context: Context, collageId: Int) = trackPage(context, "collage", collageId)
}
