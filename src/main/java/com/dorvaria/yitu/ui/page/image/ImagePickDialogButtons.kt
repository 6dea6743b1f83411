package com.dorvaria.yitu.ui.page.image

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

/** Permission dialog confirm: hides the dialog and asks for CAMERA when it is not granted yet. */
@Composable
fun imagePickDialogConfirm(launcher: ManagedActivityResultLauncher<String, Boolean>, showDialog: MutableState<Boolean>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    TextButton(onClick = {
        showDialog.value = false
        scope.launch { checkCameraPermission(context, launcher) }
    }) { Text("允许") }
}

/** Permission dialog dismiss: hides the dialog. */
@Composable
fun imagePickDialogDismiss(showDialog: MutableState<Boolean>) {
    TextButton(onClick = { showDialog.value = false }) { Text("取消") }
}
