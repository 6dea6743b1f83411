/*
 * Computes a cell's grid span by fetching the item at the index and passing it, with the span
 * scope, to spanFor.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class CollageSheetItemSpan(
	private val spanFor: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
	private val items: List<Any?>
) :
	(LazyGridItemSpanScope, Int) -> GridItemSpan {
	override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
		return spanFor(p1, items[p2])
	}
}
