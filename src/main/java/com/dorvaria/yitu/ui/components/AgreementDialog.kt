/*
 * Feeds AgreementDialogViewModel's agreementState into the body of an AlertDialog. The close
 * button and a tap outside both call onDismiss. The body is capped at 420dp high and centres
 * whatever the current state draws.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import unnamed.MarkdownContents

/**
 * 协议弹窗：按 pageId 拉取协议 markdown 并显示
 */
@Composable
fun AgreementDialog(
    title: String,
    pageId: String,
    onDismiss: () -> Unit,
    viewModel: AgreementDialogViewModel = hiltViewModel()
) {
    val state by viewModel.agreementState.collectAsState()
    // The fetch runs on first composition and again whenever pageId changes. Recompositions with
    // the same pageId do not fetch again.
    LaunchedEffect(pageId) { viewModel.fetchAgreement(pageId) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
        title = { Text(title) },
        text = {
            Box(Modifier.fillMaxWidth().heightIn(max = 420.dp), contentAlignment = Alignment.Center) {
                // Nothing here resets the state when pageId changes, so the previous page's
                // content stays until the view model updates agreementState.
                when (val s = state) {
                    is ComponentState.Idle -> CircularProgressIndicator()
                    is ComponentState.Success -> MarkdownContents(markdown = s.content)
                    is ComponentState.Error -> Text(s.message)
                }
            }
        }
    )
}
