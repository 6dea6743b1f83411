package com.dorvaria.yitu.data.model

/** 权益项 */
data class MemberBenefit(
    val icon: String,
    val title: String,
    val description: String
)
