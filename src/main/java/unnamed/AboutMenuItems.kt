/*
 * Two Compose rows for an about screen. AboutMenuItem shows a title with an optional gray subtitle
 * and arrow, splitting the width evenly. CopyableDeviceMenuItem shows a device ID label and value;
 * a tap calls copyToClipboard, which puts the ID on the system clipboard, runs the caller's onCopy
 * callback and then shows a short toast. Both rows take the caller's modifier first, then add full
 * width, the click handler and 16dp padding.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 通用菜单项（支持副标题和可选箭头）
 */
@Composable
fun AboutMenuItem(
    text: String,
    subtitle: String? = null,
    showArrow: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the touch target and ripple also cover the 16dp padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧标题，占50%宽度
        Text(
            text = text,
            modifier = Modifier.weight(0.5f),
            textAlign = TextAlign.Start
        )

        // 右侧副标题和箭头，占50%宽度
        Row(
            modifier = Modifier.weight(0.5f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When subtitle is null no text is drawn, and only the arrow, if shown, sits at the
            // right end.
            subtitle?.let {
                // The 8dp end padding is added only when an arrow follows; otherwise the subtitle
                // sits flush against the right edge.
                Text(
                    text = it,
                    color = Color.Gray,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(end = if (showArrow) 8.dp else 0.dp),
                    textAlign = TextAlign.End
                )
            }

            if (showArrow) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = "箭头",
                    tint = Color.Gray
                )
            }
        }
    }
}

/**
 * 可复制的设备ID菜单项
 */
@Composable
fun CopyableDeviceMenuItem(
    text: String,
    deviceId: String,
    onCopy: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Remembering the lambda with context, deviceId and onCopy as keys keeps one click handler
    // across recompositions until any key changes. For example, a new deviceId yields a new lambda
    // that copies the new value.
    val copy = remember(context, deviceId, onCopy) {
        { copyToClipboard(context, deviceId, onCopy) }
    }

    // The 0.4 and 0.6 weights split the width left after padding, and a long ID is cut to one line
    // with an ellipsis.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = copy)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧标题区域，占40%宽度
        Row(
            modifier = Modifier.weight(0.4f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label and the hint share an inner row with no spacing between them.
            Text(
                text = "设备ID",
                textAlign = TextAlign.Start
            )
            Text(
                text = "(点击复制)",
                color = Color.Gray,
                fontSize = 12.sp,
                textAlign = TextAlign.Start
            )
        }

        // 右侧设备ID区域，占60%宽度
        Text(
            text = deviceId,
            modifier = Modifier.weight(0.6f),
            color = Color.Gray,
            fontSize = 14.sp,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

// 辅助函数：复制到剪贴板
fun copyToClipboard(context: Context, text: String, onCopy: () -> Unit) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip is plain text labelled "Device ID", whatever text is passed in.
    val clip = ClipData.newPlainText("Device ID", text)
    clipboard.setPrimaryClip(clip)
    // onCopy runs after the clip is set, so the callback sees the clipboard already updated.
    onCopy()
    // The toast shows after onCopy returns.
    Toast.makeText(context, "设备ID已复制", Toast.LENGTH_SHORT).show()
}
