package com.bravano.app

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.bravano.stubs.BravaNoApiStandIn
import org.junit.rules.ExternalResource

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
        val standIn: BravaNoApiStandIn by lazy { BravaNoApiStandIn().start() }
    }
}
