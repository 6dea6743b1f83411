package com.dorvaria.yitu.data

import com.dorvaria.yitu.data.datasource.local.db.entity.toDomain
import com.dorvaria.yitu.data.datasource.local.db.entity.toEntity
import com.dorvaria.yitu.domain.model.Task
import org.junit.Assert.assertEquals
import org.junit.Test

class TaskEntityMappersTest {
    private val task = Task(
        7L, Task.SUCCESS, false, "done", 1.0, 3L, null, "2026-01-01",
        listOf("in.jpg"), listOf("out1.jpg", "out2.jpg"), true, 0.75f, null
    )

    @Test
    fun taskSurvivesTheCacheRowWithItsWatermarkFlagAndPage() {
        val entity = task.toEntity(page = 2)
        assertEquals(1, entity.isRemoveWatermark)
        assertEquals(2, entity.page)
        assertEquals(task, entity.toDomain())
        // A row whose flag is 0 reads back as false.
        assertEquals(false, entity.copy(isRemoveWatermark = 0).toDomain().isRemoveWatermark)
        assertEquals("out1.jpg", entity.toDomain().thumbnailImage)
    }
}
