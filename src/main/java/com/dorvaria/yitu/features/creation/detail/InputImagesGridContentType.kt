/*
 * Maps every index to a null content type; the item is read only to be discarded.
 */
package com.dorvaria.yitu.features.creation.detail

class InputImagesGridContentType(
    private val items: List<*>
)  : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.let { _ -> null }
}
