/*
 * Holds an integer code, a message and a plain string data field, all non-null.
 */
package com.dorvaria.yitu.data.bean.form

data class UploadResult(
    var code: Int,
    var data: String,
    var msg: String
)
