/*
 * Draws one square cell of a collage grid, made of the collage's preview image, a border when it
 * is the selected collage and a badge when it is marked VIP. Clicking the cell stores that collage
 * in the shared selectedCollage state. Every cell reads that same state while composing, so a new
 * selection recomposes the cells and moves the border to the clicked one.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.dorvaria.yitu.data.model.CollageDTO
import com.dorvaria.yitu.ui.util.buildImageRequest

class GridItemContent(
    private val items: List<Any?>,
    private val selectedCollage: MutableState<CollageDTO?>,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // Every element of items must be a CollageDTO; any other element makes this cast throw.
        val coll = items[index] as CollageDTO
        // Keyed on the collage, so the click lambda is recreated only when a collage that is not
        // equal to the previous one lands in this cell.
        val onClickLambda = remember(coll) {
            { selectedCollage.value = coll }
        }

        // aspectRatio 1f makes the cell as tall as its grid column is wide.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .clickable(onClick = onClickLambda),
            contentAlignment = Alignment.TopStart
        ) {
            val context = LocalContext.current
            // Uses the preview image first and falls back to the background URL when the preview
            // is null.
            val previewUrl = coll.previewUrl ?: coll.backgroundUrl ?: ""
            val request = buildImageRequest(context, previewUrl)
            AsyncImage(
                model = request,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp)
            )
            // Highlight the currently selected collage
            if (selectedCollage.value?.id == coll.id) {
                // matchParentSize overlays the border without changing the cell's measured size;
                // because the match is by id, a different object with the same id is also
                // outlined.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .border(2.dp, Color(0xFFFF4081)),
                    contentAlignment = Alignment.TopStart
                ) { }
            }
            // Badge for VIP-only collages
            if (coll.isVip == 1) {
                // The badge appears only when isVip equals 1; any other value leaves it off.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFFFC107)),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "VIP",
                        color = Color.Black,
                        fontSize = 9.sp,
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp),
                        style = TextStyle(lineHeight = 9.sp)
                    )
                }
            }
        }
    }
}
