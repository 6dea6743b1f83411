/*
 * Renders FrameEditorScreen with the imageUri and imageUrl string arguments of the current back
 * stack entry, either of which may be null, plus a FrameViewModel from Hilt.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.frame.FrameEditorScreen
import com.dorvaria.yitu.features.frame.FrameViewModel

// 相框编辑器页面
object FrameEditorLambda {
    @Composable
    fun content(navController: NavHostController) {
        val imageUri = navController.currentBackStackEntry?.arguments?.getString("imageUri")
        val imageUrl = navController.currentBackStackEntry?.arguments?.getString("imageUrl")
        // With no owner given, hiltViewModel scopes the view model to this destination's entry.
        val viewModel: FrameViewModel = hiltViewModel()
        FrameEditorScreen(navController = navController,imageUri = imageUri, imagePath = imageUrl, viewModel = viewModel)
    }
}
