/*
 * Draws a footer as a lazy-list item by passing the action callback, navigation controller and
 * view model unchanged to renderFooterActions.
 */
package com.dorvaria.yitu.features.styledetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Section Footer 内容渲染包装器
 * Section footer content renderer wrapper
 */
private class SectionFooterContent(
    private val onAction: (Int) -> Unit,
    private val controller: NavHostController,
    private val viewModel: StyleDetailViewModel
) {
    @Composable
    fun LazyItemScope.renderFooter() {
        renderFooterActions(onAction, controller, viewModel)
    }
}
