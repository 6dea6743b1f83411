/*
 * Holds the operation status dialog's success icon and confirm button text as composable lambda
 * properties, built once when the object initializes.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// 操作状态弹窗的成功图标和确定按钮文字
object OperationStatusDialogContents {
    /**
     * The AnimatedVisibilityScope receiver makes this the content of an AnimatedVisibility, so the
     * 40 dp white check icon enters and exits with its animation.
     */
    val successIndicatorContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = Color.White, modifier = Modifier.size(40.dp))
    }

    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text("确定")
    }
}
