/*
 * Pairs an integer task id with a float progress value, both mutable.
 */
package com.dorvaria.yitu.data.bean.form

data class TaskProgressReq(
    var taskId:Int,
    var progress:Float
)
