/*
 * Returns the key the given function assigns to the item at an index.
 */
package com.dorvaria.yitu.features.collage

class CategoryKeyProvider(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
