/*
 * Draws a collage template scaled to its card and supplies the small UI pieces and state accessors
 * that the photo booth screen is built from. renderCollageContent parses the template's slot list
 * through LocalSlotParser and scales template coordinates by the card's width and height ratios.
 * It places each slot with its photo, using pan, zoom and rotation taken from maps the caller owns
 * and updates through callbacks. Taps on empty slots go to the album picker or the lock prompt.
 * While isVip is set and unlocked is not, a gate that swallows touches covers the template. The
 * remaining functions are one-line reads and writes of Compose state.
 */
package com.dorvaria.yitu.features.collage

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.dorvaria.yitu.data.model.CollageDTO
import com.dorvaria.yitu.data.model.CollageSlotDTO
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/** The template's slot parser, handed down from the screen's view model to the canvas. */
internal val LocalSlotParser = staticCompositionLocalOf<(String?) -> List<CollageSlotDTO>> { { emptyList() } }

/**
 * The template inside the card: background and slots at the card's scale, each slot with its
 * photo, and the VIP gate over VIP templates for users without VIP.
 */
@Composable
fun renderCollageContent(
    collage: CollageDTO,
    selectedUris: Map<Int, Uri>,
    activeFlag: Boolean?,
    flagState: Boolean,
    unlocked: Boolean,
    isVip: Boolean,
    showHint: Boolean,
    onShowHint: () -> Unit,
    onLock: () -> Unit,
    onUpgrade: () -> Unit,
    onPickPhotos: () -> Unit,
    onCheckSlotAvailable: () -> Unit,
    pendingSlot: Int?,
    onSlotClick: (Int) -> Unit,
    slotScaleMap: Map<Int, Float>,
    slotOffsetMap: Map<Int, Offset>,
    slotRotationMap: Map<Int, Float>,
    onSlotScaleChange: (Int, Float) -> Unit,
    onSlotOffsetChange: (Int, Offset) -> Unit,
    onSlotRotationChange: (Int, Float) -> Unit
) {
    // With no provider, the default parser returns an empty list, so the template shows only its
    // background.
    val parse = LocalSlotParser.current
    // Parses again only when the template's slot string changes, not on every recomposition.
    val slots = remember(collage.photoSlots) { parse(collage.photoSlots) }
    // Locking hides nothing of the template itself; it only drops slot taps, suppresses the hint
    // and adds the gate overlay.
    val locked = isVip && !unlocked
    val density = LocalDensity.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Template units become pixels: a 600-unit-wide template in a 1080 px card gives sx = 1.8.
        // coerceAtLeast(1) avoids dividing by zero for a template with no size. Width and height
        // scale separately, so the template stretches to the card's aspect.
        val sx = constraints.maxWidth.toFloat() / collage.canvasWidth.coerceAtLeast(1)
        val sy = constraints.maxHeight.toFloat() / collage.canvasHeight.coerceAtLeast(1)
        // An empty slot asks for photos: from the album when it is open, otherwise the lock prompt.
        val onTap: (Int) -> Unit = { index ->
            onSlotClick(index)
            if (index >= 0 && selectedUris[index] == null) {
                if (flagState) onPickPhotos() else onCheckSlotAvailable()
            }
        }
        // The keys restart the tap detector when the slots, scale, photos or album flag change, so
        // SlotTapHandler never works with stale values.
        val tapModifier = if (locked) Modifier else Modifier.pointerInput(slots, sx, sy, selectedUris, flagState, block = SlotTapHandler(slots, onTap, sx, sy))
        Box(Modifier.fillMaxSize().then(tapModifier)) {
            // FillBounds stretches the background to the card, which matches the separately scaled
            // slot coordinates.
            AsyncImage(model = collage.backgroundUrl, contentDescription = null, contentScale = ContentScale.FillBounds, modifier = Modifier.fillMaxSize())
            // An rrect radius is in template units: it is scaled by sx to pixels, then divided by
            // density to get dp. For example, 20 units at sx 1.8 and density 3 gives 12 dp.
            // Unknown shapes get square corners.
            slots.forEachIndexed { index, slot ->
                val shape = when (slot.shape) {
                    "circle" -> CircleShape
                    "rrect" -> RoundedCornerShape(((slot.cornerRadius ?: 0.0) * sx / density.density).dp)
                    else -> RoundedCornerShape(0.dp)
                }
                // The highlight marks the caller's pending slot and is hidden while activeFlag is
                // true; null counts as false.
                val selected = pendingSlot == index && activeFlag != true
                // The offset is applied in the layout phase, in rounded pixels, and the size
                // converts scaled pixels back to dp.
                Box(
                    Modifier.offset { IntOffset((slot.x * sx).roundToInt(), (slot.y * sy).roundToInt()) }
                        .size(with(density) { (slot.w * sx).toFloat().toDp() }, with(density) { (slot.h * sy).toFloat().toDp() })
                        .clip(shape).background(Color(0x22000000))
                        .border(2.dp, if (selected) Color(0xFFFFC107) else Color.Transparent, shape),
                    contentAlignment = Alignment.Center
                ) {
                    val uri = selectedUris[index]
                    if (uri == null) {
                        Icon(Icons.Filled.Add, contentDescription = "添加照片", tint = Color.White)
                    } else {
                        // rememberUpdatedState lets the gesture detector, which is keyed only on
                        // index, read the latest transform instead of the values it started with.
                        val scale by rememberUpdatedState(slotScaleMap[index] ?: 1f)
                        val offset by rememberUpdatedState(slotOffsetMap[index] ?: Offset.Zero)
                        val rotation by rememberUpdatedState(slotRotationMap[index] ?: 0f)
                        AsyncImage(
                            model = uri,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize()
                                .pointerInput(index) {
                                    detectTransformGestures { _, pan, zoom, turn ->
                                        onSlotScaleChange(index, (scale * zoom).coerceIn(1f, 5f))
                                        onSlotOffsetChange(index, offset + pan)
                                        onSlotRotationChange(index, rotation + turn)
                                    }
                                }
                                .graphicsLayer {
                                    // The transform only changes drawing, not layout, so the image
                                    // keeps filling the slot and the slot's clip cuts off whatever
                                    // moves outside it.
                                    scaleX = scale
                                    scaleY = scale
                                    rotationZ = rotation
                                    translationX = offset.x
                                    translationY = offset.y
                                }
                        )
                    }
                }
            }
            if (showHint && !locked && activeFlag != true) {
                // Keyed on the template id, so switching templates restarts the three-second
                // countdown before onShowHint runs; leaving composition cancels it.
                LaunchedEffect(collage.id) {
                    delay(3000)
                    onShowHint()
                }
                Text(
                    "点击空白格子添加照片",
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(8.dp).background(Color(0x88000000), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 4.dp)
                )
            }
            // The empty clickable keeps taps from reaching the photo gestures beneath the gate.
            if (locked) {
                Column(
                    Modifier.fillMaxSize().background(Color(0xAA000000)).clickable { },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(Icons.Filled.Lock, contentDescription = null, tint = Color.White)
                    Text("VIP专享拼图", color = Color.White, modifier = Modifier.padding(8.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // onLock is bound to the login button and onUpgrade to the membership
                        // button.
                        Button(onClick = onLock) { Text("登录") }
                        Button(onClick = onUpgrade) { Text("开通会员") }
                    }
                }
            }
        }
    }
}

