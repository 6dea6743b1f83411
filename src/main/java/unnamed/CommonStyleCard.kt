/*
 * Draws the style card used on the home screen and in the draw style row. Both public composables
 * unpack their own model type into StyleCardBody. StyleCardBody lays out a cropped cover with a
 * tag, a VIP badge and an optional check mark, then a one-line title and optionally the points
 * cost. The home card never shows a selection, while the draw-row card always shows the cost and
 * passes its selection state through.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.dorvaria.yitu.data.model.StyleTagUi
import com.dorvaria.yitu.data.model.StyleUiItem
import com.dorvaria.yitu.features.home.components.StyleTag
import com.dorvaria.yitu.ui.util.buildImageRequest

/**
 * Home style card: cover, tag, VIP badge, title and (with showSubtitle) the points it costs.
 */
@Composable
fun CommonStyleCardItem(
    style: StyleUiItem,
    itemWidth: Dp,
    imageLoader: ImageLoader,
    showSubtitle: Boolean,
    onClick: (StyleUiItem) -> Unit
) {
    // Home cards pass selected and isMultiSelect as false, so no border or check mark is drawn,
    // and the click hands back the whole item.
    StyleCardBody(
        style.title, style.coverUrl, style.aspectRatio, style.points, style.isVip, style.tag,
        itemWidth, imageLoader, showSubtitle, selected = false, isMultiSelect = false,
        onClick = { onClick(style) }
    )
}

/**
 * The same card in the draw style row: a selected card gets a border and a check mark.
 */
@Composable
fun CommonStyleCard(
    style: StyleUiModel,
    width: Dp,
    imageLoader: ImageLoader,
    selected: Boolean,
    isMultiSelect: Boolean,
    onClick: () -> Unit
) {
    // Unlike the home card, this reads style.vip and always shows the points line.
    StyleCardBody(
        style.title, style.coverUrl, style.aspectRatio, style.points, style.vip, style.tag,
        width, imageLoader, showSubtitle = true, selected = selected, isMultiSelect = isMultiSelect,
        onClick = onClick
    )
}

@Composable
private fun StyleCardBody(
    title: String,
    coverUrl: String,
    aspectRatio: Float,
    points: Int,
    isVip: Boolean,
    tag: StyleTagUi?,
    width: Dp,
    imageLoader: ImageLoader,
    showSubtitle: Boolean,
    selected: Boolean,
    isMultiSelect: Boolean,
    onClick: () -> Unit
) {
    // One shape serves both the clip and the selection border, so the border follows the rounded
    // corners.
    val shape = RoundedCornerShape(8.dp)
    // The whole column, cover and title together, is the click target, and its width comes from
    // the caller.
    Column(modifier = Modifier.width(width).clickable(onClick = onClick)) {
        // A ratio of zero or below falls back to 0.75. For example, 0 gives a cover about 1.33
        // times as tall as it is wide.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(if (aspectRatio > 0f) aspectRatio else 0.75f)
                .clip(shape)
                .background(Color(0xFFEDEDED))
                .then(if (selected) Modifier.border(2.dp, Color(0xFFED9121), shape) else Modifier)
        ) {
            // The cover is cropped to fill the box, and the request keys both caches by the cover
            // URL string.
            AsyncImage(
                model = buildImageRequest(LocalContext.current, coverUrl),
                contentDescription = title,
                imageLoader = imageLoader,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // With no tag, no corner label is drawn; the tag and the VIP badge sit in opposite top
            // corners.
            tag?.let { StyleTag(it, Modifier.align(Alignment.TopStart).padding(4.dp)) }
            if (isVip) {
                Text(
                    "VIP",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .background(Color(0xFFED9121), RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp)
                )
            }
            // The check mark needs both flags, so a selected card in single-select mode shows only
            // the border.
            if (isMultiSelect && selected) {
                Icon(
                    Icons.Default.CheckCircle,
                    contentDescription = "已选择",
                    tint = Color(0xFFED9121),
                    modifier = Modifier.align(Alignment.BottomEnd).padding(4.dp).size(20.dp)
                )
            }
        }
        // A long title is cut to one line with an ellipsis.
        Text(
            title,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF2C2C2C),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 4.dp)
        )
        // The cost is the number followed by the unit text, so 20 points shows as "20 算力".
        if (showSubtitle) {
            Text("$points 算力", fontSize = 10.sp, color = Color.Gray)
        }
    }
}
