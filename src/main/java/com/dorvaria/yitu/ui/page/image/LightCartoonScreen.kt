/*
 * Shows two cards, one to take a photo and one to pick from the album, and sends the chosen image
 * URI to the edit_image route. Tapping a card only sets one of two boolean states. The when block
 * after the Row reacts to those states by composing OpenCamera or SelectorAlbum, and their
 * callbacks store the URI, clear the flag and may navigate. OpenCamera inserts an empty MediaStore
 * image row, hands its URI to the camera app and deletes the row if no picture is saved. Without
 * the permission, it first shows a short notice and then requests the permission.
 */
package com.dorvaria.yitu.ui.page.image

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.home.SelectorAlbum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen state lives in remembered MutableState values, so changing them recomposes this function
 * and switches which picker is composed.
 */
@Composable
fun LightCartoonScreen(navController: NavHostController) {
    val iconCamera = painterResource(id = com.dorvaria.yitu.R.drawable.ic_camera)
    val iconAlbum = painterResource(id = com.dorvaria.yitu.R.drawable.ic_album)
    // Both flags start false. A card tap sets one true, and the matching result handler sets it
    // false again, which removes that picker from composition.
    val showGalleryPicker = remember { mutableStateOf(false) }
    val showCameraPermission = remember { mutableStateOf(false) }
    // Holds the last URI reported by either picker. navigateToEditImage reads it when the album
    // selection is cancelled.
    val uriImage = remember { mutableStateOf<Uri?>(null) }

    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Camera Card
        ShowImageCard(
            title = "相机",
            des = "相机",
            painter = iconCamera,
            gradientColors = listOf(Color.Transparent, Color.Blue),
            onClick = {
                showCameraPermission.showCameraPermission()
            }
        )
        // Album Card
        ShowImageCard(
            title = "相册",
            des = "相册",
            painter = iconAlbum,
            gradientColors = listOf(Color.Transparent, Color.DarkGray),
            onClick = {
                showGalleryPicker.showGalleryPicker()
            }
        )
    }


    // open camera or album
    when {
        // This case is checked first, so the camera branch wins if both flags are true. OpenCamera
        // stays composed until handleCameraResult clears the flag.
        showCameraPermission.value -> {
            OpenCamera { success, uri ->
                uriImage.handleCameraResult(showCameraPermission, navController, success, uri)
            }
        }
        // The cancel callback navigates with whatever uriImage currently holds, so with nothing
        // stored the route gets the text null.
        showGalleryPicker.value -> {
            SelectorAlbum(
                onGalleryImageSelected = { uri ->
                    uriImage.handleGalleryResult(showGalleryPicker, uri)
                },
                onCancelSelect = {
                    uriImage.navigateToEditImage(navController)
                }
            )
        }
    }
}

/*
* handle gallery result
* */
private fun MutableState<Uri?>.handleGalleryResult(
 showGalleryPicker: MutableState<Boolean>,
 uri: Uri?
) {
    // The selected URI is only stored here. Clearing the flag drops SelectorAlbum from
    // composition, and this handler does not navigate.
    this.value = uri
    showGalleryPicker.value = false
}

/*
* navigate to image processing screen
* */
private fun MutableState<Uri?>.navigateToEditImage(navController: NavController) {
    // Logs the MutableState object itself, not just its value.
    Log.e(
        "yitu_debug_album",
        this.toString()
    )
    // The URI's toString is placed directly after uri=, so a null value gives the route
    // edit_image?uri=null.
    navController.navigate(
        "edit_image?" +
                "uri=${this.value}"
    )
}

// show galley picker
private fun MutableState<Boolean>.showGalleryPicker() {
    this.value = true
}

@SuppressLint("AutoboxingStateCreation")
private fun MutableState<Boolean>.showCameraPermission() {
    this.value = true
}

@SuppressLint("AutoboxingStateCreation")
private fun MutableState<Uri?>.handleCameraResult(
    showCameraPermission: MutableState<Boolean>,
    navController: NavController,
    success: Boolean,
    uri: Uri?
) {
    // The URI is stored and the flag cleared whatever the outcome, so OpenCamera leaves
    // composition on the next recomposition.
    this.value = uri
    showCameraPermission.value = false
    Log.e("yitu_debug_camera_selected", this.value.toString())
    // Navigation needs both a successful capture and a non-null URI. After a failed capture,
    // OpenCamera has already deleted the row.
    if (success) {
        if (uri != null) {
            navController.navigate("edit_image?uri=${this.value}")
        }
    }
}

