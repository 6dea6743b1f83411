/*
 * Two-level picker in which a scrollable row of category chips chooses whose styles StyleSelector
 * shows. Only the shown tab index is local state. Selected style ids come in through selectedIds,
 * and taps go out through onSelect, so toggling is the caller's job. A selection therefore
 * survives a tab change.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import com.dorvaria.yitu.data.model.CategoryUiModel
import unnamed.toModel

/**
 * Category tabs over the style row of the chosen category. Selection spans categories: a style
 * stays selected when another tab is shown.
 */
@Composable
fun CategoryStyleSelector(
    categories: List<CategoryUiModel>,
    selectedIds: Set<String>,
    onSelect: (String) -> Unit,
    loader: ImageLoader,
    modifier: Modifier = Modifier
) {
    // The key is categories, so a list that differs by equals resets the shown tab to the first
    // one, while an equal list keeps the current index.
    var current by remember(categories) { mutableIntStateOf(0) }
    Column(modifier = modifier) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(categories) { index, category ->
                val chosen = index == current
                // The background is drawn before the padding and clickable wraps it, so both the
                // chip colour and the touch area include the padding.
                Text(
                    category.name,
                    fontSize = 13.sp,
                    color = if (chosen) Color.White else Color(0xFF394244),
                    modifier = Modifier
                        .background(if (chosen) Color(0xFFED9121) else Color(0xFFF4F5F7), RoundedCornerShape(14.dp))
                        .clickable { current = index }
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                )
            }
        }
        // With an empty categories list, current is 0 and getOrNull returns null, so StyleSelector
        // receives an empty list. Styles are converted with toModel on every recomposition.
        StyleSelector(
            styles = categories.getOrNull(current)?.styles?.map { it.toModel() } ?: emptyList(),
            selectedStyleIds = selectedIds,
            onStyleToggle = onSelect,
            imageLoader = loader
        )
    }
}
