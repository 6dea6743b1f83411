/*
 * Provides the creation detail page's delete-dialog button texts and top-bar back icon as
 * composable lambdas, reached through the one shared INSTANCE.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button contents of the creation detail page's delete dialog and top bar. */
class CreationDetailScreenComposables private constructor() {
    /**
     * The RowScope receiver matches a Material3 button's content slot, so the lambda can be passed
     * straight in.
     */
    fun confirmDeleteButtonContent(): @Composable RowScope.() -> Unit = { Text("删除") }

    fun dismissButtonContent(): @Composable RowScope.() -> Unit = { Text("取消") }

    fun navigateUpIconContent(): @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }

    companion object {
        val INSTANCE = CreationDetailScreenComposables()
    }
}
