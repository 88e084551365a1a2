package com.bravano.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bravano.app.data.ParentSessionStore
import com.bravano.app.network.CreateChildRequest
import com.bravano.app.network.HttpBravaNoApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ParentFlowTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val host: RuleChain = RuleChain.outerRule(AndroidHost()).around(rule)

    /**
     * Matching by substring means partial text such as "Code envoyé à" is enough.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun parentSignsInThenSeesDashboardProductionsAndPaysWithTeth() {
        val store = ParentSessionStore(rule.activity)
        // Clearing the stored session makes the app start signed out, whatever an earlier test
        // saved.
        runBlocking { store.clear() }
        rule.onNodeWithText("Parent").performClick()
        rule.onNodeWithText("Adresse e-mail").performTextInput("famille@example.org")
        rule.onNodeWithText("Recevoir le code").performClick()
        waitFor("Code envoyé à")
        rule.onNodeWithText("Code à 6 chiffres").performTextInput(AndroidHost.standIn.codeSentTo("famille@example.org")!!)
        rule.onNodeWithText("Se connecter").performClick()

        waitFor("Bonjour Papa")
        rule.onNodeWithText("Notifications non lues : 3").assertExists()
        rule.onNodeWithText("Sarah").assertExists()
        rule.onNodeWithText("7 ans · 2e primaire").assertExists()

        rule.openScreen("P-07 · Travaux et productions")
        rule.onAllNodes(hasText("Télécharger")).onFirst().performClick()
        rule.onNodeWithText("Téléchargement à développer avec l’export backend.").assertIsDisplayed()

        // The child is created outside the UI with the token the app saved at sign-in, so the
        // subscriptions screen has a child to list.
        val token = runBlocking { store.session.first()!!.accessToken }
        runBlocking { HttpBravaNoApi(AndroidHost.standIn.baseUrl).createChild(token, CreateChildRequest("Amani", null, null, null, "fr")) }
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.openScreen("P-08 · Abonnements par enfant")
        waitFor("Amani")
        rule.onNodeWithText("Formule Basique", substring = true).assertExists()
        rule.onNodeWithText("Payer avec TETH").performClick()
        // The intent stays pending, and the note states that no access is granted before the
        // provider confirms to the server.
        waitFor("État : pending")
        rule.onNodeWithText("État : pending").assertIsDisplayed()
        rule.onNodeWithText("Aucun accès n’est accordé avant confirmation serveur du fournisseur.").assertIsDisplayed()
        // Fermer removes the payment card and its status line.
        rule.onNodeWithText("Fermer").performClick()
        rule.onNodeWithText("État : pending").assertDoesNotExist()
    }
}
