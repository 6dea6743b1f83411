/*
 * Holds two composable lambdas for the photo booth top bar, a back arrow and a save label.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Fixed contents of the photo booth's top bar buttons.
 */
object PhotoBoothComposables {
    /**
     * This is a stored lambda rather than a function, so callers pass the same value straight into
     * an icon slot.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }

    /**
     * The RowScope receiver lets it be passed where a button's content slot expects a RowScope
     * lambda.
     */
    val saveLabel: @Composable RowScope.() -> Unit = { Text("保存") }
}
