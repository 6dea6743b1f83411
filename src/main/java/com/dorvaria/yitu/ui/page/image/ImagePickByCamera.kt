/*
 * Shows a camera screen that checks the camera permission, asks for it through a dialog and a
 * system permission request, and once access exists binds a live CameraX preview into the Compose
 * tree. ImagePickByCamera owns the state: a permission flag, written by the launcher callback and
 * re-read from the system on each recomposition, and a dialog flag that is cleared once access
 * exists. The bottom bar can go back, capture a photo through CameraXManager, or jump to the album
 * picker. A captured photo's uri is sent to the edit screen, and a failed capture shows a toast.
 */
package com.dorvaria.yitu.ui.page.image

import android.Manifest
import android.net.Uri
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.dorvaria.yitu.util.CameraXManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ImagePickByCameraComposables
import unnamed.Route as ImageScreens
import unnamed.Route as NavScreens

@Composable
fun ImagePickByCamera(
    navController: NavHostController
)
{
  val lcl_context = LocalContext.current
  // The safe cast gives null for any context that is not a ComponentActivity, and then the content
  // area renders nothing, neither the preview nor the dialog.
  val lcl_activity = lcl_context as? ComponentActivity
  val lcl_cameraAccess = remember { mutableStateOf(false) }
  val lcl_camera_permission = rememberLauncherForActivityResult(
    ActivityResultContracts.RequestPermission()
  ) { onPermissionResult(lcl_cameraAccess,it) }

  val lcl_lifecycleOwner = LocalLifecycleOwner.current
  val lcl_coroutineScope = rememberCoroutineScope()
  // remember keeps a single CameraXManager for the life of this composition, so its callbacks keep
  // the navController and context captured at first composition.
  val lcl_cameraXManager = remember { CameraXManager(
    lcl_context,
    lcl_lifecycleOwner,
    { uri->
      Log.d("PhotoCapture", "Image captured: $uri")
      navController.navigate("edit_image?uri=" + Uri.encode(uri.toString()))
    },
    { e ->
      Log.e("PhotoCapture", "Image capture failed", e)
      Toast.makeText(lcl_context, "拍照失败", Toast.LENGTH_SHORT).show()
    }
  ) }

  Scaffold(
    topBar = ImagePickByCameraComposables.INSTANCE.topBar(),
    bottomBar = {
      BottomAppBar {
        buildBottomBar(
          navController,
          lcl_coroutineScope,
          lcl_cameraXManager
        )
      }
    }
  ) { padding->
    val lcl_show_dialog = remember { mutableStateOf(true) }

    if( lcl_activity != null ) {
      // This overwrites the flag with the live system permission on every recomposition, so the
      // on-screen branch always follows the actual grant rather than only the launcher's answer.
      setFlag(lcl_cameraAccess,ContextCompat.checkSelfPermission( lcl_activity , Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED )

      if ( isFlagSet( lcl_cameraAccess )== false ) {
        Log.e("yitu_debug_f5", "" )
      }else {
        writeFlag(lcl_show_dialog,false)

        var lcl_preview = rememberUpdatedState(PreviewView(lcl_context))

        // Because it is keyed on Unit, the effect runs once when the granted branch enters
        // composition, and it binds the camera to the PreviewView value current at that moment.
        LaunchedEffect( Unit )
        {
          lcl_cameraXManager.startPreview( lcl_preview.value )
        }
        // The factory runs only when the view is first created, so later recompositions keep the
        // same view on screen.
        AndroidView(
          factory = { lcl_preview.value },
          modifier = Modifier.fillMaxSize()
        )
      }

      // The dialog starts visible and stays until it is dismissed or camera access is found.
      if( isFlagSet(lcl_show_dialog) ) {
        AlertDialog(
          onDismissRequest = { writeFlag(lcl_show_dialog,false) },
          confirmButton = { imagePickDialogConfirm( lcl_camera_permission,lcl_show_dialog) },
          dismissButton = { imagePickDialogDismiss(lcl_show_dialog) },
          title = ImagePickByCameraComposables.INSTANCE.dialogTitle(),
          text = ImagePickByCameraComposables.INSTANCE.dialogText()
        )
      }
    }
  }
}

/**
 * Lays out a black row with back, capture and an extra button that does nothing, and places the
 * album button centered below it.
 */
@Composable
private fun RowScope.buildBottomBar(
  navController: NavHostController,
  coroutineScope: kotlinx.coroutines.CoroutineScope,
  cameraXManager: CameraXManager
) = Column( verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally ){
  Row( modifier = Modifier.fillMaxWidth().background(Color.Black) , horizontalArrangement = Arrangement.SpaceBetween , verticalAlignment = Alignment.CenterVertically )
  {
    Button(onClick = { navigateBack(navController) }, content = ImagePickByCameraComposables.INSTANCE.backButtonContent() )
    Button(onClick = { takePhoto(coroutineScope, cameraXManager) }, content = ImagePickByCameraComposables.INSTANCE.captureButtonContent() )
    Button(onClick = ::doNothing, content = ImagePickByCameraComposables.INSTANCE.extraButtonContent() )
  }
  Button(onClick = { navigateToHome(navController) }, content = ImagePickByCameraComposables.INSTANCE.albumButtonContent() )
}

/**
 * Opens the album picker and pops the back stack down to LightCartoonRoute, keeping that entry
 * because inclusive is false.
 */
private fun navigateToHome(navController: NavHostController)
{
  navController.navigate(NavScreens.ImagePickAlbumRoute.path) {
    configurePopUpTo(this)
  }
}

private fun configurePopUpTo( builder: NavOptionsBuilder)
{
  builder.popUpTo(ImageScreens.LightCartoonRoute.path) {
    setNotInclusive(this)
  }
}

private fun setNotInclusive(builder: PopUpToBuilder)
{
  builder.inclusive = false
}

private fun navigateBack(navController: NavHostController)
{
  navController.navigateUp()
}

private fun doNothing() = Unit

/**
 * The capture runs in the composition's coroutine scope, so it is cancelled if this screen leaves
 * composition first; its outcome arrives through the callbacks given to CameraXManager.
 */
private fun takePhoto(coroutineScope: CoroutineScope, cameraXManager: CameraXManager)
{
  coroutineScope.launch {
    cameraXManager.takePhoto()
  }
}

private fun readFlag(stateFlag: MutableState<Boolean>) = stateFlag.value

/**
 * new_state defaults to false, so a call with one argument clears the flag.
 */
private fun writeFlag( stateFlag : MutableState<Boolean> , new_state : Boolean  = false  ):Unit
{
  stateFlag.value = new_state
}

/**
 * Stores the system's answer; the state change triggers a recomposition, where the live check in
 * setFlag decides what is shown.
 */
private fun onPermissionResult(lcl_cameraAccess: MutableState<Boolean>,result: Boolean)
{
  writeFlag( lcl_cameraAccess,result )

}

private fun isFlagSet(stateFlag : MutableState<Boolean>) = readFlag(stateFlag)

private fun setFlag(stateFlag : MutableState<Boolean> , new_state : Boolean)
{
  writeFlag  ( stateFlag , new_state )
}
