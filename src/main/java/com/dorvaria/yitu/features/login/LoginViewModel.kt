/*
 * Holds the state behind a phone-number login screen. The input fields are Compose state that the
 * UI reads and writes directly, while login outcomes go out as LoginState values on a StateFlow.
 * handleClipboard fills in the invitation code from pasted text. sendSmsCode requests a code and
 * then runs a resend countdown. login passes the phone number, the code and an optional invitation
 * code to DeviceApi, and on success loads the user profile through UserApi before reporting Done.
 * Validation and API failures are all reported as LoginState.Error with a user-facing message.
 */
package com.dorvaria.yitu.features.login

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.api.DeviceApi
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    @ApplicationContext private val context: Context
) : ViewModel() {
    private val deviceApi = DeviceApi(context, dataStoreManager)
    private val userApi = UserApi(context, dataStoreManager)

    var phoneNumber by mutableStateOf("")
    var verificationCode by mutableStateOf("")
    var invitationCode by mutableStateOf("")
    var agreedToTerms by mutableStateOf(false)
    /**
     * Seconds left before another code can be requested; it is set back to 60 each time a send
     * succeeds.
     */
    var countdown by mutableStateOf(60)
    var isCountingDown by mutableStateOf(false)
    var isSendingCode by mutableStateOf(false)
    private var countdownJob: Job? = null
    private val _loginState = MutableStateFlow<LoginState>(LoginState.Idle.INSTANCE)
    val loginState: StateFlow<LoginState> = _loginState.asStateFlow()

    // 处理剪切板内容的方法
    fun handleClipboard(clipboardText: String?) {
        Log.d("LoginViewModel", "处理剪切板内容: '$clipboardText'")

        // Null or empty text leaves invitationCode unchanged.
        if (clipboardText.isNullOrEmpty()) {
            Log.d("LoginViewModel", "剪切板内容为空")
            return
        }

        // 去除首尾空白后再处理
        val cleanText = clipboardText.trim()

        // 检测是否为6位字母数字简码
        if (cleanText.matches(Regex("^[A-Za-z0-9]{6}$"))) {
            invitationCode = cleanText
            Log.d("LoginViewModel", "检测到6位简码，直接使用: '$cleanText'")
            return
        }

        // 使用转义的正则表达式
        val pattern = Regex("\\\$\\\$yitu_([A-Za-z0-9]{6})\\\$\\\$")
        Log.d("LoginViewModel", "使用正则表达式: ${pattern.pattern}")

        val matchResult = pattern.find(cleanText)
        if (matchResult != null) {
            val code = matchResult.groupValues[1]
            Log.d("LoginViewModel", "正则匹配成功，完整匹配: '${matchResult.value}'")
            Log.d("LoginViewModel", "提取的邀请码: '$code'")

            if (code.length == 6) {
                invitationCode = code
                Log.d("LoginViewModel", "邀请码设置成功: $code")
            } else {
                Log.w("LoginViewModel", "邀请码长度不正确: ${code.length}")
            }
        } else {
            Log.w("LoginViewModel", "正则匹配失败")
        }
    }

    fun login() {
        if (!agreedToTerms) {
            // emit suspends, so it runs in a coroutine; login returns at once without calling the
            // API.
            viewModelScope.launch {
                _loginState.emit(LoginState.Error("请先阅读并同意用户协议和隐私政策"))
            }
            return
        }

        viewModelScope.launch {
            try {
                // Ready marks the login as in progress until Done or Error replaces it.
                _loginState.emit(LoginState.Ready.INSTANCE)
                // 使用当前的验证码，无论用户是否已经发送过验证码

                // 调用登录API
                val loginResult = deviceApi.login(
                    phoneNumber,
                    verificationCode,
                    if (invitationCode.isEmpty()) null else invitationCode
                )

                // The profile is fetched before Done is emitted, so observers see Done only after
                // getUserProfile returns; if it throws, the catch below reports Error instead.
                if (loginResult) {
                    // 登录成功，获取用户信息
                    userApi.getUserProfile()
                    // 获取用户资料后再发出成功事件
                    _loginState.emit(LoginState.Done.INSTANCE)
                } else {
                    _loginState.emit(LoginState.Error("登录失败，请检查验证码"))
                }
            } catch (e: Exception) {
                _loginState.emit(LoginState.Error("登录失败: ${e.message}"))
            }
        }
    }

    /**
     * Clears a previous Done or Error so the same state can be shown again later.
     */
    fun resetLoginState() {
        viewModelScope.launch {
            _loginState.emit(LoginState.Idle.INSTANCE)
        }
    }

    fun sendSmsCode() {
        // Only the length is checked, so any 11-character string passes.
        if (phoneNumber.length != 11) {
            viewModelScope.launch {
                _loginState.emit(LoginState.Error("请输入正确的手机号"))
            }
            return
        }
        // Blocks a second request while one is in flight or the countdown is still running.
        if (isSendingCode || isCountingDown) {
            return
        }
        // The flag stays true for the whole coroutine, including the countdown, because it is
        // cleared only in finally.
        isSendingCode = true
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            try {
                val success = deviceApi.sendSmsCode(phoneNumber)
                if (success) {
                    isCountingDown = true
                    countdown = 60
                    // Steps from 60 to 0 once per second, so the resend lock lasts about 60
                    // seconds.
                    while (countdown > 0) {
                        delay(1000)
                        countdown--
                    }
                    isCountingDown = false
                } else {
                    _loginState.emit(LoginState.Error("发送失败，请稍后重试"))
                }
            } catch (e: CancellationException) {
                // 倒计时被取消时不提示错误
            } catch (e: Exception) {
                _loginState.emit(LoginState.Error("发送失败: ${e.message}"))
            } finally {
                // finally runs on success, failure and cancellation alike, so every way out of the
                // coroutine releases the isSendingCode guard.
                isSendingCode = false
            }
        }
    }
}
