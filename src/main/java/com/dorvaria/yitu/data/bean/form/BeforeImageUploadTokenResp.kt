/*
 * Wraps an integer code and a message around token data, which may be null.
 */
package com.dorvaria.yitu.data.bean.form

data class BeforeImageUploadTokenResp(
    var code: Int,
    var msg: String,
    var data: BeforeImageUploadTokenData?
)
