/*
 * Turns the Retrofit result of an agreement request into a ComponentState on the ViewModel's flow:
 * Success with the body's data when HTTP succeeds and the body's code is 200, otherwise Error with
 * a message.
 */
package com.dorvaria.yitu.ui.components

import android.util.Log
import com.dorvaria.yitu.data.model.ResponseString
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AgreementCallback(private val viewModel: AgreementDialogViewModel) : Callback<ResponseString> {
    override fun onResponse(
        call: Call<ResponseString>,
        response: Response<ResponseString>,
    ) {
        Log.d("AgreementDialog", "收到响应: ${response.code()}")
        Log.d("AgreementDialog", "响应消息: ${response.message()}")
        if (response.isSuccessful) {
            val body = response.body()
            Log.d("AgreementDialog", "响应体: $body")
            // An HTTP 2xx can still carry an application error; only code 200 in the body counts
            // as success.
            if (body != null && body.code == 200) {
                Log.d("AgreementDialog", "协议内容长度: ${body.data.length}")
                viewModel._agreementState.value = ComponentState.Success(body.data)
                return
            }
            // Falls back to a fixed message when the body is null or has no message.
            val message = body?.message ?: "获取协议内容失败"
            Log.e("AgreementDialog", "API错误: ${body?.code} - $message")
            viewModel._agreementState.value = ComponentState.Error(message)
        } else {
            val errorMessage = "网络请求失败: ${response.code()} - ${response.message()}"
            Log.e("AgreementDialog", errorMessage)
            // string() reads and consumes the error body, so it can be read only once.
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                Log.e("AgreementDialog", "错误响应体: $errorBody")
            }
            viewModel._agreementState.value = ComponentState.Error(errorMessage)
        }
    }

    override fun onFailure(
        call: Call<ResponseString>,
        t: Throwable,
    ) {
        val errorMessage = "网络连接失败: ${t.message}"
        Log.e("AgreementDialog", errorMessage, t)
        viewModel._agreementState.value = ComponentState.Error(errorMessage)
    }
}
