package com.dorvaria.yitu

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.features.TestBackend
import com.dorvaria.yitu.features.home.HomeViewModel
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    // The stand-in backend is up before the rule launches MainActivity.
    private val backend = TestBackend.stub

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHomeAfterConsentAndViewModelsComeFromTheGraph() {
        compose.onNodeWithText("同意").performClick()
        compose.onNodeWithText("首页").assertIsDisplayed()
        assertNotNull(ViewModelProvider(compose.activity)[HomeViewModel::class.java])
    }
}
