/*
 * Each function emits one element and returns Unit, so callers invoke it inside their own slot
 * lambdas.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 算力充值面板的关闭图标和重试按钮文字
object PowerRechargeSlots {
    /**
     * The content description is the text that screen readers and UI tests find the icon by.
     */
    @Composable
    fun closeIcon() = Icon(Icons.Default.Close, contentDescription = "关闭")

    @Composable
    fun confirmLabel() = Text("重试")
}
