/*
 * Sizes and draws the collage canvas card and connects its callbacks to Compose state shared with
 * the caller. drawCanvasCard fits the card to the collage's aspect ratio and writes the card's
 * window bounds into boundsState. It then shows either a placeholder or the collage content,
 * passing along the per-slot maps and callbacks. Those callbacks come back into this class for
 * slot selection, per-slot scale, offset and rotation updates, and photo picking, which first
 * counts the free slots. invoke lets an instance be called like a composable lambda.
 */
package com.dorvaria.yitu.features.collage

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dorvaria.yitu.data.model.CollageDTO
import unnamed.Route

/**
 * The constructor holds state objects owned by the caller, and the methods write to them so their
 * readers recompose. uriMap holds each slot's scale, slotMap each slot's offset and imageMap each
 * slot's rotation, all keyed by slot index.
 */
@Suppress("UNNAMED_PARAMETER", "UNUSED_PARAMETER")
class CardCanvasLambda(
    private val collageState: MutableState<CollageDTO?>,
    private val boundsState: MutableState<Rect?>,
    private val unlocked: Boolean,
    private val showHint: Boolean,
    private val navController: NavHostController,
    private val viewModel: CollageViewModel,
    private val context: Context,
    private val photoLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    private val fallbackLauncher: ManagedActivityResultLauncher<String, *>,
    private val selectedUris: MutableState<Map<Int, Uri>>,
    private val activeFlagState: MutableState<Boolean?>,
    private val flagState: State<Boolean?>,
    private val enabledState: MutableState<Boolean?>,
    private val hintShownState: MutableState<Boolean?>,
    private val pendingIndex: MutableState<Int?>,
    private val activeSlotState: MutableState<Boolean?>,
    private val uriMap: MutableState<Map<Int, Float>>,
    private val slotMap: MutableState<Map<Int, Offset>>,
    private val imageMap: MutableState<Map<Int, Float>>
) {
    /**
     * Fits the card inside the scope's width and 65% of the screen height while keeping the canvas
     * ratio. For a 1000x2000 canvas, the ratio is 0.5, so a 360dp width needs 720dp of height. On
     * an 800dp screen the cap is 520dp, so the card becomes 260x520dp.
     */
    @Composable
    fun drawCanvasCard(scope: BoxWithConstraintsScope) {
        val collage = getCollage(collageState)
        // With no collage the ratio is 1, giving a square card.
        val ratio = collage?.let { (it.canvasWidth.toFloat() / it.canvasHeight.toFloat()) } ?: 1f
        // The floor keeps the later divisions finite when canvasWidth is 0.
        val safeRatio = ratio.coerceAtLeast(0.0001f)
        val maxHeight = LocalConfiguration.current.screenHeightDp.dp * 0.65f
        // Despite its name, this is the height the card would need at full available width.
        val widthForRatio = scope.maxWidth / safeRatio
        val targetWidth = if (widthForRatio <= maxHeight) scope.maxWidth else maxHeight * safeRatio
        val targetHeight = if (widthForRatio <= maxHeight) widthForRatio else maxHeight

        Card(
            modifier = with(scope) { Modifier.align(Alignment.Center) }.width(targetWidth).height(targetHeight).onGloballyPositioned { coordinates ->
                val rect = coordinates.boundsInWindow()
                // The float window bounds are truncated to whole pixels for the platform Rect.
                setRectState(boundsState, android.graphics.Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt()))
            },
            shape = RoundedCornerShape(0.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            content = {
                if (getCollage(collageState) == null) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("请选择拼图")
                    }
                } else {
                    // The collage state is read again here and was just found non-null in this
                    // composition.
                    val current = getCollage(collageState)!!
                    // Every callback passes this class's own state objects, so changes made by
                    // rendered content flow back into the caller's state.
                    renderCollageContent(
                        collage = current,
                        selectedUris = getSelectedUris(selectedUris),
                        activeFlag = getActiveFlag(activeFlagState),
                        flagState = isFlagSet(flagState),
                        unlocked = unlocked,
                        isVip = getCollage(collageState)!!.isVip == 1,
                        showHint = showHint,
                        onShowHint = { markShown(enabledState) },
                        onLock = { navController.navigate("login") },
                        onUpgrade = { navController.navigate(Route.MembershipRoute.path) },
                        onPickPhotos = { pickPhotos(viewModel, context, photoLauncher, fallbackLauncher, collageState, selectedUris) },
                        onCheckSlotAvailable = { checkSlotAvailable(viewModel, context, collageState, selectedUris, hintShownState) },
                        pendingSlot = getPendingIndex(pendingIndex),
                        onSlotClick = { slotIndex -> selectSlot(pendingIndex, activeSlotState, slotIndex) },
                        slotScaleMap = getUriMap(uriMap),
                        slotOffsetMap = getSlotMap(slotMap),
                        slotRotationMap = getImageMap(imageMap),
                        onSlotScaleChange = { slotIndex, scale -> addSlotScale(uriMap, slotIndex, scale) },
                        onSlotOffsetChange = { slotIndex, offset -> addSlotOffset(slotMap, slotIndex, offset) },
                        onSlotRotationChange = { slotIndex, rotation -> addSlotRotation(imageMap, slotIndex, rotation) }
                    )
                }
            }
        )
    }

    /**
     * Wired as onShowHint, so showing the hint sets the enabled flag to true.
     */
    fun markShown(enabledState: MutableState<Boolean?>) {
        setEnabledFlagValue(enabledState, true)
    }

    /**
     * A negative index clears the pending slot. Any other index becomes the pending slot and also
     * resets the active-slot flag to false.
     */
    fun selectSlot(pendingIndexState: MutableState<Int?>, activeSlotState: MutableState<Boolean?>, index: Int) {
        if (index >= 0) {
            setIndexState(pendingIndexState, index)
            setActiveFlag(activeSlotState, false)
        } else {
            setIndexState(pendingIndexState, null)
        }
    }

    /**
     * Map plus returns a new map in which this index replaces any earlier scale, so the state
     * receives a new instance and its readers update.
     */
    fun addSlotScale(uriMap: MutableState<Map<Int, Float>>, index: Int, scale: Float) {
        setUriMap(uriMap, getUriMap(uriMap) + (index to scale))
    }

    /**
     * Same pattern as addSlotScale, storing the slot's drag offset.
     */
    fun addSlotOffset(slotMap: MutableState<Map<Int, Offset>>, index: Int, offset: Offset) {
        setSlotMap(slotMap, getSlotMap(slotMap) + (index to offset))
    }

    /**
     * Same pattern as addSlotScale, storing the slot's rotation.
     */
    fun addSlotRotation(imageMap: MutableState<Map<Int, Float>>, index: Int, rotation: Float) {
        setImageMap(imageMap, getImageMap(imageMap) + (index to rotation))
    }

    // Opens the system photo picker when available, otherwise falls back to a content picker.
    fun pickPhotos(
        viewModel: CollageViewModel,
        context: Context,
        photoLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
        fallbackLauncher: ManagedActivityResultLauncher<String, *>,
        collageState: MutableState<CollageDTO?>,
        selectedUris: MutableState<Map<Int, Uri>>
    ) {
        // Requires a loaded collage; the non-null assertion throws otherwise.
        val collage = getCollage(collageState)!!
        // Free slots are the parsed slot count minus the selected photos, floored at 0. For
        // example, 4 slots with 1 selected leaves 3, which the toast reports.
        val remaining = (viewModel.parseSlots(collage.photoSlots).size - getSelectedUris(selectedUris).size).coerceAtLeast(0)
        if (remaining > 0) {
            Toast.makeText(context, "最多可选" + remaining + "张", Toast.LENGTH_SHORT).show()
            // Both launch paths request images only, one through a PickVisualMedia request and the
            // other through the image MIME type.
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
                photoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                fallbackLauncher.launch("image/*")
            }
        } else {
            Toast.makeText(context, "槽位已满", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the same free-slot count as pickPhotos, but only marks the hint as shown instead of
     * launching a picker.
     */
    fun checkSlotAvailable(
        viewModel: CollageViewModel,
        context: Context,
        collageState: MutableState<CollageDTO?>,
        selectedUris: MutableState<Map<Int, Uri>>,
        hintShownState: MutableState<Boolean?>
    ) {
        val collage = getCollage(collageState)!!
        if ((viewModel.parseSlots(collage.photoSlots).size - getSelectedUris(selectedUris).size).coerceAtLeast(0) > 0) {
            setHintShown(hintShownState, true)
        } else {
            Toast.makeText(context, "槽位已满", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Makes the instance callable like a composable function taking the BoxWithConstraints scope.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) { drawCanvasCard(scope) }
}
