/*
 * Places a menu icon button and a dropdown in the top bar, using isShowTaskProgress as the
 * dropdown's expanded flag. The button sets the flag to true and a dismiss sets it to false.
 * EditMenuContent receives the same state, and its items set the flag to false after a click.
 */
package com.dorvaria.yitu.ui.components

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import unnamed.ImageProcessComposables

/**
 * 渲染顶部应用栏内容，包括一个下拉菜单按钮和多个菜单项。
 *
 * @param isShowTaskProgress 控制下拉菜单展开的可变状态变量，true表示展开，false表示收起。
 * @param context 当前上下文，用于保存图片和显示提示。
 * @param imagePath 图片路径（Uri字符串），用于保存图片。
 */
internal class TopAppBarActions(
    private val isShowTaskProgress: MutableState<Boolean>,
    private val context: Context,
    private val imagePath: String,
) {
    private fun showProgress() {
        isShowTaskProgress.value = true
    }

    private fun hideProgress() {
        isShowTaskProgress.value = false
    }

    @Composable
    fun RowScope.TopBarContent() {
        IconButton(onClick = ::showProgress, content = ImageProcessComposables.INSTANCE.menuButtonIcon())
        // Reading value during composition makes the menu recompose whenever any holder of the
        // shared state changes it.
        val isShowTaskProgressState = isShowTaskProgress.value
        DropdownMenu(
            expanded = isShowTaskProgressState,
            onDismissRequest = ::hideProgress
        ) {
            with(EditMenuContent(isShowTaskProgress, context, imagePath)) {
                DropdownContent()
            }
        }
    }
}
