/*
 * Lays out one tappable settings row: a drawable icon, a title taking the spare width, an optional
 * grey subtitle and an optional trailing arrow.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 设置页菜单行：图片图标、标题、可选副标题和箭头
@Composable
fun MenuItemResource(iconId: Int, title: String, showArrow: Boolean, subtitle: String?, onClick: () -> Unit) {
    // clickable precedes padding, so taps on the 16 dp padding also reach onClick.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified disables tinting, so the drawable keeps its own colours.
        Icon(painterResource(iconId), contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.Unspecified)
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the title the width left after the fixed items, pushing subtitle and
        // arrow to the end.
        Text(title, fontSize = 15.sp, color = Color(0xFF333333), modifier = Modifier.weight(1f))
        // A null subtitle adds nothing; an empty one still adds an empty Text.
        subtitle?.let { Text(it, fontSize = 13.sp, color = Color.Gray) }
        if (showArrow) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color.Gray)
        }
    }
}
