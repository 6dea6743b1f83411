/*
 * Draws the style picker as a lazy list item. It shows a category-grouped selector when the view
 * model's home data is non-null and a flat selector otherwise. Both selectors route taps through a
 * companion helper that checks a selection limit. When an addition would pass that limit, the
 * helper shows a toast through the view model instead of calling onSelect. Deselecting a style
 * that is already chosen is always forwarded.
 */
package com.dorvaria.yitu.features.draw

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import coil3.e
import com.dorvaria.yitu.data.model.HomeUiData
import com.dorvaria.yitu.ui.components.CategoryStyleSelector
import com.dorvaria.yitu.ui.components.StyleSelector

class StyleSelectorItem(
    private val viewModel: DrawViewModel,
    private val selectedIds: Set<String>,
    private val allStyles: List<StyleOption>,
    private val maxCount: Int,
    private val onSelect: (String) -> Unit,
    private val loader: e,
    private val styles: List<StyleOption>,
    private val showTitle: Boolean,
    private val isEnabled: Boolean,
    private val onMoreClick: () -> Unit
) {
    @Composable
    fun renderItem(scope: LazyItemScope) = with(scope) {
        // Reading the State's value during composition subscribes this item to it, so the item
        // recomposes and can switch selectors when homeData changes.
        val homeData = readHomeData(viewModel.homeData)
        val selectedCategoryId = viewModel.selectedCategoryId
        // In this branch the styles come from homeData.categories, and the constructor's styles,
        // showTitle, isEnabled and onMoreClick are not used.
        if (homeData != null) {
            CategoryStyleSelector(
                categories = homeData.categories,
                selectedIds = selectedIds,
                onSelect = { styleId ->
                    toggleStyle(
                        selected = selectedIds,
                        allStyles = allStyles,
                        maxCount = maxCount,
                        viewModel = viewModel,
                        onSelect = onSelect,
                        styleId = styleId
                    )
                },
                loader = loader,
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            // The flat selector shows the constructor's styles list, but the limit check still
            // multiplies by allStyles.size, not styles.size.
            StyleSelector(
                styles = styles,
                selectedIds = selectedIds,
                onSelect = { styleId ->
                    selectStyle(
                        selected = selectedIds,
                        allStyles = allStyles,
                        maxCount = maxCount,
                        viewModel = viewModel,
                        onSelect = onSelect,
                        styleId = styleId
                    )
                },
                loader = loader,
                modifier = Modifier.fillMaxWidth(),
                showTitle = showTitle,
                isEnabled = isEnabled,
                onMoreClick = onMoreClick
            )
        }
    }

    companion object {
        /**
         * Called from renderItem, so the read happens inside composition.
         */
        private fun readHomeData(state: State<HomeUiData?>): HomeUiData? {
            return state.value
        }

        // Adding a style is refused when the resulting count times the list size exceeds maxCount.
        private fun toggleStyle(
            selected: Set<String>,
            allStyles: List<StyleOption>,
            maxCount: Int,
            viewModel: DrawViewModel,
            onSelect: (String) -> Unit,
            styleId: String
        ) {
            // Counts the selection as it would be after this tap: one less when styleId is already
            // chosen, one more otherwise.
            val nextSelectedStyleCount = selected.size + if (selected.contains(styleId)) -1 else +1
            // Example: with 2 styles chosen, a new styleId, allStyles.size 3 and maxCount 8, the
            // check is 3 * 3 = 9 > 8, so the toast shows and onSelect is skipped. Removals bypass
            // the check.
            if (!selected.contains(styleId) && nextSelectedStyleCount * allStyles.size > maxCount) {
                viewModel.showStyleLimitToast()
                return
            }
            onSelect(styleId)
        }

        // Adding a style is refused when the resulting count times the list size exceeds maxCount.
        private fun selectStyle(
            selected: Set<String>,
            allStyles: List<StyleOption>,
            maxCount: Int,
            viewModel: DrawViewModel,
            onSelect: (String) -> Unit,
            styleId: String
        ) {
            // Applies the same count and limit rule as toggleStyle to taps from the flat
            // StyleSelector.
            val nextSelectedStyleCount = selected.size + if (selected.contains(styleId)) -1 else +1
            if (!selected.contains(styleId) && nextSelectedStyleCount * allStyles.size > maxCount) {
                viewModel.showStyleLimitToast()
                return
            }
            onSelect(styleId)
        }
    }
}
