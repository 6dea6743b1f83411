/*
 * Asks for consent in an alert dialog that shows two server-loaded texts, each through
 * AgreementText, which maps a ComponentState to a loading text, an error text or Markdown content.
 * Both fetches start once when the dialog enters composition. The two states are collected
 * separately, so each text appears as soon as its own load ends.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import unnamed.MarkdownContents

/**
 * The consent asked at first start: the user agreement and the privacy policy from the server,
 * agreed to or declined. Back and outside taps do not close it.
 */
@Composable
fun PrivacyAgreementDialog(
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
    viewModel: PrivacyAgreementDialogViewModel = hiltViewModel(),
) {
    val userAgreement by viewModel.userAgreementState.collectAsState()
    val privacyPolicy by viewModel.privacyPolicyState.collectAsState()
    // Keyed on Unit, so the two fetches run once while the dialog stays shown, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchUserAgreement()
        viewModel.fetchPrivacyPolicy()
    }
    // With an empty onDismissRequest the dialog never hides itself; the caller must stop showing
    // it from onAgree or onDisagree.
    AlertDialog(
        onDismissRequest = {},
        title = { Text("用户协议与隐私政策") },
        text = {
            // Each text scrolls by itself within half of the dialog's height.
            Column(Modifier.heightIn(max = 360.dp)) {
                AgreementText(userAgreement, Modifier.weight(1f, fill = false))
                AgreementText(privacyPolicy, Modifier.weight(1f, fill = false))
            }
        },
        confirmButton = { TextButton(onClick = onAgree) { Text("同意") } },
        dismissButton = { TextButton(onClick = onDisagree) { Text("不同意") } },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}

/**
 * The expression-bodied when has no else, so a new ComponentState subtype must be handled here
 * before this compiles.
 */
@Composable
private fun AgreementText(state: ComponentState, modifier: Modifier) = when (state) {
    is ComponentState.Success -> MarkdownContents(state.content, modifier)
    is ComponentState.Error -> Text(state.message, modifier)
    ComponentState.Idle -> Text("加载中...", modifier)
}
