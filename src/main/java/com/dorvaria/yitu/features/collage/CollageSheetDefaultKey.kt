/*
 * Key function that returns null for every item it receives.
 */
package com.dorvaria.yitu.features.collage

object CollageSheetDefaultKey : (Any?) -> Any? {
	override fun invoke(itemDto: Any?): Any? = null
}
