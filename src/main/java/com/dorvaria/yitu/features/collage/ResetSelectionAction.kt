/*
 * Clears the current selection, then points targetCellIndex at the index captured at construction.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.runtime.MutableState

class ResetSelectionAction(
	private val index: Int,
	private val selectedIndex: MutableState<Int?>,
	private val targetCellIndex: MutableState<Int>
) : () -> Unit {
	override fun invoke() {
		selectedIndex.value = null
		targetCellIndex.value = index
	}
}
