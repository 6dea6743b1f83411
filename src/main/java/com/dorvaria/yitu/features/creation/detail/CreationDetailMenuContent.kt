/*
 * Builds the overflow menu items for a creation's detail screen and routes their clicks. The class
 * holds Compose states owned by the caller and passes them into companion helpers. Those helpers
 * write back the menu flag, the share status and message, and the delete-confirmation flag. Each
 * click first sets showMenu through setMenuExpanded, then navigates to the style, shares the
 * selected image, or raises the delete confirmation.
 */
package com.dorvaria.yitu.features.creation.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.components.OperationStatus
import com.dorvaria.yitu.wxapi.WeChatShareManager
import unnamed.CreationItem

/**
 * Every state here belongs to the caller and is only read or written. An instance is created anew
 * each time the dropdown content recomposes, so it keeps nothing of its own between compositions.
 */
internal class CreationDetailMenuContent(
    private val shareState: State<CreationItem?>,
    private val manager: WeChatShareManager,
    private val model: CreationDetailViewModel,
    private val creationId: Long,
    private val controller: NavHostController,
    private val showMenu: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int>,
    private val shareStatus: MutableState<OperationStatus>,
    private val shareMessage: MutableState<String>,
    private val deleting: State<Boolean>,
    private val deleteConfirm: MutableState<Boolean>
) {
    @Composable
    fun DropdownMenuContent(scope: ColumnScope) {
        // The style entry appears only when a creation is present and its styleId is positive, so
        // a styleId of 0 hides it.
        currentCreation(shareState)?.let { creation ->
            if (creation.styleId > 0L) {
                DropdownMenuItem(
                    text = { Text("查看风格") },
                    onClick = { navigateToStyleDetail(controller, creation, showMenu) },
                    leadingIcon = { Icon(Icons.Default.Info, contentDescription = null) }
                )
            }
        }
        val shareCurrent = currentCreation(shareState)
        // Sharing is enabled only when the creation exists and has at least one image URL. A null
        // creation yields a null list through the safe call, and a null or empty list makes
        // isNullOrEmpty true, so the flag becomes false.
        val shareEnabled = !shareCurrent?.imageUrls.isNullOrEmpty()
        DropdownMenuItem(
            text = { Text("分享") },
            onClick = {
                shareCreation(
                    showMenu,
                    shareState,
                    manager,
                    model,
                    creationId,
                    selectedIndex,
                    shareStatus,
                    shareMessage
                )
            },
            leadingIcon = { Icon(Icons.Default.Share, contentDescription = null) },
            enabled = shareEnabled
        )
        Divider()
        // The delete entry is disabled while isDeleting reports an ongoing deletion, so no new
        // confirmation can be raised from the menu meanwhile.
        val menuDeleteEnabled = !isDeleting(deleting)
        DropdownMenuItem(
            text = { Text("删除") },
            onClick = { showDeleteDialog(showMenu, deleteConfirm) },
            leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) },
            enabled = menuDeleteEnabled
        )
    }

    private companion object {
        /**
         * The route is built from the style id, so styleId 7 navigates to style_detail/7.
         */
        fun navigateToStyleDetail(
            controller: NavHostController,
            creation: CreationItem,
            showMenu: MutableState<Boolean>
        ) {
            setMenuExpanded(showMenu, false)
            controller.navigate("style_detail/${creation.styleId}")
        }

        fun shareCreation(
            showMenu: MutableState<Boolean>,
            shareState: State<CreationItem?>,
            manager: WeChatShareManager,
            model: CreationDetailViewModel,
            creationId: Long,
            selectedIndex: MutableState<Int>,
            shareStatus: MutableState<OperationStatus>,
            shareMessage: MutableState<String>
        ) {
            setMenuExpanded(showMenu, false)
            // The menu flag is set before this check, so a click with no loaded creation still
            // updates showMenu but shares nothing.
            val current = currentCreation(shareState) ?: return
            // Nothing is shared when the selected index no longer points at an image
            val shareUrl = current.imageUrls.getOrNull(selectedImageIndex(selectedIndex)) ?: return
            // The outcome comes back through this callback, which writes it into shareStatus and
            // shareMessage for the screen to observe.
            shareToWeChat(shareUrl, manager, model, creationId) { success, error ->
                applyShareResult(shareStatus, shareMessage, success, error)
            }
        }

        /**
         * Maps a share outcome to a status and a message. For example, success=false with
         * error=null gives Error and the fixed fallback text, while a non-null error string is
         * shown as given.
         */
        fun applyShareResult(
            shareStatus: MutableState<OperationStatus>,
            shareMessage: MutableState<String>,
            success: Boolean,
            error: String?
        ) {
            if (success) {
                setOperationStatus(shareStatus, OperationStatus.Success)
                setOperationMessage(shareMessage, "分享成功")
            } else {
                setOperationStatus(shareStatus, OperationStatus.Error)
                setOperationMessage(shareMessage, error ?: "分享失败")
            }
        }

        /**
         * Only flags the confirmation in deleteConfirm; no deletion is started from this menu.
         */
        fun showDeleteDialog(
            showMenu: MutableState<Boolean>,
            deleteConfirm: MutableState<Boolean>
        ) {
            setMenuExpanded(showMenu, false)
            setShowDeleteDialog(deleteConfirm, true)
        }
    }
}
