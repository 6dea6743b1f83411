/*
 * Content-type function that returns null for every task item.
 */
package com.dorvaria.yitu.features.taskcenter

object ItemContentTypeNone : (TaskItem) -> Any? {
    override fun invoke(item: TaskItem) = null
}
