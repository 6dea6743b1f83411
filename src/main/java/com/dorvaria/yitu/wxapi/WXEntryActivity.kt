/*
 * Receives share callbacks from the WeChat SDK, turns the response code into a WeChatShareResult
 * for the injected WeChatShareManager, and closes. Injection is done by hand at the top of
 * onCreate so the manager exists before handleIntent can call onResp.
 */
package com.dorvaria.yitu.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import javax.inject.Inject

/**
 * 微信回调页：把分享结果交给 WeChatShareManager，然后关闭
 */
class WXEntryActivity : ComponentActivity(), IWXAPIEventHandler {
    @Inject
    lateinit var weChatShareManager: WeChatShareManager

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        (ActivityComponentManager(this).generatedComponent() as WXEntryActivity_GeneratedInjector).injectWXEntryActivity(this)
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WeChatShareManager.APP_ID, false)
        // An intent that is not WeChat's reaches neither onReq nor onResp.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps the activity's intent in step with the callback being handled.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        // Requests are not processed, and the activity only closes.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        weChatShareManager.notifyShareResult(
            when (resp.errCode) {
                // OK and user cancel map to Success and Cancel. Every other code is an Error, with
                // a fallback message when errStr is null.
                BaseResp.ErrCode.ERR_OK -> WeChatShareResult.Success("分享成功")
                BaseResp.ErrCode.ERR_USER_CANCEL -> WeChatShareResult.Cancel
                else -> WeChatShareResult.Error(resp.errStr ?: "分享失败")
            }
        )
        finish()
    }
}
