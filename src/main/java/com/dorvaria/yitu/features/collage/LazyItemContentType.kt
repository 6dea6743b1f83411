/*
 * Adapts an item-based contentType function to an index-based one by looking up items[i]; an index
 * outside items throws.
 */
package com.dorvaria.yitu.features.collage

import kotlin.jvm.internal.Lambda

class LazyItemContentType(
        private val contentType: (Any?) -> Any?,
        private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
