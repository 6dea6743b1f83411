/*
 * Composable helper that returns one CameraState per call site, built from LocalContext on first
 * composition and handed back unchanged on every recomposition.
 */
package com.norvenex.camposer.state;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class CameraAsStateKt {
    public static final CameraState rememberCameraState(Composer composer, int i) {
        // Each startReplaceableGroup here is paired with an endReplaceableGroup before return; an
        // unbalanced pair would corrupt the composer's slot table.
        composer.startReplaceableGroup(-2070740076);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2070740076, i, -1, "com.norvenex.camposer.state.rememberCameraState (CameraAsState.kt:15)");
        }
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceableGroup(-492369756);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // Nothing keys this remember, so a later change of LocalContext does not build a new
        // CameraState; the first one is kept.
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new CameraState(context);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        CameraState cameraState = (CameraState) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return cameraState;
    }
}
