package com.bravano.app

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bravano.app.data.ParentSession
import com.bravano.app.data.ParentSessionStore
import com.bravano.app.network.HttpBravaNoApi
import com.bravano.app.ui.ParentAuthViewModel
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ParentSignInTest {
    private val store = ParentSessionStore(ApplicationProvider.getApplicationContext())
    private val vm = ParentAuthViewModel(HttpBravaNoApi(AndroidHost.standIn.baseUrl), store)

    @Before
    fun signedOut() = runBlocking { store.clear() }

    @Test
    fun signsInWithTheSentCodeAfterRefusingBadInput() {
        vm.updateEmail("parent.example.org")
        vm.requestChallenge()
        // The invalid e-mail error is asserted immediately, with no looper run in between.
        assertEquals("Adresse e-mail invalide.", vm.state.value.error)

        vm.updateEmail(" Parent@Example.org ")
        vm.requestChallenge()
        AndroidHost.awaitMain { vm.state.value.challengeId != null }
        vm.updateCode("12-3")
        vm.openSession()
        // The malformed code is also refused with no looper run in between.
        assertEquals("Saisis le code à 6 chiffres.", vm.state.value.error)

        val code = AndroidHost.standIn.codeSentTo("parent@example.org")!!
        // Adding 1 modulo 1_000_000 always gives a different six-digit code. For example, 999999
        // wraps to 0, which %06d pads to 000000.
        vm.updateCode("%06d".format((code.toInt() + 1) % 1_000_000))
        vm.openSession()
        AndroidHost.awaitMain { vm.state.value.error != null }
        assertEquals("Code incorrect ou expiré.", vm.state.value.error)
        assertFalse(vm.state.value.authenticated)
        // A refused code leaves the store without a session.
        assertNull(runBlocking { store.session.first() })

        vm.updateCode(code)
        vm.openSession()
        AndroidHost.awaitMain { vm.state.value.authenticated }
        assert(runBlocking { store.session.first() }!!.accessToken.isNotBlank())
    }

    @Test
    fun anExpiredUnreadableOrClearedSessionReadsAsSignedOut() = runBlocking {
        // An expiresAt ten minutes ahead reads back unchanged. One a second in the past reads as
        // null, as do a value that is not an ISO instant and a cleared store.
        val session = ParentSession("token", Instant.now().plusSeconds(600).toString(), "p-1", null, false)
        store.save(session)
        assertEquals(session, store.session.first())
        store.save(session.copy(expiresAt = Instant.now().minusSeconds(1).toString()))
        assertNull(store.session.first())
        store.save(session.copy(expiresAt = "demain"))
        assertNull(store.session.first())
        store.save(session)
        store.clear()
        assertNull(store.session.first())
    }
}
