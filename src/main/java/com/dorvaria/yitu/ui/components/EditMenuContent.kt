/*
 * Each menu item collapses the menu by setting isShowTaskProgress to false, which TopAppBarActions
 * uses as the dropdown's expanded flag; only the first item also saves the image at imagePath.
 */
package com.dorvaria.yitu.ui.components

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.ui.util.saveImageToGallery
import unnamed.ImageProcessComposables

/**
 * 顶部下拉菜单的菜单项：保存图片，以及两个仅收起菜单的选项。
 */
internal data class EditMenuContent(
    private val isShowTaskProgress: MutableState<Boolean>,
    private val context: Context,
    private val imagePath: String,
) {
    /**
     * The steps run in this order: parse the path string as a Uri, save the image, collapse the
     * menu, then show the toast. If saveImageToGallery throws, the menu stays open and no toast
     * appears.
     */
    private fun saveImage(
        context: Context, path: String, isShowTaskProgress: MutableState<Boolean>
    ) {
        val uri = Uri.parse(path)
        saveImageToGallery(context, uri)
        isShowTaskProgress.value = false
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
    }

    @Composable
    fun ColumnScope.DropdownContent() {
        DropdownMenuItem(
            text = ImageProcessComposables.INSTANCE.saveItemText(),
            onClick = { saveImage(context, imagePath, isShowTaskProgress) }
        )
        DropdownMenuItem(
            text = ImageProcessComposables.INSTANCE.secondMenuItemText(),
            onClick = { isShowTaskProgress.value = false }
        )
        DropdownMenuItem(
            text = ImageProcessComposables.INSTANCE.thirdMenuItemText(),
            onClick = {
                isShowTaskProgress.value = false
            }
        )
    }
}
