package com.calnovo.lvyishop.wechat.pay

import com.calnovo.lvyishop.wechat.plugin.WeChatPlugin
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.weixin.view.WXCallbackActivity

/** Hands a pay result's errCode to the web page; the SDK hand-off and finish are inherited. */
public open class WXPayCallbackActivity : WXCallbackActivity() {
    override fun onResp(resp: BaseResp) {
        // Only pay results reach the page; mini-program replies and other responses skip the event
        // but still reach super.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatPlugin.sendPayResult(resp.errCode)
        }
        super.onResp(resp)
    }
}
