/*
 * Turns a grid position into a content type by passing the item at that position to typeFor.
 */
package com.dorvaria.yitu.features.collage

class CollageSheetContentType(
	private val typeFor: (Any?) -> Any?,
	private val items: List<Any?>
) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		return invoke((p1 as Number).toInt())
	}

	fun invoke(index: Int): Any? {
		return typeFor(items[index])
	}
}
