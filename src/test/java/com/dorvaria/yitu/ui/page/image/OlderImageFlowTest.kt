package com.dorvaria.yitu.ui.page.image

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.camera.view.PreviewView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import com.dorvaria.yitu.util.CameraXManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EditImageRoute
import unnamed.ImagePickCameraRoute
import unnamed.LightCartoonRoute
import unnamed.Route
import unnamed.WelcomeRoute

@RunWith(RobolectricTestRunner::class)
class OlderImageFlowTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var nav: NavHostController

    /** No camera under Robolectric: this device only writes a MediaStore row, as a capture does. */
    private class StandInCamera : CameraXManager.Device {
        override suspend fun bind(context: Context, owner: LifecycleOwner, previewView: PreviewView) = Unit
        override suspend fun capture(context: Context, values: ContentValues): Uri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    }

    private fun open(route: String) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            // These routes and their destinations as the app's graph (NavigationHost) has them.
            NavHost(nav, startDestination = route) {
                composable(Route.WelcomeRoute.path) { WelcomeRoute(nav, nav::navigateUp) {} }
                composable(Route.LightCartoonRoute.path) { LightCartoonRoute(nav, nav::navigateUp) {} }
                composable(Route.ImagePickCameraRoute.path) { ImagePickCameraRoute(nav, nav::navigateUp) {} }
                composable(Route.EditImageRoute.path, listOf(navArgument("uri") { defaultValue = "test.png" })) {
                    EditImageRoute(nav, nav::navigateUp) {}
                }
            }
        }
    }

    @After fun realCamera() { CameraXManager.deviceFactory = { CameraXManager.CameraXDevice() } }

    @Test
    fun welcomeShowsThenGoesToLightCartoonAfterThreeSeconds() {
        compose.mainClock.autoAdvance = false
        open("welcome")
        compose.onNodeWithText("创作你的漫画世界！").assertExists()
        compose.mainClock.advanceTimeBy(3100)
        compose.onNodeWithText("相册").assertExists()
        assertEquals("light_cartoon", nav.currentDestination?.route)
    }

    @Test
    fun editImageShowsTheImageOfItsUri() {
        open("edit_image?uri=content%3A%2F%2Fmedia%2F1")
        compose.onNodeWithContentDescription("图片显示").assertExists()
        assertEquals("content://media/1", nav.currentBackStackEntry?.arguments?.getString("uri"))
    }

    @Test
    fun captureThroughTheCameraEndsOnEditImageWithItsUri() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        CameraXManager.deviceFactory = { StandInCamera() }
        open("image_pick_camera")
        compose.onNodeWithText("拍摄").performClick()
        compose.waitForIdle()
        assertEquals("edit_image?uri={uri}", nav.currentDestination?.route)
        val uri = nav.currentBackStackEntry?.arguments?.getString("uri")!!
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), uri.substringBeforeLast('/'))
    }
}
