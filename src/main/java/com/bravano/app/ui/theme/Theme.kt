/*
 * Builds the app's Material 3 light and dark color schemes from a small brand palette and wraps
 * content in MaterialTheme with the default type scale. BravaNoTheme picks a scheme from the
 * darkTheme flag, which defaults to the system setting, and outside edit mode recolors the
 * window's system bars after each successful composition.
 */
package com.bravano.app.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

private val BrandNavy = Color(0xFF062B6F)
private val BrandBlue = Color(0xFF2D6BEA)
private val BrandPurple = Color(0xFF7047E8)
private val BrandGreen = Color(0xFF2FA66A)
private val BrandGold = Color(0xFFF1B82D)
private val Ink = Color(0xFF101828)
private val Mist = Color(0xFFF5F7FB)

private val LightColors = lightColorScheme(
    primary = BrandBlue,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFDCE7FF),
    onPrimaryContainer = BrandNavy,
    secondary = BrandPurple,
    onSecondary = Color.White,
    tertiary = BrandGreen,
    onTertiary = Color.White,
    background = Mist,
    onBackground = Ink,
    surface = Color.White,
    onSurface = Ink,
    error = Color(0xFFBA1A1A),
    outline = Color(0xFFD8DEE9),
)

/**
 * Only five roles are set here, so all other roles, including every on-color, fall back to
 * darkColorScheme defaults.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFFAEC6FF),
    secondary = Color(0xFFD0BCFF),
    tertiary = Color(0xFF73D9A5),
    background = Color(0xFF0A1424),
    surface = Color(0xFF101B2E),
)

val Success = BrandGreen
val Warning = BrandGold

/**
 * Material 3's default type scale.
 */
val tethTypography = Typography()

@Composable
fun BravaNoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colors = if (darkTheme) DarkColors else LightColors
    val view = LocalView.current
    // Previews run in edit mode, where the window lookup is skipped.
    if (!view.isInEditMode) {
        // Tint the system bars to match the active color scheme.
        SideEffect {
            // Requires the view's context to be the Activity itself for this cast to succeed.
            val window = (view.context as Activity).window
            window.statusBarColor = Color.Transparent.toArgb()
            // Follows the scheme's surface: white in light mode, 0xFF101B2E in dark.
            window.navigationBarColor = colors.surface.toArgb()
        }
    }
    MaterialTheme(
        colorScheme = colors,
        typography = tethTypography,
        content = content,
    )
}
