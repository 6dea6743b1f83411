/*
 * Renders one lazy-grid cell for the collage at the given position in items: a square,
 * round-cornered box that loads a preview image and reports taps through onCollageSelected. Only
 * the index argument picks what is drawn. A small yellow VIP badge is layered over the top-left
 * corner when the item is flagged.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

class CollageSheetItemContent(
	private val items: List<CollageDTO>,
	private val onCollageSelected: (CollageDTO) -> Unit
) :
	@Composable (LazyGridItemScope, Int) -> Unit {
	@Composable
	override fun invoke(
		p1: LazyGridItemScope,
		p2: Int
	) {
		// The index must lie within items, or this lookup throws.
		val dto = items[p2]
		Box(
			modifier = Modifier
				.aspectRatio(1f)
				.clip(RoundedCornerShape(8.dp))
				.clickable { onCollageSelected(dto) }
		) {
			val context = LocalContext.current
			// Falls back from previewUrl to backgroundUrl, then to a blank string when both are
			// null, so buildImageRequest always receives a non-null value.
			val previewUrl = dto.previewUrl ?: dto.backgroundUrl ?: ""
			AsyncImage(
				model = buildImageRequest(context, previewUrl),
				contentDescription = null,
				contentScale = ContentScale.Fit,
				modifier = Modifier
					.fillMaxSize()
					.padding(4.dp)
			)
			// The badge shows only when isVip equals exactly 1; any other value, including other
			// non-zero numbers, hides it.
			if (dto.isVip == 1) {
				Box(
					modifier = Modifier
						.align(Alignment.TopStart)
						.padding(4.dp)
						.clip(RoundedCornerShape(4.dp))
						.background(Color(0xFFFFC107))
				) {
					Text(
						text = "VIP",
						color = Color.Black,
						fontSize = 9.sp,
						style = TextStyle(lineHeight = 9.sp),
						modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp)
					)
				}
			}
		}
	}
}
