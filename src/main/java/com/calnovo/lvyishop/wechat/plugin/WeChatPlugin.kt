package com.calnovo.lvyishop.wechat.plugin

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin

/** Hands what WeChat returns to the web page as events of the plugin the bridge loaded last. */
public class WeChatPlugin : Plugin() {
    override fun load() {
        loaded = this
    }

    public companion object {
        /**
         * Holds only the latest loaded instance, so sends made before any load() are dropped, not
         * queued.
         */
        private var loaded: WeChatPlugin? = null

        @JvmStatic
        public fun sendRemoteMessage(extraData: String?): Unit = send("remoteMessage", "extraData", extraData)

        public fun sendPayResult(errCode: Int): Unit = send("payResult", "errCode", errCode)

        private fun send(eventName: String, key: String, value: Any?) {
            // A null value makes JSONObject.put drop the key, so the page then gets an empty
            // detail object.
            loaded?.notifyListeners(eventName, JSObject().apply { put(key, value) })
        }
    }
}
