/*
 * Builds the user-profile state from values kept in DataStoreManager. Each load, at creation and
 * on refreshUserProfile, runs one coroutine: it asks UserApi for the profile, then merges six
 * stored flows into a UserSnapshot and publishes it as Success, with login status taken from the
 * stored token.
 */
package com.dorvaria.yitu.features.mine

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.TokenValidator
import unnamed.UserSnapshot

// ==================== ViewModel ====================
@HiltViewModel
class MyViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataStoreManager: DataStoreManager
) : ViewModel() {

    /**
     * Starts as Idle and becomes Success on the first combined emission; nothing in this class
     * sets any other state.
     */
    private val _uiState = MutableStateFlow<UserProfileState>(UserProfileState.Idle.INSTANCE)
    val uiState: StateFlow<UserProfileState> = _uiState.asStateFlow()

    /**
     * Holds the running loader; collect never returns while the stored flows stay open, so the job
     * ends only when cancelled here or with viewModelScope.
     */
    private var loadJob: Job? = null

    init { loadUserData() }

    private fun loadUserData() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val api = UserApi(context, dataStoreManager)
            // Refresh the stored profile before observing the local values
            api.getUserProfile()

                // combine waits until all six flows have emitted once, then re-emits on any
                // change; the array keeps the listed order, so each index must match the type it
                // is cast to.
                combine(
                    dataStoreManager.accessTokenFlow,
                    dataStoreManager.nicknameFlow,
                    dataStoreManager.isVipFlow,
                    dataStoreManager.remainingPointsFlow,
                    dataStoreManager.promotionCodeFlow,
                    dataStoreManager.expiresDateFlow
                ) { values ->
                    UserSnapshot(
                        accessToken = values[0] as String,
                        nickname = values[1] as String,
                        isVip = values[2] as Boolean,
                        remainingPoints = values[3] as Int,
                        promotionCode = values[4] as String,
                        expiresDate = values[5] as String
                    )
                }.collect { snapshot ->
                    val isLoggedIn = TokenValidator.isTokenValid(snapshot.accessToken)

                    _uiState.value = UserProfileState.Success(
                        isLoggedIn,
                        snapshot.nickname,
                        snapshot.isVip,
                        snapshot.remainingPoints,
                        snapshot.promotionCode,
                        snapshot.expiresDate
                    )
                }

        }
    }

        /**
         * Each call cancels the previous collector and launches a new one that writes
         * the same state.
         */
        fun refreshUserProfile() {
        loadUserData()
    }
}
