/*
 * Long-press handler for one task card. Invoking it marks the delete dialog visible and stores its
 * own task as the selection, which are the two states WorkCenterScreen checks before it shows
 * DialogWithImage.
 */
package com.dorvaria.yitu.ui.page.center

import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.data.bean.form.WorkCenterTask

class ShowDeleteDialogAction(
    private val task: WorkCenterTask,
    private val showDialog: MutableState<Boolean>,
    private val selectedTask: MutableState<WorkCenterTask?>
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog()
    }

    private fun showDeleteDialog() {
        setDialogVisible(showDialog, true)
        setSelectedTask(selectedTask, task)
    }
}

private fun setDialogVisible(target: MutableState<Boolean>, value: Boolean) {
    target.value = value
}

private fun setSelectedTask(target: MutableState<WorkCenterTask?>, task: WorkCenterTask) {
    target.value = task
}
