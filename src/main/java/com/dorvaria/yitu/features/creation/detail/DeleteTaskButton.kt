/*
 * Draws the delete-confirm text button and runs the delete flow from its click. A click hides the
 * dialog state, marks the shared status as Loading with a "deleting" message, and asks the view
 * model to delete the task. The view model's callback goes to onDeleteResult, which writes Success
 * or Error into the same two states. On success it schedules a main-thread check one second later
 * that flags "refresh_needed" on the previous back stack entry and navigates up. The button is
 * enabled only while deleting.isBusy() returns false.
 */
package com.dorvaria.yitu.features.creation.detail

import android.os.Handler
import android.os.Looper
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.components.OperationStatus
import unnamed.CreationDetailScreenComposables

/**
 * 删除按钮组件
 */
class DeleteTaskButton(
    private val model: CreationDetailViewModel,
    private val taskId: Long,
    private val controller: NavHostController,
    private val dialogVisible: MutableState<Boolean>,
    private val operationStatus: MutableState<OperationStatus>,
    private val operationMessage: MutableState<String>,
    private val deleting: State<Boolean?>
) {
    /**
     * Passes the constructor fields straight through to onDeleteClick, so one instance always acts
     * on the same task, controller and states.
     */
    @Composable
    fun Content() {
        TextButton(
            onClick = {
                onDeleteClick(
                    model = model,
                    taskId = taskId,
                    dialogVisible = dialogVisible,
                    operationStatus = operationStatus,
                    operationMessage = operationMessage,
                    controller = controller
                )
            },
            content = CreationDetailScreenComposables.INSTANCE.confirmDeleteButtonContent(),
            enabled = !deleting.isBusy()
        )
    }
    
    /**
     * 处理删除按钮点击
     */
    private fun onDeleteClick(
        model: CreationDetailViewModel,
        taskId: Long,
        dialogVisible: MutableState<Boolean>,
        operationStatus: MutableState<OperationStatus>,
        operationMessage: MutableState<String>,
        controller: NavHostController
    ) {
        // 关闭对话框
        dialogVisible.setDialogVisible( false)
        // 显示加载状态
        operationStatus.setOperationStatus( com.dorvaria.yitu.ui.components.OperationStatus.Loading)
        // These writes come before deleteTask is called, so the Loading text shows while the
        // request runs, and the result callback later overwrites both values.
        operationMessage.setOperationMessage( "删除中...")
        // 调用删除接口
        model.deleteTask(taskId) { success, message ->
            onDeleteResult(
                success = success,
                message = message,
                operationStatus = operationStatus,
                operationMessage = operationMessage,
                controller = controller
            )
        }
    }
    
    /**
     * 处理删除结果
     */
    private fun onDeleteResult(
        success: Boolean,
        message: String?,
        operationStatus: MutableState<OperationStatus>,
        operationMessage: MutableState<String>,
        controller: NavHostController
    ) {
        // Error keeps the view model's message when it is non-null; a null message falls back to
        // the generic retry text.
        if (success) {
            operationStatus.setOperationStatus( com.dorvaria.yitu.ui.components.OperationStatus.Success)
            operationMessage.setOperationMessage( "删除成功")
            // 删除成功后返回上一页，并传递刷新参数
            val detailEntry = controller.currentBackStackEntry
            Handler(Looper.getMainLooper()).postDelayed({
                // Navigation happens only if that same entry is still on top. If the user already
                // went back or forward, an unrelated screen is not popped, and a null entry never
                // navigates.
                if (detailEntry != null && controller.currentBackStackEntry == detailEntry) {
                    navigateBackAfterDelete(controller)
                }
            }, 1000) // 显示1秒成功提示后返回
        } else {
            operationStatus.setOperationStatus( com.dorvaria.yitu.ui.components.OperationStatus.Error)
            operationMessage.setOperationMessage( message ?: "删除失败，请稍后重试")
        }
    }
    
    /**
     * 删除成功后返回上一页
     */
    private fun navigateBackAfterDelete(controller: NavHostController) {
        // 通过SavedStateHandle传递刷新参数
        // 这里使用NavController的getPreviousBackStackEntry来传递参数
        val previousBackStackEntry = controller.previousBackStackEntry
        // The flag is written on the previous entry before navigateUp, so the screen that becomes
        // visible can read it. If there is no previous entry, the flag is skipped but navigateUp
        // still runs.
        previousBackStackEntry?.savedStateHandle?.set("refresh_needed", true)
        
        controller.navigateUp()
    }
}
