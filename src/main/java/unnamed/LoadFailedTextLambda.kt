/*
 * Draws the error slot of a Coil subcompose image as gray, centered 16sp text that fills the slot.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

/**
 * 自定义加载失败的Lambda函数
 * 用于在图片加载失败时显示自定义内容
 */
object LoadFailedTextLambda {
    @Composable
    fun LoadFailedContent(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Error
    ) {
        // fillMaxSize together with center alignment keeps the message in the middle of whatever
        // bounds the image slot has.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The text is fixed, so every failure cause shows the same message.
            Text(
                text = "加载图片失败",
                color = Color.Gray,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
