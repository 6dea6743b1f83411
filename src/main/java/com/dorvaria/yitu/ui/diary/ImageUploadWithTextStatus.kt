/*
 * States of an upload: idle, uploading, then success or failure.
 */
package com.dorvaria.yitu.ui.diary

enum class ImageUploadWithTextStatus {
    IDLE,
    UPLOADING,
    SUCCESS,
    FAILED
}
