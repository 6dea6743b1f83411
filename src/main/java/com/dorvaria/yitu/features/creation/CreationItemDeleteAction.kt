/*
 * Deletes one task through the view model and reports only failures by writing Error and a message
 * into the two shared states; a successful delete leaves both states as they were.
 */
package com.dorvaria.yitu.features.creation

import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.ui.components.OperationStatus
import kotlinx.coroutines.CoroutineScope
import unnamed.CreationTask

/**
 * 处理删除创作项的异步操作。
 */
internal class CreationItemDeleteAction(
    private val viewModel: CreationViewModel,
    private val task: CreationTask,
    private val operationStatus: MutableState<OperationStatus>,
    private val operationMessage: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteTask(task.id).fold(
            onSuccess = { success ->
                if (success != true) {
                    operationStatus.value = OperationStatus.Error
                    operationMessage.value = "删除失败"
                }
            },
            onFailure = { error ->
                operationStatus.value = OperationStatus.Error
                operationMessage.value = error.message ?: "删除失败"
            }
        )
    }
}
