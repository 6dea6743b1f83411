package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import com.dorvaria.yitu.ui.diary.ImageUploadWithTextStatus
import java.util.UUID

/**
 * One photo of the diary entry being recorded: a picked bitmap that is uploaded (imageKey once
 * done), or one of the user's works that already has a URL.
 */
data class DiaryImage(
    val id: String = UUID.randomUUID().toString(),
    val bitmap: Bitmap? = null,
    val imagePath: String? = null,
    val imageUrl: String? = null,
    val imageKey: String? = null,
    val status: ImageUploadWithTextStatus,
    val errorMessage: String? = null
) {
    /** The record sheet's pager names for the same fields. */
    val remoteUrl: String?
        get() = imageUrl

    /** A work's local path, else the picked bitmap itself (both are Coil data). */
    val localUri: Any?
        get() = imagePath ?: bitmap

    val uploadStatus: ImageUploadWithTextStatus
        get() = status

    /** What the pager hands back for a page (preview, delete): the URL, else the path, else the id. */
    val previewUrl: String
        get() = imageUrl ?: imagePath ?: id
}

/** The record sheet's name for a diary photo. */
typealias DiaryPhoto = DiaryImage

/** The last single upload with text recognition. */
data class ImageUploadWithTextState(
    val bitmap: Bitmap? = null,
    val status: ImageUploadWithTextStatus = ImageUploadWithTextStatus.IDLE,
    val imageKey: String? = null,
    val imageText: String? = null
)

/** Called with a photo's previewUrl. */
typealias BooleanAction = (String?) -> Unit

/** One page of a HorizontalPager. */
interface ComposableDestinationContent {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int)
}

/** Placeholder shown while a diary photo loads. */
class ImagePlaceholders private constructor() {
    fun painter(): Painter = ColorPainter(Color(0xFFF0F0F0))

    companion object {
        val instance = ImagePlaceholders()
    }
}

/** Texts and icons of the record sheet's add-photo menu: camera, then gallery. */
object ComposableSingletons5 {
    fun firstItemText(): @Composable () -> Unit = { Text("拍照") }

    fun firstItemIcon(): @Composable () -> Unit = { Icon(Icons.Default.PhotoCamera, contentDescription = null) }

    fun secondItemText(): @Composable () -> Unit = { Text("相册") }

    fun secondItemIcon(): @Composable () -> Unit = { Icon(Icons.Default.PhotoLibrary, contentDescription = null) }
}