/** A toolbar button: the icon above its label. */
@Composable
fun renderPhotoBooth(icon: @Composable () -> Unit, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The whole column is the click target, so the icon and the label respond together.
    Column(modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        icon()
        Text(label, fontSize = 12.sp)
    }
}

// State reads and writes used by the photo booth's parts.
internal fun <T> getCollage(state: State<T>): T = state.value
/**
 * Each reader returns the current value, so calling it during composition subscribes the caller to
 * that state.
 */
internal fun <T> readCollage(state: State<T>): T = state.value
internal fun <T> readRectState(state: State<T>): T = state.value
internal fun <T> readUiState(state: State<T>): T = state.value
internal fun <T> readIntValue(state: State<T>): T = state.value
internal fun <T> getSelectedUris(state: State<T>): T = state.value
internal fun <T> getActiveFlag(state: State<T>): T = state.value
internal fun <T> getPendingIndex(state: State<T>): T = state.value
internal fun <T> getUriMap(state: State<T>): T = state.value
internal fun <T> getSlotMap(state: State<T>): T = state.value
internal fun <T> getImageMap(state: State<T>): T = state.value
/**
 * Only true counts as set; both null and false read as unset.
 */
internal fun isFlagSet(state: State<Boolean?>): Boolean = state.value == true
/**
 * Each writer replaces the value, and readers recompose only when the new value is unequal to the
 * old one.
 */
internal fun <T> setRectState(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setUriMap(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setSlotMap(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setImageMap(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setIndexState(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setIntValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setProgressValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setActiveFlag(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setEnabledFlagValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setHintShown(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setFlagValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> writeFlag(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setSelectedFlag(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setVisibleFlag(state: MutableState<T>, value: T) { state.value = value }
