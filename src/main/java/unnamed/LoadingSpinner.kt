/*
 * Shows an indeterminate circular progress indicator in white with default size and stroke.
 */
package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// 深色浮窗中的白色加载圈
@Composable
fun LoadingSpinner() {
    CircularProgressIndicator(color = Color.White)
}
