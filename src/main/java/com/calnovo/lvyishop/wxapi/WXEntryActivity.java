/*
 * Handles callbacks the WeChat SDK delivers to this activity. A mini-program launch response has
 * its extMsg passed to WeChatPlugin.sendRemoteMessage. Show-message and get-message requests
 * relaunch this app through its own launch intent; the show-message path first adds the message's
 * description, extInfo and filePath as extras. Each response and request is then handed on to
 * WXCallbackActivity after this class's handling.
 */
package com.calnovo.lvyishop.wxapi;

import android.content.Intent;

import com.getcapacitor.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.calnovo.lvyishop.wechat.plugin.WeChatPlugin;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        // These responses are cast to WXLaunchMiniProgram.Resp, so any other type must not reach
        // this cast; extMsg may be null and is forwarded as is.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            String extraData = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            WeChatPlugin.sendRemoteMessage(extraData);
        }
        super.onResp(resp);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only the two message-from-WeChat request types are acted on; any other type reaches just
        // the superclass call.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            default:
                break;
        }
        super.onReq(req);
    }

    private void goToGetMsg() {
        Logger.debug("goToGetMsg:");

        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());

        // A null intent means the package has no launchable activity, so the request is only
        // logged.
        if (intent == null) {
            Logger.debug("找不到应用:");
        } else {
            // Clearing the package and adding FLAG_ACTIVITY_NEW_TASK makes the app's launch
            // activity start in its own task rather than on top of this callback activity.
            intent.setPackage(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        }
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        Logger.debug("goToShowMsg:" + msg.toString());

        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            Logger.debug("找不到应用:");
        } else {
            intent.setPackage(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extras are written into this same intent object, so the returned reference is
            // not needed here.
            getLaunchAppIntent(intent, wxMsg);
            startActivity(intent);
        }
    }

    /**
     * Puts the WeChatPlugin marker and the message fields under fixed string keys for the launched
     * activity to read; the intent is returned unchanged when the intent, message or media object
     * is null.
     */
    private Intent getLaunchAppIntent(Intent intent, WXMediaMessage wxMsg) {
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        if (intent != null && wxMsg != null && obj != null) {
            intent.putExtra("WeChatPlugin", WeChatPlugin.class.getSimpleName());
            intent.putExtra("extInfo", obj.extInfo);
            intent.putExtra("filePath", obj.filePath);
            intent.putExtra("description", wxMsg.description);
        }
        return intent;
    }
}
