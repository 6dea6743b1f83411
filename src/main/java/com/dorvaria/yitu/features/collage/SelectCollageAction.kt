/*
 * Stores the collage captured at construction into the shared selected state when invoked.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.data.model.CollageDTO

class SelectCollageAction(
	private val collage: CollageDTO,
	private val selected: MutableState<CollageDTO?>
) : () -> Unit {
	override fun invoke() {
		selected.value = collage
	}
}
