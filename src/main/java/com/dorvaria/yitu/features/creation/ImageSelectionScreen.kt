/*
 * Lets the user pick one image from a list of recent uploads and returns its path to the caller.
 * The view model loads the list into uiState and keeps the chosen path in selectedImagePath.
 * Tapping a cell only records the choice; 确定 passes the recorded path to onImageSelected and then
 * pops this page.
 */
package com.dorvaria.yitu.features.creation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.diary.RecentImageItem
import com.dorvaria.yitu.ui.util.AppIcons

/** Pick one of my recently uploaded images; 确定 hands its path back and closes the page. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageSelectionScreen(
    navController: NavHostController,
    onImageSelected: (String) -> Unit,
    viewModel: ImageSelectionViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val selectedPath by viewModel.selectedImagePath.collectAsState()

    // Keyed on Unit, so the list loads once when the screen enters composition and not on
    // recomposition; the retry button reloads on demand.
    LaunchedEffect(Unit) { viewModel.loadRecentImages() }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("选择图片") },
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { AppIcons.IconBack() } },
                actions = {
                    TextButton(
                        onClick = {
                            selectedPath?.let {
                                // The callback runs before popBackStack, so the caller gets the
                                // path while this entry is still on the stack. With no selection
                                // the button is disabled and the let body is skipped.
                                onImageSelected(it)
                                navController.popBackStack()
                            }
                        },
                        enabled = selectedPath != null
                    ) { Text("确定") }
                }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // Any state other than Success or Error, such as the one before the first load ends,
            // shows a spinner.
            when (val state = uiState) {
                is RecentImagesState.Success -> LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxSize()) {
                    // Selection is decided by comparing paths, so every cell whose path equals the
                    // stored one is drawn as selected.
                    items(state.images) { item ->
                        RecentImageItem(
                            item = item,
                            isSelected = item.imagePath == selectedPath,
                            onClick = { viewModel.selectImage(item.imagePath) },
                            imageLoader = viewModel.imageLoader
                        )
                    }
                }
                is RecentImagesState.Error -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(state.message)
                    Button(onClick = { viewModel.loadRecentImages() }) { Text("重试") }
                }
                else -> CircularProgressIndicator()
            }
        }
    }
}
