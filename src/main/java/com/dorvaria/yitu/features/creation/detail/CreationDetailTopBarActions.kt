/*
 * Draws the top-bar overflow button and its dropdown for a creation's detail screen. The button
 * sets showMenu through setMenuExpanded, the DropdownMenu reads it through isMenuExpanded, and
 * dismissing the menu clears it again. The menu body is delegated to CreationDetailMenuContent,
 * which receives the same state objects, so its item clicks and this class share one showMenu
 * flag.
 */
package com.dorvaria.yitu.features.creation.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.components.OperationStatus
import com.dorvaria.yitu.wxapi.WeChatShareManager
import unnamed.CreationItem

internal class CreationDetailTopBarActions(
    private val showMenu: MutableState<Boolean>,
    private val shareState: State<CreationItem?>,
    private val manager: WeChatShareManager,
    private val model: CreationDetailViewModel,
    private val creationId: Long,
    private val controller: NavHostController,
    private val selectedIndex: MutableState<Int>,
    private val shareStatus: MutableState<OperationStatus>,
    private val shareMessage: MutableState<String>,
    private val deleting: State<Boolean>,
    private val deleteConfirm: MutableState<Boolean>
) {
    @Composable
    fun TopBarActions(scope: RowScope) {
        Box {
            IconButton(onClick = { openMenu(showMenu) }) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
            DropdownMenu(
                expanded = isMenuExpanded(showMenu),
                onDismissRequest = { hideMenu(showMenu) }
            ) {
                // Arguments are positional and follow CreationDetailMenuContent's constructor
                // order, where showMenu comes sixth rather than first as it does here. Swapping
                // two states of the same type would still compile but would mix them up.
                val menuContent = CreationDetailMenuContent(
                    shareState,
                    manager,
                    model,
                    creationId,
                    controller,
                    showMenu,
                    selectedIndex,
                    shareStatus,
                    shareMessage,
                    deleting,
                    deleteConfirm
                )
                menuContent.DropdownMenuContent(this)
            }
        }
    }

    private companion object {
        fun openMenu(state: MutableState<Boolean>) {
            setMenuExpanded(state, true)
        }

        fun hideMenu(state: MutableState<Boolean>) {
            setMenuExpanded(state, false)
        }
    }
}
