/*
 * Renders a settings screen from SettingViewModel's uiState, which is a CacheState of Loading,
 * Success or Error. On entry it asks the view model to load data and sets a white status bar with
 * dark icons. Success shows a card for clearing the cache, with the cache size as its subtitle.
 * Below it is an account card with account-safety and logout rows when the user is logged in, or a
 * single logout row when not. The top-level helpers take the screen's coroutine scope, context and
 * nav controller, so each menu click launches view-model work and then shows a toast or navigates.
 */
package com.dorvaria.yitu.features.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dorvaria.yitu.R
import kotlinx.coroutines.launch
import unnamed.MenuItemResource

@Composable
fun SettingScreen(navController: NavHostController, viewModel: SettingViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen on every new uiState value, so the when below always
    // branches on the latest CacheState.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val uiScope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()

    // The key is a constant, so loadData runs once each time the screen enters composition, not on
    // every recomposition. It runs again if the screen leaves composition and comes back.
    LaunchedEffect(true) {
        viewModel.loadData()
    }

    // The color is applied when the screen enters composition. onDispose is empty, so nothing is
    // reset when the screen leaves and the white status bar stays for whatever is shown next.
    DisposableEffect(Unit) {
        systemUiController.setStatusBarColor(color = Color.White, darkIcons = true)
        onDispose { }
    }

    // state is a delegated property and cannot be smart-cast. Binding it to the local uiState lets
    // each branch read Success's cacheSize and isLoggedIn or Error's message directly.
    when (val uiState = state) {
        is CacheState.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xfff0f0f0)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        is CacheState.Success -> {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(Color(0xfff0f0f0)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives this box all the height left in the outer Column, so the cards
                // sit at the top of a filled grey background.
                Box(Modifier.fillMaxWidth().weight(1f).background(Color(0xfff0f0f0)), contentAlignment = Alignment.TopCenter) {
                    Column(
                        Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The subtitle shows the cacheSize string held in the current Success
                            // state. Tapping the row clears the cache through the view model and
                            // then shows a toast.
                            MenuItemResource(
                                iconId = R.drawable.ic_clear_cache,
                                title = "清除缓存",
                                showArrow = false,
                                subtitle = uiState.cacheSize
                            ) {
                                clearCacheWithToast(uiScope, viewModel, context)
                            }
                        }

                        Spacer(modifier = Modifier.height(18.dp))

                        // isLoggedIn decides which account card is drawn. Both branches offer the
                        // same logout row, but only the logged-in card adds the account-safety
                        // entry and a divider.
                        if (uiState.isLoggedIn) {
                            Box(
                                Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                                ) {
                                    MenuItemResource(
                                        iconId = R.drawable.ic_account_safe, title = "账号与安全", showArrow = true, subtitle = null
                                    ) {
                                        navigateToAccountSafe(navController)
                                    }
                                    HorizontalDivider(
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        thickness = 1.dp,
                                        color = Color(0xfff0f0f0)
                                    )
                                    MenuItemResource(
                                        iconId = R.drawable.ic_logout, title = "退出当前账号", showArrow = false, subtitle = null
                                    ) {
                                        logoutAndNavigateHome(uiScope, viewModel, context, navController)
                                    }
                                }
                            }
                        } else {
                            Box(
                                Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White),
                                contentAlignment = Alignment.TopStart
                            ) {
                                MenuItemResource(
                                    iconId = R.drawable.ic_logout, title = "退出当前账号", showArrow = false, subtitle = null
                                ) {
                                    // This helper has the same body as logoutAndNavigateHome, so
                                    // both rows behave alike on success and on failure.
                                    logoutAndNavigateHomeFromList(uiScope, viewModel, context, navController)
                                }
                            }
                        }
                    }
                }
            }
        }

        is CacheState.Error -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xfff0f0f0)),
                contentAlignment = Alignment.Center
            ) {
                // Shows the message carried by the Error state, centred and in the theme's error
                // color.
                Text(
                    text = uiState.message, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center
                )
            }
        }
    }
}

fun navigateToAccountSafe(controller: NavHostController) {
    // The route string has to match a destination registered in the nav graph. Navigation throws
    // IllegalArgumentException for an unknown route.
    controller.navigate("account_safe")
}

fun logoutAndNavigateHome(
    uiScope: kotlinx.coroutines.CoroutineScope,
    model: SettingViewModel,
    context: android.content.Context,
    controller: NavHostController
) {
    // uiScope comes from rememberCoroutineScope, so this coroutine is cancelled if SettingScreen
    // leaves composition before it finishes.
    uiScope.launch {
        // logout reports its outcome through the Boolean callback. On true it shows a success
        // toast and navigates to home; on false it only shows a failure toast and stays on the
        // screen.
        model.logout { ok: Boolean ->
            if (ok) {
                android.widget.Toast.makeText(context, "已退出登录", android.widget.Toast.LENGTH_SHORT).show()
                controller.navigate("home") {
                    popUpTo(0) { inclusive = true }
                    // launchSingleTop stops a second copy of home from being pushed when home is
                    // already at the top of the back stack.
                    launchSingleTop = true
                }
            } else {
                android.widget.Toast.makeText(context, "退出登录失败", android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }
}

fun logoutAndNavigateHomeFromList(
    uiScope: kotlinx.coroutines.CoroutineScope,
    model: SettingViewModel,
    context: android.content.Context,
    controller: NavHostController
) {
    uiScope.launch {
        model.logout { ok: Boolean ->
            if (ok) {
                android.widget.Toast.makeText(context, "已退出登录", android.widget.Toast.LENGTH_SHORT).show()
                controller.navigate("home") {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            } else {
                android.widget.Toast.makeText(context, "退出登录失败", android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }
}

fun clearCacheWithToast(
    uiScope: kotlinx.coroutines.CoroutineScope,
    model: SettingViewModel,
    context: android.content.Context
) {
    // The toast comes after clearCache returns, so it waits for any suspension inside clearCache.
    // If clearCache throws, no toast is shown.
    uiScope.launch {
        model.clearCache()
        android.widget.Toast.makeText(context, "缓存已清除", android.widget.Toast.LENGTH_SHORT).show()
    }
}
