/*
 * Carries the id of the task a delete request targets.
 */
package com.dorvaria.yitu.data.bean.form

data class DeleteTaskReq(
    var taskId: Int
)
