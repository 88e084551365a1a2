package com.bravano.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val host: RuleChain = RuleChain.outerRule(AndroidHost()).around(rule)

    @Test
    fun chooserListsTheFourRoles() {
        rule.onNodeWithText("Choisir l’interface").assertExists()
        for (label in listOf("Parent", "Enfant", "Agent commercial", "Administration")) rule.onNodeWithText(label).assertExists()
    }

    @Test
    fun roleShowsItsScreens() {
        rule.onNodeWithText("Administration").performClick()
        rule.onNodeWithText("D-01 · Tableau de bord").assertExists()
        rule.onNodeWithText("Changer d’interface").performClick()
        rule.onNodeWithText("Choisir l’interface").assertExists()
    }
}
