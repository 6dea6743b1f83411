/*
 * Builds WeChat share requests for images, web pages, text, mini programs and a recommendation
 * card, and hands them to the WeChat SDK's IWXAPI. Each share method that needs an image loads or
 * decodes it on Dispatchers.IO. It then turns the image into JPEG bytes and a small thumbnail
 * through createThumb. Next it switches to Dispatchers.Main to wrap a WXMediaMessage in a
 * SendMessageToWX.Req and call sendReq. The method returns sendReq's Boolean, or false when an
 * image cannot be loaded or an exception is caught. Results handed to notifyShareResult are pushed
 * out to collectors through shareResultFlow.
 */
package com.dorvaria.yitu.wxapi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dorvaria.yitu.R
import unnamed.ShareTextBuilder
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * Hilt keeps one instance per singleton component, so every caller shares the same SDK handle, its
 * registration and the result flow. The Coil ImageLoader passed in is the one shareImageFromUrl
 * tries first.
 */
@Singleton
class WeChatShareManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val imageLoader: ImageLoader
) {
    companion object {
        private const val TAG = "WeChatShareManager"
        /**
         * The same value is passed to createWXAPI and to registerApp, so changing it here changes
         * both.
         */
        val APP_ID = "YOUR_WECHAT_APP_ID"
        /**
         * createThumb scales to exactly 150 by 150 pixels whatever the source's aspect ratio, so
         * non-square images are stretched.
         */
        private const val THUMB_SIZE = 150
        /**
         * Equals 32 * 1024 = 32768 bytes; createThumb keeps lowering JPEG quality while its output
         * is larger than this.
         */
        private const val MAX_THUMB_SIZE = 32 * 1024
    }

    /**
     * Created once per manager; the third argument is the SDK's signature-check flag, set to true.
     */
    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, APP_ID, true)
    
    // 用于通知分享结果的流
    private val _shareResultFlow = MutableSharedFlow<WeChatShareResult>(extraBufferCapacity = 1)
    /**
     * Read-only view given to collectors; only notifyShareResult emits into the backing flow.
     */
    val shareResultFlow: SharedFlow<WeChatShareResult> = _shareResultFlow.asSharedFlow()

    init {
        // Runs in the constructor, so registration has happened before any share method can reach
        // sendReq.
        api.registerApp(APP_ID)
        Log.d(TAG, "微信SDK注册完成，AppID: $APP_ID")
    }

    /**
     * 检查微信是否已安装
     */
    fun isWeChatInstalled(): Boolean {
        return api.isWXAppInstalled
    }

    /**
     * 检查微信是否支持分享API
     */
    fun isWeChatSupportApi(): Boolean {
        // Compares the API level reported by the installed WeChat with the fixed threshold
        // 0x21020001. None of the share methods here call this check, so callers must do it
        // themselves.
        return api.wxAppSupportAPI >= 0x21020001
    }

    /**
     * 分享图片
     */
    suspend fun shareImage(imageUri: Uri, scene: Int = SendMessageToWX.Req.WXSceneSession): Boolean {
        // Decoding and compressing run on IO, and only building the request and calling sendReq
        // run on Main. The early return gives false when the URI cannot be opened or decoded.
        return withContext(Dispatchers.IO) {
            try {
                val bitmap = loadBitmapFromUri(imageUri) ?: return@withContext false
                // The full image is compressed at JPEG quality 85 with no size cap, unlike the
                // thumbnail.
                val imageData = bitmapToByteArray(bitmap)
                val thumbData = createThumb(bitmap)

                withContext(Dispatchers.Main) {
                    val imageObject = WXImageObject(imageData)
                    val msg = WXMediaMessage().apply {
                        mediaObject = imageObject
                        this.thumbData = thumbData
                    }

                    val req = SendMessageToWX.Req().apply {
                        transaction = buildTransaction("image")
                        message = msg
                        this.scene = scene
                    }

                    // sendReq's Boolean becomes the value of the inner withContext and then of the
                    // outer one, so the method returns it.
                    api.sendReq(req)
                }
            } catch (e: Exception) {
                Log.e(TAG, "分享图片失败", e)
                false
            }
        }
    }

    /**
     * 从网络URL分享图片
     */
    suspend fun shareImageFromUrl(imageUrl: String, scene: Int = SendMessageToWX.Req.WXSceneSession): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "开始分享图片: $imageUrl")
                val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .build()
                
                // Coil may answer from its cache or fetch over the network. A bitmap comes out
                // only when the result is a SuccessResult whose drawable is a BitmapDrawable. An
                // error result or any other drawable type gives null.
                val result = imageLoader.execute(request)
                val bitmap = if (result is SuccessResult) {
                    Log.d(TAG, "从缓存获取图片")
                    result.image.asDrawable(context.resources) as? BitmapDrawable
                } else null
                
                // When Coil yields no bitmap, the image is downloaded again with a plain
                // URLConnection. If that also fails, the check below returns false.
                val finalBitmap = bitmap?.bitmap ?: run {
                    Log.d(TAG, "从网络下载图片")
                    loadBitmapFromUrl(imageUrl)
                }
                
                if (finalBitmap == null) {
                    Log.e(TAG, "无法获取图片: $imageUrl")
                    return@withContext false
                }

                // Full image and thumbnail are produced from the same bitmap, on IO, before
                // switching to Main.
                val imageData = bitmapToByteArray(finalBitmap)
                val thumbData = createThumb(finalBitmap)

                withContext(Dispatchers.Main) {
                    val imageObject = WXImageObject(imageData)
                    val msg = WXMediaMessage().apply {
                        mediaObject = imageObject
                        this.thumbData = thumbData
                    }

                    val req = SendMessageToWX.Req().apply {
                        transaction = buildTransaction("image")
                        message = msg
                        this.scene = scene
                    }

                    Log.d(TAG, "发送微信分享请求")
                    // This branch returns sendReq's own result, like the other share methods.
                    api.sendReq(req)
                }
            } catch (e: Exception) {
                Log.e(TAG, "从URL分享图片失败: $imageUrl", e)
                false
            }
        }
    }

    /**
     * 分享网页
     */
    suspend fun shareWebpage(
        url: String,
        title: String,
        description: String,
        thumbImageUrl: String? = null,
        scene: Int = SendMessageToWX.Req.WXSceneSession
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // A null thumbImageUrl skips the download, and a failed download also yields null.
                // In both cases the page is still shared, just without a thumbnail.
                val thumbData = thumbImageUrl?.let { loadImageFromUrl(it) }

                withContext(Dispatchers.Main) {
                    val webpageObject = WXWebpageObject().apply {
                        webpageUrl = url
                    }

                    val msg = WXMediaMessage(webpageObject).apply {
                        this.title = title
                        this.description = description
                        thumbData?.let { this.thumbData = it }
                    }

                    val req = SendMessageToWX.Req().apply {
                        transaction = buildTransaction("webpage")
                        message = msg
                        this.scene = scene
                    }

                    api.sendReq(req)
                }
            } catch (e: Exception) {
                Log.e(TAG, "分享网页失败", e)
                false
            }
        }
    }

    /**
     * 分享文本
     */
    suspend fun shareText(text: String, scene: Int = SendMessageToWX.Req.WXSceneSession): Boolean {
        // Nothing has to be loaded, so this goes straight to Main. The same text is used as the
        // object's text and as the message description.
        return withContext(Dispatchers.Main) {
            try {
                val textObject = WXTextObject().apply {
                    this.text = text
                }

                val msg = WXMediaMessage(textObject).apply {
                    description = text
                }

                val req = SendMessageToWX.Req().apply {
                    transaction = buildTransaction("text")
                    message = msg
                    this.scene = scene
                }

                api.sendReq(req)
            } catch (e: Exception) {
                Log.e(TAG, "分享文本失败", e)
                false
            }
        }
    }

    /**
     * 分享小程序
     */
    suspend fun shareMiniProgram(
        userName: String,
        path: String,
        title: String,
        description: String,
        thumbImageUrl: String? = null,
        hdImageUrl: String? = null,
        withShareTicket: Boolean = false,
        miniprogramType: Int = 0
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // The optional thumbnail is fetched the same way as in shareWebpage; a null result
                // leaves thumbData unset.
                val thumbData = thumbImageUrl?.let { loadImageFromUrl(it) }
                withContext(Dispatchers.Main) {
                    val miniProgramObject = WXMiniProgramObject().apply {
                        // The fallback web URL is fixed here rather than taken from a parameter.
                        webpageUrl = "https://share.example"
                        this.userName = userName
                        this.path = path
                        this.miniprogramType = miniprogramType
                        this.withShareTicket = withShareTicket
                    }
                    val msg = WXMediaMessage().apply {
                        mediaObject = miniProgramObject
                        this.title = title
                        this.description = description
                        thumbData?.let { this.thumbData = it }
                    }
                    val req = SendMessageToWX.Req().apply {
                        transaction = buildTransaction("miniprogram")
                        message = msg
                        // The scene is always WXSceneSession, because this method takes no scene
                        // parameter.
                        scene = SendMessageToWX.Req.WXSceneSession
                    }
                    api.sendReq(req)
                }
            } catch (e: Exception) {
                Log.e(TAG, "分享小程序失败", e)
                false
            }
        }
    }

    /**
     * 分享推荐卡片到微信
     * @param promotionCode 推广码，为空时使用默认链接
     * @param scene 分享场景
     * @return 是否分享成功
     */
    suspend fun shareRecommendCard(
        promotionCode: String = "",
        scene: Int = SendMessageToWX.Req.WXSceneSession,
        isVip: Boolean = false
    ): Boolean {
        // Example: promotionCode "AB12" gives the share.html URL ending in ?shareCode=AB12, while
        // the default empty code gives the bare share.html URL.
        return withContext(Dispatchers.IO) {
            try {
                // 构建分享链接
                val shareUrl = if (promotionCode.isNotEmpty()) {
                    "https://share.example/share.html?shareCode=$promotionCode"
                } else {
                    "https://share.example/share.html"
                }
                // The thumbnail comes from the bundled logo rather than a URL. It is null only
                // when both the asset and the drawable fail, and the card is then sent with no
                // thumbnail.
                val shareThumbData = loadLocalLogo()
                withContext(Dispatchers.Main) {
                    val webpageObject = WXWebpageObject().apply {
                        this.webpageUrl = shareUrl
                    }
                    val msg = WXMediaMessage(webpageObject).apply {
                        // Title and description come from ShareTextBuilder, and isVip is passed
                        // only to the description call.
                        this.title = ShareTextBuilder.getTitle()
                        this.description = ShareTextBuilder.getDescription(isVip)
                        shareThumbData?.let { this.thumbData = it }
                    }
                    val req = SendMessageToWX.Req().apply {
                        transaction = buildTransaction("recommend")
                        message = msg
                        this.scene = scene
                    }
                    api.sendReq(req)
                }
            } catch (e: Exception) {
                Log.e(TAG, "分享推荐卡片失败", e)
                false
            }
        }
    }

    // region Helper Methods
    private suspend fun loadBitmapFromUri(uri: Uri): Bitmap? {
        // Gives null when openInputStream returns null, when decodeStream cannot decode the data,
        // or when an exception is thrown. use closes the stream even if decoding throws.
        return withContext(Dispatchers.IO) {
            try {
                context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                }
            } catch (e: Exception) {
                Log.e(TAG, "加载图片失败", e)
                null
            }
        }
    }

    /**
     * Downloads with a plain URLConnection and decodes the body, logging any exception and turning
     * it into null. Used only as the fallback in shareImageFromUrl.
     */
    private suspend fun loadBitmapFromUrl(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection()
                connection.connect()
                val inputStream: InputStream = connection.getInputStream()
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()
                bitmap
            } catch (e: Exception) {
                Log.e(TAG, "从网络加载Bitmap失败: $url", e)
                null
            }
        }
    }

    /**
     * Does the same download as loadBitmapFromUrl but returns createThumb bytes instead of the
     * bitmap. Serves shareWebpage and shareMiniProgram for their optional thumbnails.
     */
    private suspend fun loadImageFromUrl(url: String): ByteArray? {
        return withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection()
                connection.connect()
                val inputStream: InputStream = connection.getInputStream()
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()
                bitmap?.let { createThumb(it) }
            } catch (e: Exception) {
                Log.e(TAG, "从网络加载图片失败: $url", e)
                null
            }
        }
    }

    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
        return outputStream.toByteArray()
    }

    /**
     * Quality starts at 85 and drops by 10 after each pass: 85, 75, 65 and so on down to 5. The
     * loop stops at the first pass whose output is 32768 bytes or less. If the pass at quality 5
     * is still larger, quality becomes -5, the loop ends, and that last output is returned as it
     * is.
     */
    private fun createThumb(bitmap: Bitmap): ByteArray {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        val outputStream = ByteArrayOutputStream()
        var quality = 85
        do {
            // Clearing the stream makes each pass measure a single JPEG rather than the sum of all
            // attempts.
            outputStream.reset()
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            quality -= 10
        } while (outputStream.size() > MAX_THUMB_SIZE && quality > 0)
        return outputStream.toByteArray()
    }

    private fun buildTransaction(type: String): String {
        // Produces the type, an underscore and the current millisecond count. Two calls with the
        // same type in the same millisecond produce the same string.
        return "${type}_${System.currentTimeMillis()}"
    }

    /**
     * 加载本地logo图片作为分享缩略图
     */
    private fun loadLocalLogo(): ByteArray? {
        // The asset is tried first, and any exception there falls back to the drawable resource.
        // If the asset opens but decodes to null, null is returned without trying the drawable.
        return try {
            val assetManager = context.assets
            val inputStream = assetManager.open("yitu.jpg")
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            bitmap?.let { createThumb(it) }
        } catch (e: Exception) {
            // 如果assets中没有，尝试从drawable加载
            try {
                val resources = context.resources
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.logo)
                bitmap?.let { createThumb(it) }
            } catch (e2: Exception) {
                Log.e(TAG, "加载本地logo失败", e2)
                null
            }
        }
    }

    /**
     * 通知分享结果
     */
    fun notifyShareResult(result: WeChatShareResult) {
        // tryEmit never suspends, so this can be called from code outside a coroutine. The flow
        // has no replay; its one-slot buffer lets tryEmit reach a collector that is busy.
        _shareResultFlow.tryEmit(result)
    }
    // endregion
}
