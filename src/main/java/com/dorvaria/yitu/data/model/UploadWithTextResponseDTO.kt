/*
 * Carries one upload outcome, where key, message and text may each be null.
 */
package com.dorvaria.yitu.data.model

data class UploadWithTextResponseDTO(
    val uploadSuccess: Boolean,
    val imageKey: String?,
    val uploadMessage: String?,
    val imageText: String?
)
