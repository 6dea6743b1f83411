/*
 * Holds two shared MutableStates and offers a RowScope composable whose tap sets
 * isShowTaskProgress to false and isShowMenu to true. The caller owns both states and reads them
 * to decide what to show.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The edit-image bottom bar's action: opens the comic-style popup and closes the top menu.
 */
internal class BottomBarActions(
    private val isShowTaskProgress: MutableState<Boolean>,
    private val isShowMenu: MutableState<Boolean>,
) {
    /**
     * Being a RowScope extension, it can only be called inside a Row, and weight(1f) shares the
     * row's width equally with other weighted children.
     */
    @Composable
    fun RowScope.Content() {
        TextButton(onClick = {
            isShowTaskProgress.value = false
            isShowMenu.value = true
        }, modifier = Modifier.weight(1f)) { Text("漫画风格", color = Color.White) }
    }
}
