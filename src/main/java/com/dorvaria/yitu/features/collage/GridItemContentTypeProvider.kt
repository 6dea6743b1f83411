/*
 * Returns the content type the given function assigns to the item at an index.
 */
package com.dorvaria.yitu.features.collage

class GridItemContentTypeProvider(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