// OpenCamera Composable
@SuppressLint("QueryPermissionsNeeded")
@Composable
fun OpenCamera(
    onImageSelected: (Boolean, Uri?) -> Unit
) {
    // onImageSelected receives the TakePicture result together with the URI of the row that was
    // handed to the camera.
    val context = LocalContext.current
    // Starts true, so the notice shows on first composition when the permission is missing. Each
    // path later hides it again.
    val showPermissionNotification = remember { mutableStateOf(true) }
    // URI of the MediaStore row made for the photo. The camera writes into it, and the capture
    // callback reads it back.
    val uriImage = remember { mutableStateOf<Uri?>(null) }
    val coroutineScope = rememberCoroutineScope()

    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
        // TakePicture reports false when no image was saved, so the empty row is deleted. The
        // parent is still told, with the deleted row's URI.
        if (!it) uriImage.value?.let { row -> context.contentResolver.delete(row, null, null) }
        onImageSelected(it, uriImage.value)  // Notify parent composable
    }

    // This launcher is used only on the path where the permission was missing. On grant, it
    // repeats the insert-and-launch steps of the LaunchedEffect below.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            uriImage.value = context.contentResolver.insert(
                when (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    true -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    false -> MediaStore.Images.Media.INTERNAL_CONTENT_URI
                },
                ContentValues()
            )
            // insert can return null, in which case the camera is not launched.
            uriImage.value?.let {
                showPermissionNotification.value = false
                Log.e("yitu_debug_paizhao", "拍照")
                cameraLauncher.launch(it)
            }
        } else {
            // On denial, the notice is shown again for 2000 ms and then hidden.
            showPermissionNotification.value = true
            coroutineScope.launch {
                delay(2000)
                showPermissionNotification.value = false
            }
        }
    }

    // Checked on every recomposition. The branch taken decides which LaunchedEffect is in
    // composition.
    if (ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED) {
        // Keyed on Unit, so the row is inserted and the camera launched once each time this branch
        // enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            uriImage.value = context.contentResolver.insert(
                when (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    true -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    false -> MediaStore.Images.Media.INTERNAL_CONTENT_URI
                },
                ContentValues()
            )
            Log.e("yitu_debug_url", uriImage.value.toString())
            uriImage.value?.let {
                showPermissionNotification.value = false
                Log.e("yitu_debug_paizhao", "拍照")
                cameraLauncher.launch(it)
            }
        }
    } else {
        // Logged on every recomposition while the permission is missing.
        Log.e("yitu_debug", "请求权限")

        // Show notification to request camera permission within OpenCamera composable
        if (showPermissionNotification.value) Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .background(Color(0xff212121).copy(alpha = 0.3f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text("我们需要相机权限来拍照。", color = Color.White)
                Text("请授权以继续。", color = Color.White)
            }
        }

        // Waits 500 ms so the notice is visible before the system dialog, then hides it 1500 ms
        // later, about 2 seconds in all. The permission callback may also change the flag
        // meanwhile.
        LaunchedEffect(Unit) {
            // Runs in the remembered scope rather than the effect's own, so it is cancelled only
            // when OpenCamera leaves composition, not when this branch does.
            coroutineScope.launch {
                delay(500)
                permissionLauncher.launch(Manifest.permission.CAMERA)
                delay(1500)
                showPermissionNotification.value = false
            }
        }
    }
}


/**
 * A clickable card of 150 by 200 dp. The Box children draw in order, so the gradient covers the
 * icon and the title sits on top of both.
 */
@Composable
fun ShowImageCard(
    title: String,
    des: String,
    painter: Painter,
    gradientColors: List<Color>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        onClick = {
            onClick()
        },
        modifier = modifier
            .width(150.dp)
            .height(200.dp),
        shape = RoundedCornerShape(15.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // des is used only as the accessibility description of the icon.
            Image(
                painter = painter,
                contentDescription = des,
                modifier = Modifier.size(50.dp),
                contentScale = ContentScale.Crop
            )

            // With Transparent first, the vertical gradient is clear at the top and reaches the
            // second color at the bottom, behind the white title.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(colors = gradientColors))
            )

            Text(
                text = title,
                modifier = Modifier.align(Alignment.BottomCenter),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp
                )
            )
        }
    }
}
