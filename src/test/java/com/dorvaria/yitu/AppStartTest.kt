package com.dorvaria.yitu

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.features.TestBackend
import com.dorvaria.yitu.features.home.HomeViewModel
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.DataStoreManagerEntryPoint

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    // The stand-in backend is up and the consent not yet given before the rule launches MainActivity.
    private val backend = TestBackend.stub
    private val store = EntryPointAccessors.fromApplication(
        ApplicationProvider.getApplicationContext<YituApplication>(), DataStoreManagerEntryPoint::class.java,
    ).dataStoreManager().also { runBlocking { it.savePrivacyAgreementAccepted(false) } }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startsOnHomeAfterConsentAndViewModelsComeFromTheGraph() {
        waitFor("同意")
        compose.onNodeWithText("同意").performClick()
        compose.waitUntil(5_000) { runBlocking { store.getPrivacyAgreementAccepted() } }
        waitFor("热门")
        compose.onNodeWithText("首页").assertIsDisplayed()
        assertNotNull(ViewModelProvider(compose.activity)[HomeViewModel::class.java])
    }

    @Test
    fun decliningTheConsentClosesTheApp() {
        waitFor("不同意")
        compose.onNodeWithText("不同意").performClick()
        assertTrue(compose.activity.isFinishing)
    }
}
