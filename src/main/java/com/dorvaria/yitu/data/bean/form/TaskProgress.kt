/*
 * Holds a float progress, an integer status and id, and an image string.
 */
package com.dorvaria.yitu.data.bean.form

data class TaskProgress(
    var progress:Float,
    var status: Int,
    var image:String,
    var id:Int
)
