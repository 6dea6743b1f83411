/*
 * Renders one category as a single-line clickable label in a lazy list. The category's position in
 * the current UI state's category list drives both parts. The label colour comes from comparing
 * that position with the selected category index. The click action is an OpenSheetAction built
 * from that position and the caller-owned selection, sheet-visibility and sheet-fraction state
 * holders, which every label shares.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvaria.yitu.data.model.CollageCategoryDTO
import unnamed.CollageUiState

class CategoryItemContent(
        private val items: List<CollageCategoryDTO>,
        private val uiState: State<CollageUiState>,
        private val selectedCategoryIndex: MutableState<Int>,
        private val selectedIndex: MutableState<Int?>,
        private val showSheet: MutableState<Boolean>,
        private val sheetFraction: MutableState<Float>,
) {
    @Composable
    operator fun invoke(
            lazyItemScope: LazyItemScope,
            index: Int,
    ) {
        // Taken by position from this class's own list, which is separate from the UI state's
        // categories, so the selection index is looked up below rather than taken from index.
        val category: CollageCategoryDTO = items[index]
        // indexOf compares with equals and returns the first match, or -1 when the category is
        // absent; for example, a category at position 3 of items but position 1 in the state's
        // list counts as 1.
        val categoryIndex: Int =
            readUiState(uiState).categories.indexOf(category)
        val name: String = category.name
        // Only the label whose state position equals the selected category index gets the
        // highlight colour; all others are black.
        val color: Color =
                if (categoryIndex == readIntValue(selectedCategoryIndex)) Color(
                    4294951175L
                ) else Color.Black
        val ellipsis: TextOverflow = TextOverflow.Ellipsis
        val modifier: Modifier =
            Modifier.clip(
                shape = RoundedCornerShape(14.dp)
            ).background(
                color = Color.Transparent
            )
        // Rebuilt only when categoryIndex changes, so recompositions at the same position reuse
        // the earlier action and the state holders it captured.
        val onClick: () -> Unit =
            remember(categoryIndex) {
                OpenSheetAction(
                    categoryIndex,
                    selectedIndex,
                    selectedCategoryIndex,
                    showSheet,
                    sheetFraction
                )
            }
        // clickable comes after clip, so the press ripple stays inside the rounded shape, and
        // before padding, so the padded area is clickable too; softWrap false with maxLines 1
        // keeps long names on one ellipsised line.
        Text(
            text = name,
            modifier = modifier.clickable(
                onClick = onClick
            ).padding(
                horizontal = 10.dp,
                vertical = 6.dp
            ),
            color = color,
            fontSize = 13.sp,
            overflow = ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
