/*
 * Key function that returns null for any item passed to it.
 */
package com.dorvaria.yitu.features.collage

object PhotoBoothDefaultKey : (Any?) -> Any? {
	override fun invoke(item: Any?): Any? = null
}
