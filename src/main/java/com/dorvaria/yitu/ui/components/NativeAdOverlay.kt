/*
 * Shows a native ad from NativeAdViewModel inside a white card, picking one of three looks from
 * adState: the ad view once it is loaded, an error text with a retry button, or a spinner while
 * neither is set. Loading needs an Activity, found by walking the context's wrappers. Dismissal
 * runs one way only: the close icon calls closeAd, and onDismiss is reached only through the
 * adClosed flag, which is cleared before onDismiss is called.
 */
package com.dorvaria.yitu.ui.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvaria.yitu.features.ads.NativeAdViewModel

/**
 * A Pangle native ad in a card under the creation progress: loads once when shown, retry on
 * error, and the close icon (or the ad's own close) calls onDismiss.
 */
@Composable
fun NativeAdOverlay(
    onDismiss: () -> Unit,
    viewModel: NativeAdViewModel = hiltViewModel()
) {
    // LocalContext may be a ContextWrapper rather than the Activity itself; when no Activity is
    // found, both the first load and retry are skipped and the spinner stays.
    val activity = LocalContext.current.findActivity()
    val adState by viewModel.adState.collectAsState()
    // Keyed on Unit, so it loads once each time the card enters composition; recompositions do not
    // reload.
    LaunchedEffect(Unit) { activity?.let { viewModel.loadNativeAd(it) } }
    // Clearing the flag before onDismiss leaves the view model at false, so a later showing that
    // reuses it does not close at once.
    LaunchedEffect(adState.adClosed) {
        if (adState.adClosed) {
            viewModel.clearAdClosed()
            onDismiss()
        }
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
            // Copied to a local so the null check below smart-casts it for the factory.
            val adView = adState.adView
            when {
                // The factory runs once per entry, and an ad view kept in the view model may still
                // sit in a parent from an earlier entry; Android throws when adding a view that
                // already has a parent, so it is detached first.
                adView != null -> AndroidView(
                    factory = { (adView.parent as? ViewGroup)?.removeView(adView); adView },
                    modifier = Modifier.fillMaxWidth()
                )
                adState.errorMessage != null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(adState.errorMessage!!, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
                    Spacer(Modifier.height(8.dp))
                    // Clearing the error first drops the box back to the spinner until the new
                    // load sets a view or an error.
                    Button(onClick = {
                        viewModel.clearError()
                        activity?.let { viewModel.loadNativeAd(it) }
                    }) {
                        Icon(Icons.Default.Refresh, contentDescription = "重试", modifier = Modifier.size(16.dp))
                        Spacer(Modifier.width(4.dp))
                        Text("重试", style = MaterialTheme.typography.bodySmall)
                    }
                }
                else -> CircularProgressIndicator(modifier = Modifier.padding(24.dp).size(24.dp))
            }
            // Placed last in the Box so it draws over the ad view at the top end; onDismiss is not
            // called here.
            IconButton(onClick = { viewModel.closeAd() }, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Default.Close, contentDescription = "关闭广告", modifier = Modifier.size(18.dp), tint = Color.Gray)
            }
        }
    }
}

/**
 * Unwraps ContextWrapper layers one baseContext at a time, so an Activity under two wrappers is
 * reached after two recursive calls; any other Context gives null.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
