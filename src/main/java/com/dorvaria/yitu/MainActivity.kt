package com.dorvaria.yitu

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dorvaria.yitu.components.AdManager
import com.dorvaria.yitu.data.datasource.api.DeviceApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.ui.components.PrivacyAgreementDialog
import com.dorvaria.yitu.ui.theme.YituTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BottomBar
import unnamed.NavigationHost
import unnamed.PermissionHelper

/**
 * The app's single activity: the bottom bar over the navigation graph, the privacy consent until it
 * is given, the permission request and the device registration at start.
 */
class MainActivity : Hilt_MainActivity() {
    lateinit var dataStoreManager: DataStoreManager
    lateinit var permissionHelper: PermissionHelper
    lateinit var adManager: AdManager

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        permissionHelper.requestPermissions(this)
        // Registers this device once, while no device id is stored; requests carry the stored id.
        lifecycleScope.launch(Dispatchers.IO) { DeviceApi(applicationContext, dataStoreManager).registerDevice() }
        setContent { Frame(rememberNavController()) }
    }

    /** The activity's content: the frame around the graph that navController drives. */
    @Composable
    fun Frame(navController: NavHostController) {
        YituTheme {
            // BottomBar ignores its visible flag, so the bar is left out while a destination
            // turns it off.
            var bottomBarVisible by remember { mutableStateOf(true) }
            Scaffold(bottomBar = { if (bottomBarVisible) BottomBar(navController, bottomBarVisible) }) { padding ->
                Box(Modifier.padding(padding)) {
                    NavigationHost(navController) { bottomBarVisible = it }
                }
            }
            val scope = rememberCoroutineScope()
            val privacyAccepted by dataStoreManager.privacyAgreementAcceptedFlow.collectAsState(initial = true)
            if (!privacyAccepted) {
                PrivacyAgreementDialog(
                    onAgree = { scope.launch { dataStoreManager.savePrivacyAgreementAccepted(true) } },
                    onDisagree = { finish() },
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper waits two days after a second denial before asking again.
        permissions.forEachIndexed { i, permission ->
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) permissionHelper.clearDenial(this, permission)
            else permissionHelper.recordDenial(this, permission)
        }
    }
}
