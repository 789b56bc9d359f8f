/*
 * WeChat payment callback entry; all behaviour is inherited from WXPayCallbackActivity.
 */
package com.calnovo.lvyishop.wxapi;

import com.calnovo.lvyishop.wechat.pay.WXPayCallbackActivity;

public class WXPayEntryActivity extends WXPayCallbackActivity {

}
