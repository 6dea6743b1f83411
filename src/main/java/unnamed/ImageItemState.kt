package unnamed

import android.graphics.Bitmap
import com.dorvaria.yitu.features.styledetail.ImageUploadStatus

/**
 * One picked photo and its upload: uploadedUrl is set once the upload succeeds.
 */
data class ImageItemState(
    val bitmap: Bitmap,
    val status: ImageUploadStatus,
    val uploadedUrl: String? = null,
    val errorMessage: String? = null
)
