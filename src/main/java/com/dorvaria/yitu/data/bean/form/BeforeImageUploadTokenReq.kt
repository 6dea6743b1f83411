/*
 * Carries one Long style id; being a data class, it is compared by value.
 */
package com.dorvaria.yitu.data.bean.form

data class BeforeImageUploadTokenReq(
    var styleId: Long
)
