/*
 * Shows the album picker and keeps the last selection in remembered state; a null selection pops
 * back, and the cancel callback opens edit_image with the stored URI.
 */
package unnamed

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.home.SelectorAlbum

/**
 * Album pick (route image_pick_album): the picked photo opens edit_image; no photo goes back.
 */
@Composable
fun ExtraScreen(navController: NavHostController) {
    val picked = remember { mutableStateOf<Uri?>(null) }
    SelectorAlbum(
        onGalleryImageSelected = { uri ->
            picked.value = uri
            if (uri == null) navController.popBackStack()
        },
        onCancelSelect = { navController.navigate("edit_image?uri=" + Uri.encode(picked.value.toString())) }
    )
}
