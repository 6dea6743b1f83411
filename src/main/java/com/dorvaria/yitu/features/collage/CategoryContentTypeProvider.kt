/*
 * Looks up the item at an index and returns the content type the given function assigns it.
 */
package com.dorvaria.yitu.features.collage

class CategoryContentTypeProvider(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
