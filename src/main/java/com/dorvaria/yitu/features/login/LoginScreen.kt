/*
 * Builds the Compose screen for signing in or registering with a phone number, an SMS code, an
 * optional invitation code and a terms checkbox. Each field reads and writes properties on
 * LoginViewModel directly, and the buttons call its sendSmsCode and login methods. The screen
 * observes viewModel.loginState and reacts to it in an effect: success shows a toast and leaves
 * the screen, and an error shows its message. Each outcome is then cleared with resetLoginState.
 * On entry the screen logs an analytics event, passes the clipboard text to the view model, and
 * focuses the phone field with the keyboard shown.
 */
package com.dorvaria.yitu.features.login

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import unnamed.AnalyticsTracker
import unnamed.LoginScreenComposables

@Composable
fun LoginOrRegisterScreen(
    navController: NavHostController,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val clipboardManager = LocalClipboardManager.current

    // Remembered so that the same requester survives recomposition; the phone field attaches it
    // through its focusRequester modifier, and the startup effect uses it to move focus there.
    val phoneFocusRequester = remember { FocusRequester() }

    // Converts the view model's flow into Compose state, so every new value recomposes the screen
    // and restarts the effect keyed on loginState below.
    val loginState by viewModel.loginState.collectAsState()

    // Keyed on Unit, so the event is sent once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsTracker.track(context = context, event = "login")
    }

    // Hand the clipboard to the view model, then focus the phone field and show the keyboard
    LaunchedEffect(Unit) {
        viewModel.handleClipboard(clipboardManager.getText()?.text)
        // The Scaffold body is composed during layout, after effects launch, so this pause gives
        // the phone field time to attach phoneFocusRequester before requestFocus is called on it.
        delay(200)
        phoneFocusRequester.requestFocus()
        keyboardController?.show()
    }

    // Restarts whenever loginState changes; only the Done and Error cases act, and both end by
    // resetting the state so that the same outcome is not handled twice.
    LaunchedEffect(loginState) {
        when (loginState) {
            is LoginState.Done -> {
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show()
                // popBackStack returns false when there is nothing to go back to, for example when
                // login is the start destination; in that case the screen navigates to home
                // instead.
                if (!navController.popBackStack()) {
                    navController.navigate("home") {
                        // popUpTo(0) with inclusive clears the whole back stack, so pressing back
                        // from home cannot return to this screen.
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }
                // Resetting after navigation returns the state to a non-terminal value, so a later
                // recomposition or return to this screen does not replay the success toast and
                // navigation.
                viewModel.resetLoginState()
            }

            is LoginState.Error -> {
                // loginState is a delegated property, so Kotlin cannot smart-cast it inside the
                // when branch, and the explicit cast is needed to read the message.
                Toast.makeText(context, (loginState as LoginState.Error).message, Toast.LENGTH_SHORT).show()
                viewModel.resetLoginState() // 清空 error
            }

            else -> Unit
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = LoginScreenComposables.topBarTitle(),
                navigationIcon = {
                    IconButton(
                        onClick = { navController.navigateUp() },
                        content = LoginScreenComposables.backIcon(),
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                ),
                modifier = Modifier.height(80.dp),
            )
        },
        containerColor = Color.White,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 18.dp, vertical = 0.dp)
                .imePadding()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "登录解锁更多精彩",
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "未注册的手机号登录成功后将自动注册",
                color = Color.Gray,
                fontSize = 14.sp,
            )
            Spacer(Modifier.height(8.dp))

            // 手机号
            OutlinedTextField(
                value = viewModel.phoneNumber,
                onValueChange = { viewModel.phoneNumber = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(phoneFocusRequester),
                label = LoginScreenComposables.phoneLabel(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(8.dp),
            )
            Spacer(Modifier.height(12.dp))

            // 验证码
            Row(
                verticalAlignment = Alignment.Bottom,
            ) {
                OutlinedTextField(
                    value = viewModel.verificationCode,
                    onValueChange = { viewModel.verificationCode = it },
                    modifier = Modifier
                        .weight(1f)
                        .height(56.dp),
                    placeholder = LoginScreenComposables.codePlaceholder(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    shape = RoundedCornerShape(8.dp),
                )
                Spacer(Modifier.width(8.dp))
                // Sends the SMS code for the number currently in the phone field; while a
                // countdown runs, its label shows the remaining seconds instead of the send text.
                Button(
                    onClick = { viewModel.sendSmsCode() },
                    modifier = Modifier.height(56.dp),
                    enabled = !viewModel.isCountingDown && !viewModel.isSendingCode && viewModel.phoneNumber.length == 11,
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Text(if (viewModel.isCountingDown) "${viewModel.countdown}s" else "发送验证码")
                }
            }
            Spacer(Modifier.height(12.dp))

            // 邀请码
            OutlinedTextField(
                value = viewModel.invitationCode,
                onValueChange = { viewModel.invitationCode = it.uppercase() },
                modifier = Modifier.fillMaxWidth(),
                label = LoginScreenComposables.invitationLabel(),
                shape = RoundedCornerShape(8.dp),
            )
            Spacer(Modifier.height(6.dp))

            // 协议勾选
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(
                    checked = viewModel.agreedToTerms,
                    onCheckedChange = { viewModel.agreedToTerms = it },
                )
                Spacer(Modifier.width(0.dp))
                // Each linked phrase carries a string annotation with its own tag, so the click
                // handler can tell from a tap's character offset which phrase was hit.
                val annotated = buildAnnotatedString {
                    append("我已阅读并同意")
                    withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                        pushStringAnnotation("USER_AGREEMENT", "user_agreement")
                        append("用户协议")
                        pop()
                    }
                    append("和")
                    withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                        pushStringAnnotation("PRIVACY_POLICY", "privacy_policy")
                        append("隐私政策")
                        pop()
                    }
                }
                // getStringAnnotations(tag, offset, offset) returns only annotations that cover
                // the tapped character. A tap on the plain text around the two links matches
                // neither tag and does nothing.
                ClickableText(
                    text = annotated,
                    style = TextStyle(color = Color.Black),
                    onClick = { offset ->
                        annotated.getStringAnnotations("USER_AGREEMENT", offset, offset)
                            .firstOrNull()?.let { navController.navigate("user_agreement") }
                        annotated.getStringAnnotations("PRIVACY_POLICY", offset, offset)
                            .firstOrNull()?.let { navController.navigate("privacy_policy") }
                    },
                )
            }
            Spacer(Modifier.height(4.dp))

            // 登录按钮
            Button(
                onClick = {
                    keyboardController?.hide()
                    viewModel.login()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = viewModel.agreedToTerms && loginState != LoginState.Ready.INSTANCE,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    disabledContainerColor = Color.LightGray,
                ),
            ) {
                // Any Ready state replaces the button label with a white spinner, sized to fit
                // inside the 48 dp button.
                if (loginState is LoginState.Ready) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                    )
                } else {
                    Text("登录", color = Color.White)
                }
            }
        }
    }
}
