package unnamed

import com.dorvaria.yitu.domain.model.Task

/**
 * UI model of one creation task, shown by the creation list card and the creation detail page.
 */
data class CreationItem(
    val id: Long,
    val status: Int,
    val statusText: String,
    val progress: Double,
    val styleId: Long,
    val createTime: String,
    val inputImages: List<String>,
    val outputImages: List<String>,
    val watermarkRemoved: Boolean,
    val aspectRatio: Float,
    val remainingSeconds: Int? = null
) {
    /** The older detail page's name for the output images. */
    val imageUrls: List<String>
        get() = outputImages

    /** Empty string while the task has no output image. */
    val thumbnailImage: String
        get() = outputImages.firstOrNull() ?: ""
}

/** The list card's name for the same model. */
typealias CreationTask = CreationItem

object TaskMapper {
    fun fromApiTask(task: Task): CreationItem = CreationItem(
        id = task.taskId,
        status = task.status,
        statusText = task.statusText,
        progress = task.progress,
        styleId = task.styleId,
        createTime = task.createTime,
        inputImages = task.inputImages,
        outputImages = task.outputImages,
        watermarkRemoved = task.isRemoveWatermark,
        aspectRatio = task.aspectRatio,
        remainingSeconds = task.remainingSeconds
    )
}
