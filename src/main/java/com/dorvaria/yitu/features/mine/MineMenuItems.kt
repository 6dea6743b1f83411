/*
 * Builds pieces of the "mine" page: a tappable menu row with an optional red dot, a bottom sheet
 * of three share actions plus a cancel button, and a card listing a fixed set of member benefits.
 * None of these composables holds state. Every tap is passed straight to a lambda from the caller,
 * and the caller decides what happens next, including closing the sheet. The benefits card maps
 * each benefit's icon key to a Material icon through benefitIcon.
 */
package com.dorvaria.yitu.features.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvaria.yitu.data.model.MemberBenefit

// 我的页菜单行：矢量图标、标题、新标记、箭头
@Composable
fun MenuItemVector(iconRes: ImageVector, title: String, showNew: Boolean, onClick: () -> Unit) {
    // The whole row, padding included, is the click target, because clickable comes before padding
    // in the modifier chain.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null content description, so screen readers skip it and read only the
        // title.
        Icon(iconRes, contentDescription = null, modifier = Modifier.size(22.dp), tint = Color(0xFF333333))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the title all the width left after the icon, the dot and the arrow,
        // which keeps the arrow at the right edge whatever the title's length.
        Text(title, fontSize = 15.sp, color = Color(0xFF333333), modifier = Modifier.weight(1f))
        if (showNew) {
            // The red dot is an empty 8dp Spacer painted with a circular background. It is
            // composed only when showNew is true.
            Spacer(Modifier.size(8.dp).background(Color.Red, CircleShape))
            // This gap between the dot and the arrow goes away with the dot, so without the dot
            // the arrow follows the title directly.
            Spacer(Modifier.width(8.dp))
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color.Gray)
    }
}

// 推荐给好友：复制链接、分享给微信好友、分享到朋友圈
@Composable
fun RecommendShareDialog(
    onCopyLinkClick: () -> Unit,
    onShareToFriendsClick: () -> Unit,
    onShareToMomentsClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Swiping the sheet away or tapping outside it calls onCancelClick, the same as the cancel
    // button. The caller therefore has one callback for closing the sheet.
    ModalBottomSheet(onDismissRequest = onCancelClick, containerColor = Color.White) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            // Pairing each label with its callback lets the three rows share one layout, shown in
            // list order. The actions do not close the sheet themselves; each callback must do
            // that.
            listOf("复制推荐链接" to onCopyLinkClick, "分享给微信好友" to onShareToFriendsClick, "分享到朋友圈" to onShareToMomentsClick)
                .forEach { (label, action) ->
                    TextButton(onClick = action, modifier = Modifier.fillMaxWidth()) { Text(label, color = Color(0xFF333333)) }
                    // Each of the three rows is followed by a divider, the last one included, so a
                    // line also separates the last action from cancel.
                    HorizontalDivider(color = Color(0xFFF0F0F0))
                }
            TextButton(onClick = onCancelClick, modifier = Modifier.fillMaxWidth()) { Text("取消", color = Color.Gray) }
        }
    }
}

/**
 * Fixed benefit list for MemberBenefitsDialog. The keys matched in benefitIcon ("style", "points",
 * "speed") appear here as first arguments.
 */
private val memberBenefits = listOf(
    MemberBenefit("style", "全部风格", "解锁会员专属风格"),
    MemberBenefit("points", "额外算力", "充值算力额外赠送20%"),
    MemberBenefit("speed", "优先生成", "任务排队更快"),
    MemberBenefit("batch", "批量创作", "一次处理更多图片")
)

/**
 * Maps an icon key to an icon. Any unmatched key, such as "batch", falls to the Collections icon,
 * so a new benefit without its own branch still gets an icon.
 */
private fun benefitIcon(icon: String): ImageVector = when (icon) {
    "style" -> Icons.Filled.AutoAwesome
    "points" -> Icons.Filled.Bolt
    "speed" -> Icons.Filled.Speed
    else -> Icons.Filled.Collections
}

// 会员权益弹窗
@Composable
fun MemberBenefitsDialog(onDismiss: () -> Unit) {
    // Draws a card, not a dialog window, so it appears wherever the caller places it. onDismiss is
    // called only from the button at the bottom.
    Card(
        modifier = Modifier.padding(32.dp).fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // spacedBy puts the same 14dp gap between the heading, each benefit row and the button.
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            Text("会员权益", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
            // One icon-and-text row is drawn per entry of memberBenefits, in list order.
            memberBenefits.forEach { benefit ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(benefitIcon(benefit.icon), contentDescription = null, tint = Color(0xFFED9121))
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text(benefit.title, fontSize = 15.sp, color = Color(0xFF333333))
                        Text(benefit.description, fontSize = 12.sp, color = Color.Gray)
                    }
                }
            }
            // align(End) is available because the button sits in this Column's scope. It pushes
            // the button to the right edge.
            TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) { Text("知道了") }
        }
    }
}
