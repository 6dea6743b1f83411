/*
 * Holds fixed composable lambdas, each typed to a receiver scope (ColumnScope, RowScope or
 * LazyItemScope) so it is invoked as content inside a matching column, row or lazy list item. As
 * vals on an object, each lambda is created once and reused on every recomposition. None reads
 * state or takes arguments, so each draws the same text, icons and sizes.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvaria.yitu.R

// Shared composable lambdas used by the task center screen.
internal object TaskCenterSingletons {
    /**
     * Column content made of an icon and text in the same tint, 6 dp apart, padded 16 dp sideways
     * and 8 dp vertically.
     */
    val signedInLabel: @Composable ColumnScope.() -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.check),
                contentDescription = "已签到",
                tint = Color(0xFF4CAF50),
                modifier = Modifier.size(16.dp),
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = "已签到",
                color = Color(0xFF4CAF50),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
    /**
     * Wraps its own Row although the receiver is already a RowScope, so the icon and text keep
     * vertical centring and 6 dp vertical padding as one child of the caller's row.
     */
    val adCompletedLabel: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(vertical = 6.dp)) {
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = "没有广告",
                tint = Color.White,
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(text = "今日广告任务已完成", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
    /**
     * Text only, in white, so the caller's background must contrast with it.
     */
    val signInButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "签到", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(15.dp))
    }
    /**
     * A full-width box with a fixed 400 dp height centres the spinner, so the list does not shrink
     * to the indicator's size while loading.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.fillMaxWidth().height(400.dp),
        ) {
            CircularProgressIndicator()
        }
    }
    /**
     * Text, a 4 dp gap and a 14 dp arrow, laid out in order by the caller's row; with no colours
     * set, both take the surrounding content colour.
     */
    val detailsButtonLabel: @Composable RowScope.() -> Unit = {
        Text("明细", fontSize = 12.sp)
        Spacer(Modifier.width(4.dp))
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = "查看明细",
            modifier = Modifier.size(14.dp)
        )
    }
}
