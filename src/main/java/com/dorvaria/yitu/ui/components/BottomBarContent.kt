/*
 * Draws a full-width BottomAppBar with white content and fills it with BottomBarActions. It passes
 * the two shared flags through unchanged, so any change BottomBarActions makes to them is seen by
 * whoever created this instance.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 渲染占满宽度的底部应用栏，并在其中放置底部栏操作内容。
 *
 * @param isShowTaskProgress 传递给底部栏操作内容的可变状态变量。
 * @param isShowMenu 传递给底部栏操作内容的可变状态变量。
 */
internal class BottomBarContent(
    private val isShowTaskProgress: MutableState<Boolean>,
    private val isShowMenu: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        BottomAppBar(
            modifier = Modifier.fillMaxWidth(),
            containerColor = Color(4281347633),
            contentColor = Color.White
        ) {
            with(BottomBarActions(isShowTaskProgress, isShowMenu)) {
                Content()
            }
        }
    }
}
