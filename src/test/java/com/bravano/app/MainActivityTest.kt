/*
 * JVM tests of MainActivity's role chooser and screen navigation. The RuleChain runs AndroidHost
 * before the compose rule launches the activity, so the test WorkManager and the API base URL are
 * ready when MainActivity starts. Each test picks a role, opens a screen through open, then checks
 * texts, action notices or the calligraphy pad's stroke count.
 */
package com.bravano.app

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * The order matters because outerRule's before() runs first. Chained the other way round, the
     * activity would launch before WorkManager is initialised.
     */
    @get:Rule val host: RuleChain = RuleChain.outerRule(AndroidHost()).around(rule)

    /**
     * This is only the start of the notice text, so it is always matched with substring = true.
     */
    private val notice = "L’interface est câblée"

    /**
     * Clicks the role on the chooser, then goes from that role's home through "Voir tout" to the
     * screen with this title.
     */
    private fun open(role: String, title: String) {
        rule.onNodeWithText(role).performClick()
        rule.openScreen(title)
    }

    @Test
    fun startShowsTheChooserAndSchedulesTheSync() {
        rule.onNodeWithText("Choisir l’interface").assertExists()
        for (label in listOf("Parent", "Enfant", "Agent commercial", "Administration")) rule.onNodeWithText(label).assertExists()
        // Exactly one ENQUEUED entry under OFFLINE_SYNC_WORK shows the sync was scheduled as
        // unique work at start-up.
        val work = WorkManager.getInstance(rule.activity).getWorkInfosForUniqueWork(MainActivity.OFFLINE_SYNC_WORK).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }

    @Test
    fun roleShowsItsScreensAndChangingInterfaceReturnsToTheChooser() {
        rule.onNodeWithText("Enfant").performClick()
        rule.onNodeWithText("Bonjour Lucas !").assertExists()
        // E-04 can be reached from the role's home, but E-05 cannot until "Voir tout" lists every
        // screen.
        rule.scrollTo("E-04 · Carte des apprentissages")
        rule.onNodeWithText("E-05 · Mes leçons").assertDoesNotExist()
        rule.onNodeWithText("Voir tout").performClick()
        rule.scrollTo("E-22 · Paramètres accessibles")
        rule.onNodeWithText("Changer d’interface").performClick()
        rule.onNodeWithText("Choisir l’interface").assertExists()
    }

    @Test
    fun screenShowsItsSpecAndAnActionOpensTheNotice() {
        open("Administration", "D-05 · Paiements")
        rule.onNodeWithText("Suivre Google Play et API TETH.").assertExists()
        rule.onNodeWithText("Transaction").assertExists()
        rule.scrollTo("Sécurité")
        rule.onNodeWithText("Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable.").assertExists()
        rule.onNodeWithText("Rapprocher").performClick()
        // The action opens the notice, and Fermer dismisses it.
        rule.onNodeWithText(notice, substring = true).assertExists()
        rule.onNodeWithText("Fermer").performClick()
        rule.onNodeWithText(notice, substring = true).assertDoesNotExist()
        // The Menu button brings back the role's screen list, which here includes D-01.
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("D-01 · Tableau de bord").assertExists()
    }

    @Test
    fun lessonButtonOpensItsSubjectScreen() {
        open("Enfant", "E-05 · Mes leçons")
        rule.onNodeWithText("Comparer deux fractions de même dénominateur").assertExists()
        rule.onNodeWithText("Reprendre").performClick()
        rule.onNodeWithText("Apprendre calcul, problèmes, conversions, fractions et géométrie.").assertExists()
    }

    @Test
    fun calligraphyDrawsStrokesAndSendingIsClearedByANewStroke() {
        open("Enfant", "E-11 · Calligraphie")
        val area = rule.onNodeWithContentDescription("Zone de tracé")
        // The stroke count is read from the pad's state description; for example, two swipes give
        // "2 tracé(s)".
        fun strokes(count: Int) = area.assert(SemanticsMatcher.expectValue(SemanticsProperties.StateDescription, "$count tracé(s)"))
        area.performTouchInput { swipe(Offset(40f, 40f), Offset(300f, 200f)) }
        strokes(1)
        rule.onNodeWithText("Envoyer").performClick()
        rule.onNodeWithText("Tracé envoyé.").assertExists()
        // A new stroke after sending removes the "Tracé envoyé." message. Effacer then resets the
        // count to 0.
        area.performTouchInput { swipe(Offset(60f, 200f), Offset(300f, 60f)) }
        strokes(2)
        rule.onNodeWithText("Tracé envoyé.").assertDoesNotExist()
        rule.onNodeWithText("Effacer").performClick()
        strokes(0)
    }

    @Test
    fun libraryReadButtonShowsTheNotice() {
        open("Enfant", "E-15 · Bibliothèque")
        rule.onNodeWithText("Contes du fleuve").assertExists()
        // On the library screen, Reprendre only shows the notice, whereas on E-05 it opens the
        // subject screen.
        rule.onNodeWithText("Reprendre").performClick()
        rule.onNodeWithText(notice, substring = true).assertExists()
    }
}
