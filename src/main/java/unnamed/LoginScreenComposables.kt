/*
 * Holds the login page's top bar title, back icon, and the texts of its phone, code and invitation
 * fields as composable lambdas in one object.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 登录页的标题、返回图标和输入框文字
object LoginScreenComposables {
    fun topBarTitle(): @Composable () -> Unit = { Text("登录/注册") }
    /**
     * The content description names the back arrow for screen readers.
     */
    fun backIcon(): @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
    fun phoneLabel(): @Composable () -> Unit = { Text("手机号") }
    fun codePlaceholder(): @Composable () -> Unit = { Text("验证码") }
    fun invitationLabel(): @Composable () -> Unit = { Text("邀请码") }
}
