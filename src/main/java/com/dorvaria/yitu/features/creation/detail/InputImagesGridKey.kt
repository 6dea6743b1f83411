/*
 * Adapts an (index, item) key function into an index-only one by looking the item up in items.
 */
package com.dorvaria.yitu.features.creation.detail

class InputImagesGridKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
