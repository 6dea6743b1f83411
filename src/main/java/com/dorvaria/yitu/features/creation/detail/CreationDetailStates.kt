/*
 * Small getters and setters over the Compose state holders of the creation detail page, so its
 * parts read and write them through named calls. Each setter assigns the value, which recomposes
 * whatever reads that state.
 */
package com.dorvaria.yitu.features.creation.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorvaria.yitu.ui.components.OperationStatus
import unnamed.CreationItem

// Reads and writes of the detail page's state holders, as the menu, delete and share parts call them.

internal fun setMenuExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun isMenuExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun currentCreation(state: State<CreationItem?>): CreationItem? = state.value

internal fun selectedImageIndex(state: MutableState<Int>): Int = state.value

internal fun setShowDeleteDialog(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun isDeleting(state: State<Boolean>): Boolean = state.value

/**
 * A null value counts as not busy; only true returns true.
 */
internal fun State<Boolean?>.isBusy(): Boolean = value == true

internal fun MutableState<Boolean>.setDialogVisible(value: Boolean) {
    this.value = value
}

internal fun setOperationStatus(state: MutableState<OperationStatus>, value: OperationStatus) {
    state.value = value
}

/**
 * The top-level and extension forms of setOperationStatus would compile to the same JVM method
 * signature, so this one gets another JVM name. Kotlin callers still use setOperationStatus.
 */
@JvmName("setOperationStatusOf")
internal fun MutableState<OperationStatus>.setOperationStatus(value: OperationStatus) {
    this.value = value
}

internal fun setOperationMessage(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Same signature clash as above, here for setOperationMessage.
 */
@JvmName("setOperationMessageOf")
internal fun MutableState<String>.setOperationMessage(value: String) {
    this.value = value
}
