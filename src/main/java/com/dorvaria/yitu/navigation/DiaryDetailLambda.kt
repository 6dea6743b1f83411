/*
 * Shows one diary entry picked by the diaryId route argument, taking the list from the
 * DiaryViewModel scoped to the "diary" back stack entry rather than to this destination. A
 * missing, non-numeric or unmatched id pops the back stack, and any state other than Success shows
 * a centered progress indicator.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dorvaria.yitu.data.model.DiaryUiState
import com.dorvaria.yitu.ui.diary.DiaryDetailScreen
import com.dorvaria.yitu.ui.diary.DiaryViewModel

/**
 * Navigation setup for DiaryDetailScreen.
 * Shows details of a specific diary entry.
 */
object DiaryDetailLambda {
    @Composable
    fun content(navController: NavHostController) {
        val diaryId = navController.currentBackStackEntry?.arguments?.getString("diaryId")?.toLongOrNull()
        
        // Navigate back if diaryId is invalid
        if (diaryId == null) {
            // The pop runs inside LaunchedEffect so it fires once after composition instead of on
            // every recomposition, and the return skips the view model lookup.
            LaunchedEffect(Unit) {
                navController.popBackStack()
            }
            return
        }
        
        // Get DiaryViewModel from the diary screen's back stack entry
        val diaryBackStackEntry = navController.getBackStackEntry("diary")
        // getBackStackEntry throws when no "diary" entry is on the back stack, so this screen must
        // be reached from that destination.
        val diaryViewModel: DiaryViewModel = hiltViewModel(diaryBackStackEntry)
        val uiState by diaryViewModel.uiState.collectAsState()
        
        when (val state = uiState) {
            is DiaryUiState.Success -> {
                val targetDiary = state.diaries.find { it.diaryId == diaryId }
                if (targetDiary != null) {
                    DiaryDetailScreen(
                        diary = targetDiary,
                        onBackClick = { 
                            navController.navigate("diary") {
                                // Back returns to the existing diary entry: popUpTo clears
                                // everything above it, and launchSingleTop stops a second copy
                                // from being pushed.
                                popUpTo("diary") { inclusive = false }
                                launchSingleTop = true
                            }
                        }
                    )
                } else {
                    // Navigate back if diary not found
                    LaunchedEffect(Unit) {
                        navController.popBackStack()
                    }
                }
            }
            else -> {
                // Show loading indicator while diaries are being fetched
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
