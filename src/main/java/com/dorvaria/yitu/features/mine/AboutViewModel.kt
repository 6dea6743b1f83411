/*
 * Publishes the About screen's data as an AboutState and copies the device ID to the clipboard.
 * Construction starts loadData, which moves the state from Idle to a single Success or Error.
 * copyDeviceId reads that state, so it only acts after loading has succeeded.
 */
package com.dorvaria.yitu.features.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Year
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val context: Context
) : ViewModel() {

    /**
     * The state stays Idle until the coroutine launched from init writes its first result.
     */
    private val _uiState = MutableStateFlow<AboutState>(AboutState.Idle.INSTANCE)
    val uiState: StateFlow<AboutState> = _uiState.asStateFlow()

    init {
        loadData()
    }

    /**
     * Joins a fixed prefix to the package's versionName. A null versionName or a
     * NameNotFoundException both fall back to "1.0.0".
     */
    private fun getAppVersion(): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            "huawei " + (packageInfo.versionName ?: "1.0.0")
        } catch (e: PackageManager.NameNotFoundException) {
            "huawei 1.0.0"
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            try {
                // A missing device ID becomes an empty string, so Success always carries a
                // non-null value.
                val deviceId = dataStoreManager.getDeviceId() ?: ""
                // Uses the system clock in the default time zone.
                val currentYear = Year.now().value
                _uiState.value = AboutState.Success(
                    getAppVersion(),
                    "https://www.studio.example",
                    "support@studio.example",
                    deviceId,
                    currentYear
                )
            } catch (e: Exception) {
                // Exceptions without a message fall back to the literal text.
                _uiState.value = AboutState.Error(e.message ?: "加载数据失败")
            }
        }
    }

    fun copyDeviceId() {
        val currentState = _uiState.value
        // In Idle or Error state the call does nothing, and no toast is shown.
        if (currentState is AboutState.Success) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Device ID", currentState.deviceId)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "设备ID已复制", Toast.LENGTH_SHORT).show()
        }
    }
}
