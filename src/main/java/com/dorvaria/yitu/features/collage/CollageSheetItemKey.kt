/*
 * Gives the grid key for a position by passing the item at that position to keyFor.
 */
package com.dorvaria.yitu.features.collage

class CollageSheetItemKey(
	private val keyFor: (Any?) -> Any,
	private val items: List<Any?>
) : (Any?) -> Any {
	override fun invoke(p1: Any?): Any {
		return invoke((p1 as Number).toInt())
	}

	fun invoke(index: Int): Any {
		return keyFor(items[index])
	}
}
