package com.bravano.app

import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.bravano.app.network.ApiResult
import com.bravano.app.network.BravaNoApi
import com.bravano.app.network.ParentAuthenticationRequest
import com.bravano.app.network.ParentChallengeRequest
import com.bravano.app.network.SessionDto
import com.bravano.stubs.BravaNoApiStandIn
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.OkUrlFactory
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * What Android does before MainActivity starts and Robolectric leaves out: androidx.startup's
 * provider initialising WorkManager (here its test instance, one per test). It also points the app
 * at the API stand-in, started once.
 */
class AndroidHost : ExternalResource() {
    override fun before() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        System.setProperty(MainActivity.API_BASE_URL_PROPERTY, standIn.baseUrl)
    }

    companion object {
        val standIn: BravaNoApiStandIn by lazy {
            // Android's HttpURLConnection is OkHttp's, which sends PATCH; the JVM's refuses it.
            runCatching { URL.setURLStreamHandlerFactory(OkUrlFactory(OkHttpClient())) }
            BravaNoApiStandIn().start()
        }

        /** Signs a parent in through the API, reading the code that the stand-in sent. */
        suspend fun signIn(api: BravaNoApi, email: String): SessionDto {
            val challenge = (api.requestParentChallenge(ParentChallengeRequest(email, email)) as ApiResult.Success).value
            val request = ParentAuthenticationRequest(email, challenge.challengeId, standIn.codeSentTo(email)!!)
            return (api.authenticateParent(request) as ApiResult.Success).value
        }

        /** Runs the main looper, as Android's main thread would, until the condition holds. */
        fun awaitMain(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}

fun SemanticsNodeInteractionsProvider.scrollTo(text: String) = onNode(hasScrollAction()).performScrollToNode(hasText(text))

/** Opens one of the role's screens from its home: "Voir tout", then the screen's entry. */
fun SemanticsNodeInteractionsProvider.openScreen(title: String) {
    scrollTo("Voir tout")
    onNodeWithText("Voir tout").performClick()
    scrollTo(title)
    onNodeWithText(title).performClick()
}
