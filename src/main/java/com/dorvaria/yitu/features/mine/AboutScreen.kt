/*
 * Renders the About page from the state exposed by AboutViewModel.uiState, which is collected as
 * Compose state so that each new value recomposes the screen. Idle shows a spinner and Error shows
 * the message. Success shows the logo and version, a rounded menu card, and a footer pinned to the
 * bottom. The menu card opens the website or an email app through intents, navigates to the
 * agreement and privacy routes, or asks the view model to copy the device ID. While the screen is
 * in composition, a DisposableEffect gives the status bar a white color with dark icons, and
 * restores the primary color with light icons when it leaves.
 */
package com.dorvaria.yitu.features.mine

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dorvaria.yitu.R
import unnamed.Route
import unnamed.AboutMenuItem
import unnamed.CopyableDeviceMenuItem

@Composable
fun AboutScreen(navController: NavHostController, model: AboutViewModel = hiltViewModel()) {
    val systemUiController = rememberSystemUiController()
    val whiteColor = Color.White
    val greyF0f0f0Color = Color(0xFFF0F0F0)
    // Read here because MaterialTheme is only reachable in composable scope. onDispose uses the
    // value captured when the effect first ran, since the effect is keyed on Unit and never
    // restarts.
    val primaryColor = MaterialTheme.colorScheme.primary

    // Passed as the darkIcons argument, so the status bar icons are drawn dark and stay visible on
    // the white bar.
    val statusBarLightMode = true

    val uiStateValue by model.uiState.collectAsState()
    val context = LocalContext.current
    // Keying on Unit runs the setup once when the screen enters composition, not on every
    // recomposition. onDispose undoes it when the screen leaves.
    DisposableEffect(Unit) {
        systemUiController.setStatusBarColor(Color.White, statusBarLightMode)

        onDispose {
            systemUiController.setStatusBarColor(primaryColor, false)
        }
    }
    // Binding the value to state lets each branch smart-cast it and read that subtype's fields,
    // such as message or appVersion.
    when (val state = uiStateValue) {
        is AboutState.Idle -> {
            // Idle is treated as still loading, so a centered spinner is shown until the view
            // model emits Error or Success.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }

        is AboutState.Error -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = state.message, color = MaterialTheme.colorScheme.error)
            }
        }

        is AboutState.Success -> {
            // The outer column fills the screen so that the weighted footer box at the end can
            // take whatever height is left.
            Column(
                modifier = Modifier
                    .background(whiteColor)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The clip rounds the corners of the 180dp square, and Crop scales the logo to
                    // fill it completely.
                    Image(
                        painter = painterResource(R.drawable.app_logo),
                        contentDescription = null,
                        modifier = Modifier
                            .size(180.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        contentScale = ContentScale.Crop
                    )
                    Text(text = "意兔", fontSize = 25.sp)
                    // The version string is appended straight after the label with no separator.
                    // For example, an appVersion of "1.2.0" is shown right after the label text.
                    Text(text = "当前版本${state.appVersion}", fontSize = 18.sp)
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(greyF0f0f0Color),
                    contentAlignment = Alignment.Center
                ) {
                    // clip comes before background so the white fill is drawn inside the rounded
                    // 16dp shape. The 16dp padding lets the grey box show around the card.
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(whiteColor),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        AboutMenuItem(
                            text = "官方网站",
                            subtitle = state.websiteUrl,
                            showArrow = true,
                            onClick = {
                                // Prefer a non-browser app for the link, otherwise fall back to any handler
                                try {
                                    val intent =
                                        Intent(Intent.ACTION_VIEW, state.websiteUrl.toUri())
                                    // NEW_TASK lets startActivity succeed even when the context is
                                    // not an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
                                    // If no activity resolves for the flagged intent, the same URI
                                    // is retried without the non-browser flag, so any handler,
                                    // including a browser, can open it.
                                    if (intent.resolveActivity(context.packageManager) != null) {
                                        context.startActivity(intent)
                                    } else {
                                        val fallbackIntent = Intent(
                                            Intent.ACTION_VIEW,
                                            state.websiteUrl.toUri()
                                        )
                                        fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(fallbackIntent)
                                    }
                                } catch (_: Exception) {
                                    // Any exception from the first attempt, such as having no
                                    // non-browser handler for the flagged intent, leads to one
                                    // last plain ACTION_VIEW attempt.
                                    try {
                                        val basicIntent = Intent(
                                            Intent.ACTION_VIEW,
                                            state.websiteUrl.toUri()
                                        )
                                        basicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(basicIntent)
                                    } catch (_: Exception) {
                                        // Shown only when both the first attempt and the plain
                                        // retry throw. The tap then has no other effect.
                                        Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                }
                            }
                        )

                        // Each divider is inset 20dp from the start, so the separators do not
                        // reach the card's left edge.
                        HorizontalDivider(
                            modifier = Modifier.padding(start = 20.dp),
                            color = Color.Gray
                        )

                        AboutMenuItem(
                            text = "反馈/举报",
                            subtitle = state.contactEmail,
                            showArrow = true,
                            onClick = {
                                val intent = Intent(Intent.ACTION_SENDTO)
                                intent.data = "mailto:${state.contactEmail}".toUri()
                                try {
                                    // There is no resolveActivity check here, so a device without
                                    // an email app is handled only by this catch.
                                    context.startActivity(intent)
                                } catch (_: Exception) {
                                    Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        )

                        HorizontalDivider(
                            modifier = Modifier.padding(start = 20.dp),
                            color = Color.Gray
                        )

                        // Navigating pushes the agreement route onto the back stack. Going back
                        // returns here, and the status bar effect stays active meanwhile.
                        AboutMenuItem(
                            text = "用户协议",
                            showArrow = true,
                            onClick = { navController.navigate(Route.UserAgreementRoute.path) }
                        )

                        HorizontalDivider(
                            modifier = Modifier.padding(start = 20.dp),
                            color = Color.Gray
                        )

                        AboutMenuItem(
                            text = "隐私政策",
                            showArrow = true,
                            onClick = {
                                navController.navigate(Route.PrivacyPolicyRoute.path)
                            }
                        )

                        HorizontalDivider(
                            modifier = Modifier.padding(start = 20.dp),
                            color = Color.Gray
                        )

                        // The item only displays deviceId. The copy itself is delegated to the
                        // view model through copyDeviceId.
                        CopyableDeviceMenuItem(
                            text = "设备ID(点击复制)",
                            deviceId = state.deviceId,
                            onCopy = {
                                model.copyDeviceId()
                            }
                        )
                    }
                }

                // weight(1f) gives this box all the height left below the menu. BottomCenter then
                // places the footer at the bottom of the screen, whatever the screen height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Column(
                        modifier = Modifier.padding(vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "示例科技 app.example 版权所有",
                            color = Color.Gray,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                        // The year comes from the loaded state rather than being fixed in the
                        // text, so it follows whatever the view model supplies.
                        Text(
                            text = "Copyright©${state.copyrightYear} Example Tech. All Rights Reserved",
                            color = Color.Gray,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
