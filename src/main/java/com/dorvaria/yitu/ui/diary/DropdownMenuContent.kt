/*
 * Renders two menu entries whose labels and icons come from ComposableSingletons5, and which share
 * one MutableState flag with the caller. A click writes false to that flag through
 * DropdownMenuState.updateStateFlag, then runs that entry's own callback.
 */
package com.dorvaria.yitu.ui.diary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import unnamed.ComposableSingletons5

/** Two-entry dropdown menu content; each entry closes the menu before running its action. */
class DropdownMenuContent(
    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Since the flag is cleared first, anything the callback sets afterwards, such as
        // reopening the menu, is not overwritten.
        DropdownMenuItem(
            text = ComposableSingletons5.firstItemText(),
            onClick = {
                DropdownMenuState.updateStateFlag(showMenu, false)
                onFirstClick()
            },
            leadingIcon = ComposableSingletons5.firstItemIcon()
        )
        DropdownMenuItem(
            text = ComposableSingletons5.secondItemText(),
            onClick = {
                DropdownMenuState.updateStateFlag(showMenu, false)
                onSecondClick()
            },
            leadingIcon = ComposableSingletons5.secondItemIcon()
        )
    }
}
