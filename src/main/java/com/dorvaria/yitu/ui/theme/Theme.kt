/*
 * Builds the app's Material colour schemes from ColorPalette's values and picks one by the dark
 * flag. Both schemes are built once as top-level values, each role taken from the palette entry of
 * the same name with a Light or Dark suffix. c turns each Long into a ULong, which selects Color's
 * packed-value constructor; Color(Long) would instead read the number as 0xAARRGGBB. No colour
 * comes from the wallpaper or the device, so colours change only through ColorPalette.
 */
package com.dorvaria.yitu.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import unnamed.ColorPalette

// ColorPalette holds Compose's packed colour values.
private fun c(value: Long) = Color(value.toULong())

/**
 * Roles not passed here keep lightColorScheme's defaults, and a new palette entry takes effect
 * only once it is passed here.
 */
private val lightScheme = lightColorScheme(
    primary = c(ColorPalette.primaryLight), onPrimary = c(ColorPalette.onPrimaryLight),
    primaryContainer = c(ColorPalette.primaryContainerLight), onPrimaryContainer = c(ColorPalette.onPrimaryContainerLight),
    secondary = c(ColorPalette.secondaryLight), onSecondary = c(ColorPalette.onSecondaryLight),
    secondaryContainer = c(ColorPalette.secondaryContainerLight), onSecondaryContainer = c(ColorPalette.onSecondaryContainerLight),
    tertiary = c(ColorPalette.tertiaryLight), onTertiary = c(ColorPalette.onTertiaryLight),
    tertiaryContainer = c(ColorPalette.tertiaryContainerLight), onTertiaryContainer = c(ColorPalette.onTertiaryContainerLight),
    error = c(ColorPalette.errorLight), onError = c(ColorPalette.onErrorLight),
    errorContainer = c(ColorPalette.errorContainerLight), onErrorContainer = c(ColorPalette.onErrorContainerLight),
    background = c(ColorPalette.backgroundLight), onBackground = c(ColorPalette.onBackgroundLight),
    surface = c(ColorPalette.surfaceLight), onSurface = c(ColorPalette.onSurfaceLight),
    surfaceVariant = c(ColorPalette.surfaceVariantLight), onSurfaceVariant = c(ColorPalette.onSurfaceVariantLight),
    outline = c(ColorPalette.outlineLight), outlineVariant = c(ColorPalette.outlineVariantLight),
    scrim = c(ColorPalette.scrimLight), inverseSurface = c(ColorPalette.inverseSurfaceLight),
    inverseOnSurface = c(ColorPalette.inverseOnSurfaceLight), inversePrimary = c(ColorPalette.inversePrimaryLight),
    surfaceDim = c(ColorPalette.surfaceDimLight), surfaceBright = c(ColorPalette.surfaceBrightLight),
    surfaceContainerLowest = c(ColorPalette.surfaceContainerLowestLight), surfaceContainerLow = c(ColorPalette.surfaceContainerLowLight),
    surfaceContainer = c(ColorPalette.surfaceContainerLight), surfaceContainerHigh = c(ColorPalette.surfaceContainerHighLight),
    surfaceContainerHighest = c(ColorPalette.surfaceContainerHighestLight),
)

/**
 * Matches lightScheme role for role, using the Dark entries; keeping the two lists in step keeps
 * both themes equally complete.
 */
private val darkScheme = darkColorScheme(
    primary = c(ColorPalette.primaryDark), onPrimary = c(ColorPalette.onPrimaryDark),
    primaryContainer = c(ColorPalette.primaryContainerDark), onPrimaryContainer = c(ColorPalette.onPrimaryContainerDark),
    secondary = c(ColorPalette.secondaryDark), onSecondary = c(ColorPalette.onSecondaryDark),
    secondaryContainer = c(ColorPalette.secondaryContainerDark), onSecondaryContainer = c(ColorPalette.onSecondaryContainerDark),
    tertiary = c(ColorPalette.tertiaryDark), onTertiary = c(ColorPalette.onTertiaryDark),
    tertiaryContainer = c(ColorPalette.tertiaryContainerDark), onTertiaryContainer = c(ColorPalette.onTertiaryContainerDark),
    error = c(ColorPalette.errorDark), onError = c(ColorPalette.onErrorDark),
    errorContainer = c(ColorPalette.errorContainerDark), onErrorContainer = c(ColorPalette.onErrorContainerDark),
    background = c(ColorPalette.backgroundDark), onBackground = c(ColorPalette.onBackgroundDark),
    surface = c(ColorPalette.surfaceDark), onSurface = c(ColorPalette.onSurfaceDark),
    surfaceVariant = c(ColorPalette.surfaceVariantDark), onSurfaceVariant = c(ColorPalette.onSurfaceVariantDark),
    outline = c(ColorPalette.outlineDark), outlineVariant = c(ColorPalette.outlineVariantDark),
    scrim = c(ColorPalette.scrimDark), inverseSurface = c(ColorPalette.inverseSurfaceDark),
    inverseOnSurface = c(ColorPalette.inverseOnSurfaceDark), inversePrimary = c(ColorPalette.inversePrimaryDark),
    surfaceDim = c(ColorPalette.surfaceDimDark), surfaceBright = c(ColorPalette.surfaceBrightDark),
    surfaceContainerLowest = c(ColorPalette.surfaceContainerLowestDark), surfaceContainerLow = c(ColorPalette.surfaceContainerLowDark),
    surfaceContainer = c(ColorPalette.surfaceContainerDark), surfaceContainerHigh = c(ColorPalette.surfaceContainerHighDark),
    surfaceContainerHighest = c(ColorPalette.surfaceContainerHighestDark),
)

/**
 * The app's Material theme over the light and dark colour sets of ColorPalette.
 */
@Composable
fun YituTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // darkTheme follows the system setting unless the caller passes a value; the scheme switches
    // with it on recomposition and nothing else changes.
    MaterialTheme(colorScheme = if (darkTheme) darkScheme else lightScheme, content = content)
}
