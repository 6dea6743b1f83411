/*
 * A mutable pair of strings, a token and a key, compared by value.
 */
package com.dorvaria.yitu.data.bean.form

data class BeforeImageUploadTokenData(
    var token: String,
    var key: String
)
