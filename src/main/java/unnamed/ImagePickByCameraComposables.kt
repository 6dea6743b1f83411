/*
 * Supplies the in-app camera screen's fixed title, permission dialog title and body, and four
 * button labels as composable lambdas through the shared INSTANCE.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Fixed contents of the in-app camera screen: title bar, permission dialog texts, button labels.
 */
class ImagePickByCameraComposables {
    fun topBar(): @Composable () -> Unit = { Text("拍照") }
    fun dialogTitle(): @Composable () -> Unit = { Text("需要相机权限") }
    fun dialogText(): @Composable () -> Unit = { Text("我们需要相机权限来拍照，请授权以继续。") }
    /**
     * These four carry a RowScope receiver to fit Material3 button content slots; the three above
     * take no receiver.
     */
    fun backButtonContent(): @Composable RowScope.() -> Unit = { Text("返回") }
    fun captureButtonContent(): @Composable RowScope.() -> Unit = { Text("拍摄") }
    fun extraButtonContent(): @Composable RowScope.() -> Unit = { Text("更多") }
    fun albumButtonContent(): @Composable RowScope.() -> Unit = { Text("相册") }

    companion object {
        val INSTANCE = ImagePickByCameraComposables()
    }
}
