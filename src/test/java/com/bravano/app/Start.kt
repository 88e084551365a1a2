/*
 * Draws MainActivity's window once Compose is idle and saves it as a PNG, on a fixed 360x640 dp
 * screen at xhdpi density, using Robolectric's native graphics.
 */
package com.bravano.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: Robolectric, as the Android host, launches MainActivity with the API
 * stand-in running, and the screen it shows is written to target/start.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * AndroidHost is the outer rule, so it is set up before the activity launches and torn down
     * after it closes.
     */
    @get:Rule val host: RuleChain = RuleChain.outerRule(AndroidHost()).around(rule)

    @Test
    fun start() {
        // Drawing before idle could capture a frame that Compose has not finished.
        rule.waitForIdle()
        val file = File("target/start.png").absoluteFile
        rule.activityRule.scenario.onActivity { activity ->
            val view = activity.window.decorView
            // At xhdpi's density of 2, the 360x640 dp screen gives a bitmap of about 720 by 1280
            // pixels.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 is ignored; the write throws if the target
            // directory does not exist.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("MainActivity's screen: $file")
    }
}
