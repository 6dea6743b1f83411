/*
 * Supplies the edit-image screen's back and menu icons and its three menu item texts as composable
 * lambdas, shared through INSTANCE.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Fixed contents of the edit-image bars: the back and menu icons and the menu item texts.
 */
class ImageProcessComposables {
    /**
     * Both icons set a content description, so screen readers can name buttons that otherwise show
     * no text.
     */
    fun backButtonIcon(): @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
    fun menuButtonIcon(): @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, contentDescription = "菜单") }
    /**
     * The texts take no receiver, so they fit plain slots such as a menu item's text.
     */
    fun saveItemText(): @Composable () -> Unit = { Text("保存图片") }
    fun secondMenuItemText(): @Composable () -> Unit = { Text("收起") }
    fun thirdMenuItemText(): @Composable () -> Unit = { Text("取消") }

    companion object {
        val INSTANCE = ImageProcessComposables()
    }
}
