package com.dorvaria.yitu.features.collage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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

class CategoryItemContent(
    private val items: List<Any?>,
    private val uiState: State<CollageState>,
    private val selectedCategoryIndex: MutableState<Int>,
    private val selectedIndex: MutableState<Int>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Every item must be a CollageCategoryDTO, or this cast throws.
        val cat = items[index] as CollageCategoryDTO
        // The position comes from uiState categories, not from items. It is -1 when cat is absent,
        // and the first equal match wins on duplicates.
        val catIdx = uiState.value.categories.indexOf(cat)
        val categoryName = cat.name
        val isActive = catIdx == selectedCategoryIndex.value
        // Keyed on catIdx, so a category that moves position gets a lambda with the new index.
        val onClickLambda = remember(catIdx) {
            {
                // Both states receive the same index on click.
                selectedIndex.value = catIdx
                selectedCategoryIndex.value = catIdx
            }
        }
        Text(
            text = categoryName,
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Transparent)
                .clickable(onClick = onClickLambda)
                .padding(horizontal = 10.dp, vertical = 6.dp),
            softWrap = false,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = if (isActive) Color(0xFFFFC107) else Color.Black,
            fontSize = 13.sp
        )
    }
}
