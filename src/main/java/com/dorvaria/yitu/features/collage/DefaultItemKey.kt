/*
 * Single function object that returns null for any item passed in.
 */
package com.dorvaria.yitu.features.collage

import kotlin.jvm.internal.Lambda

object DefaultItemKey : Lambda<Void?>(1), Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
