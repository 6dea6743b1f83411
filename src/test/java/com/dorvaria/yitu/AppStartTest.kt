/*
 * Starts the app with consent not yet given and checks both answers to the prompt. Agreeing stores
 * the consent and leads to the home tab, while declining finishes the activity.
 */
package com.dorvaria.yitu

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.features.home.HomeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The privacy consent at first start. */
@RunWith(AndroidJUnit4::class)
class AppStartTest : AppTest(consent = false) {
    @Test
    fun startsOnHomeAfterConsentAndViewModelsComeFromTheGraph() {
        click("同意")
        // Waits until the consent is actually saved in DataStore, not merely until the dialog goes
        // away.
        until { runBlocking { store.getPrivacyAgreementAccepted() } }
        await("热门")
        compose.onNodeWithText("首页").assertIsDisplayed()
        // Fetching HomeViewModel through the activity's ViewModelProvider checks that it can be
        // built there along with its dependencies.
        assertNotNull(ViewModelProvider(compose.activity)[HomeViewModel::class.java])
    }

    @Test
    fun decliningTheConsentClosesTheApp() {
        click("不同意")
        // This is asserted with no waiting after the click, so declining must mark the activity as
        // finishing right away.
        assertTrue(compose.activity.isFinishing)
    }
}
