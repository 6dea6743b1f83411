/*
 * Puts an integer code and a message around a TaskProgress that cannot be null.
 */
package com.dorvaria.yitu.data.bean.form

data class TaskProgressResp(
     var code: Int,
     var data: TaskProgress,
     var msg: String
 )
