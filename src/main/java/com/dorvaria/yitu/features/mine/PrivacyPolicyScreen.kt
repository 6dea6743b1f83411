/*
 * Renders the privacy policy screen by collecting the view model's uiState and drawing one of
 * three views in a full-size, centered Box. Idle shows a spinner, Success shows the Markdown
 * content with padding, and Error shows the message as plain text.
 */
package com.dorvaria.yitu.features.mine

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import unnamed.MarkdownContents

@Composable
fun PrivacyPolicy(
    navController: NavHostController,
    model: PrivacyPolicyViewModel = hiltViewModel()
) {
    // collectAsState keeps a subscription while this composable is in composition, and each new
    // uiState value recomposes the when below.
    val state = model.uiState.collectAsState()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Each branch casts state.value again to read its payload, relying on the value matched
        // here still being current.
        when (state.unwrapState()) {
            is AgreementState.Idle -> CircularProgressIndicator()
            is AgreementState.Success -> MarkdownContents(
                markdown = (state.value as AgreementState.Success).content,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 4.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
            )
            is AgreementState.Error -> Text(text = (state.value as AgreementState.Error).message)
        }
    }
}

/**
 * Reading value here registers a snapshot read, so the caller recomposes when the state changes.
 */
private fun State<AgreementState>.unwrapState() = value
