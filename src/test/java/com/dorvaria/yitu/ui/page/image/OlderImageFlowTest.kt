/*
 * Drives the older image flow through its navigation routes. The welcome page moves on to
 * light_cartoon after a timed wait or on a tap. The in-app camera, once its permission is granted
 * and its preview shows, saves a shot to the gallery and opens it in edit image with that
 * picture's uri.
 */
package com.dorvaria.yitu.ui.page.image

import android.Manifest
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.ui.test.hasContentDescription
import androidx.core.view.children
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The older image flow: welcome, light cartoon, the in-app camera and edit image. */
@RunWith(AndroidJUnit4::class)
class OlderImageFlowTest : AppTest() {
    /**
     * Searches the view tree depth first for a CameraX PreviewView, because the preview is an
     * Android view rather than a Compose node.
     */
    private fun hasPreview(view: View): Boolean = view is PreviewView || (view is ViewGroup && view.children.any(::hasPreview))

    @Test
    fun welcomeGoesToLightCartoonAfterThreeSeconds() {
        val nav = open("welcome")
        compose.mainClock.autoAdvance = false
        await("创作你的漫画世界！")
        // At 2500 ms the route must still be welcome; 600 ms more, 3100 in all, crosses the wait.
        compose.mainClock.advanceTimeBy(2500)
        assertEquals("welcome", nav.currentDestination?.route)
        compose.mainClock.advanceTimeBy(600)
        await("相册")
        assertEquals("light_cartoon", nav.currentDestination?.route)
    }

    @Test
    fun aTapOnWelcomeGoesOnAndBackDoesNotReturnToIt() {
        val nav = open("welcome")
        click("创作你的漫画世界！")
        await("相册")
        // The welcome entry is no longer on the back stack, so back cannot return to it.
        assertTrue(nav.currentBackStack.value.none { it.destination.route == "welcome" })
    }

    @Test
    fun theCameraShowsItsPreviewAndItsShotOpensInEditImage() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val nav = open("image_pick_camera")
        until { hasPreview(compose.activity.window.decorView) }
        click("拍摄")
        await(hasContentDescription("图片显示"))
        // The picture the stand-in camera saved: the first row the resolver inserts.
        assertTrue(shadowOf(app.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("Yitu_Camera_"))
        assertEquals("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1", nav.currentBackStackEntry?.arguments?.getString("uri"))
    }
}
