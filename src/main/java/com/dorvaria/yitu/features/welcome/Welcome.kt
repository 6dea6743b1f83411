/*
 * Splash screen that shows an image and a caption, then moves to the LightCartoon route either
 * after a three-second delay or at once when tapped anywhere. Both paths pop the welcome route
 * inclusively, so pressing back never returns here.
 */
package com.dorvaria.yitu.features.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.dorvaria.yitu.R
import kotlinx.coroutines.delay
import unnamed.Route

@Composable
fun WelcomeScreen(navController: NavHostController) {

    // After 3 seconds, leave the welcome screen and remove it from the back stack
    LaunchedEffect(Unit) {
        delay(3000)
        navController.navigate(Route.LightCartoonRoute.path) {
            popUpTo(Route.WelcomeRoute.path) { inclusive = true }
        }
    }

    // fillMaxSize makes the whole screen the tap target, not just the image and text.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable { navigateToHome(navController) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Crop scales the drawable to cover the 200 dp square and trims the overflow before the 16
        // dp rounded clip; the null contentDescription marks it as decorative.
        Image(
            painter = painterResource(id = R.drawable.welcome_image),
            contentDescription = null,
            modifier = Modifier
                .size(200.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop
        )
        Text(
            text = "创作你的漫画世界！",
            modifier = Modifier.padding(16.dp),
            fontSize = 18.sp
        )
    }
}

/**
 * Navigates with inclusive popUpTo, so like the timed path the welcome entry leaves the back stack.
 */
private fun navigateToHome(navController: NavHostController) {
    navController.navigate(Route.LightCartoonRoute.path) {
        popUpTo(Route.WelcomeRoute.path) { inclusive = true }
    }
}
