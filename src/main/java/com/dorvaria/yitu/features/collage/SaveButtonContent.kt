/*
 * Provides a save text button and the export flow behind it. The remembered click lambda passes
 * every held state into saveCollage, which resets selection, sheet, busy and capturing states,
 * marks isExporting, checks that a collage and a preview rectangle exist, records the collage use,
 * and then schedules a capture of that rectangle on the main looper. On API 29 and above the
 * capture is always scheduled; below that it is scheduled only when WRITE_EXTERNAL_STORAGE is
 * already granted, and otherwise the permission launcher is started instead.
 */
package com.dorvaria.yitu.features.collage

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import com.dorvaria.yitu.data.model.CollageDTO
import com.dorvaria.yitu.features.frame.captureAndSave as captureViewArea
import unnamed.AnalyticsTracker
import unnamed.PhotoBoothComposables

class SaveButtonContent(
        private val context: Context,
        private val view: View,
        private val launcher: ManagedActivityResultLauncher<String, Boolean>,
        private val selectedIndex: MutableState<Int?>,
        private val showSheet: MutableState<Boolean>,
        private val isBusy: MutableState<Boolean>,
        private val isCapturing: MutableState<Boolean>,
        private val isExporting: MutableState<Boolean>,
        private val previewRect: MutableState<Rect?>,
        private val collage: MutableState<CollageDTO?>,
        private val permissionPending: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        saveButton(rowScope)
    }

    @Composable
    fun saveButton(rowScope: RowScope) {
        // The lambda is rebuilt only when context, view or launcher changes; the state holders it
        // captures are this instance's fields at the time it was built.
        val onClick: () -> Unit =
            remember(context, view, launcher) {
                {
                    saveCollage(
                        context,
                        launcher,
                        selectedIndex,
                        showSheet,
                        isBusy,
                        isCapturing,
                        isExporting,
                        previewRect,
                        collage,
                        view,
                        permissionPending
                    )
                }
            }
        TextButton(
            onClick = onClick,
            content = PhotoBoothComposables.saveLabel
        )
    }

    companion object {
        fun saveCollage(
                context: Context,
                launcher: ManagedActivityResultLauncher<String, Boolean>,
                selectedIndex: MutableState<Int?>,
                showSheet: MutableState<Boolean>,
                isBusy: MutableState<Boolean>,
                isCapturing: MutableState<Boolean>,
                isExporting: MutableState<Boolean>,
                previewRect: MutableState<Rect?>,
                collage: MutableState<CollageDTO?>,
                view: View,
                permissionPending: MutableState<Boolean>,
        ) {
            // These resets run before any check, so they take effect even when the save stops
            // early for a missing collage or rectangle.
            setIndexState(
                selectedIndex,
                null
            )
            setActiveFlag(showSheet, false)
            setFlagValue(isBusy, false)
            writeFlag(isCapturing, false)
            // Set back to false by the capture completion callbacks, or below when the save stops
            // early.
            setSelectedFlag(isExporting, true)
            // Read once here for the null check; the delayed capture reads the state again and
            // uses this value only as a fallback.
            val rect: Rect? = readRectState(previewRect)
            // The collage is checked before the rectangle, so when both are missing only the
            // collage toast is shown; duration 0 is Toast.LENGTH_SHORT.
            if (readCollage(collage) == null) {
                Toast.makeText(context, "请先选择拼图", 0).show()
                setSelectedFlag(isExporting, false)
                return
            }
            if (rect == null) {
                Toast.makeText(context, "预览区域未准备好，请稍后再试", 0).show()
                setSelectedFlag(isExporting, false)
                return
            }
            // readCollage is called a second time here; the !! depends on it still returning
            // non-null, as checked just above, and the id is converted with toInt.
            AnalyticsTracker.recordCollageUse(
                context,
                readCollage(collage)!!.id.toInt()
            )
            // From SDK 29 (Android 10) the storage permission check is skipped entirely and the
            // capture is scheduled at once.
            if (Build.VERSION.SDK_INT >= 29) {
                // Capture runs 120 ms later on the main thread, after the state reset above has
                // had time to reach the screen; the card's position is read then, as the hidden
                // photo toolbar moves it.
                Handler(
                    Looper.getMainLooper()
                ).postDelayed(
                    {
                        // If previewRect has become null by the time the runnable runs, the
                        // rectangle checked earlier is captured instead.
                        exportOnModernDevice(
                            context,
                            view,
                            readRectState(previewRect) ?: rect,
                            isExporting
                        )
                    },
                    120L
                )
                return
            }
            // A result of 0 is PackageManager.PERMISSION_GRANTED; only then is the legacy capture
            // scheduled, with the same 120 ms delay and fallback rectangle.
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == 0
            ) {
                Handler(
                    Looper.getMainLooper()
                ).postDelayed(
                    {
                        exportOnLegacyDevice(
                            context,
                            view,
                            readRectState(previewRect) ?: rect,
                            isExporting
                        )
                    },
                    120L
                )
                return
            }
            // Without the permission nothing is captured on this call: permissionPending goes
            // through setVisibleFlag with true, then the launcher asks for WRITE_EXTERNAL_STORAGE.
            setVisibleFlag(permissionPending, true)
            launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        }

        /**
         * Captures the given rectangle of view through captureViewArea; its completion lambda
         * passes false for isExporting to setSelectedFlag.
         */
        fun exportOnModernDevice(
                context: Context,
                view: View,
                rect: Rect,
                isExporting: MutableState<Boolean>,
        ) {
            captureViewArea(
                context,
                view,
                rect
            ) {
                resetExportingOnComplete(isExporting)
            }
        }

        fun resetExportingOnComplete(isExporting: MutableState<Boolean>) {
            setSelectedFlag(isExporting, false)
        }

        /**
         * Makes the same captureViewArea call as exportOnModernDevice and differs only in
         * finishing through resetExportingOnCompleteLegacy.
         */
        fun exportOnLegacyDevice(
                context: Context,
                view: View,
                rect: Rect,
                isExporting: MutableState<Boolean>,
        ) {
            captureViewArea(
                context,
                view,
                rect
            ) {
                resetExportingOnCompleteLegacy(isExporting)
            }
        }

        fun resetExportingOnCompleteLegacy(isExporting: MutableState<Boolean>) {
            setSelectedFlag(isExporting, false)
        }
    }
}
