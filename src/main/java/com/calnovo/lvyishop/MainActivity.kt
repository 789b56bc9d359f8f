/*
 * Runs the Capacitor bridge as the main screen: it registers the WeChat plugin, styles the status
 * and navigation bars once the theme view is set, and ends the process on destroy.
 */
package com.calnovo.lvyishop

import android.os.Bundle
import android.os.Process
import com.calnovo.lvyishop.wechat.plugin.WeChatPlugin
import com.getcapacitor.BridgeActivity
import com.gyf.immersionbar.ImmersionBar
import kotlin.system.exitProcess

public class MainActivity : BridgeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate sets up the bridge, so the plugin is available when the
        // bridge loads.
        registerPlugin(WeChatPlugin::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun setThemeContentView() {
        super.setThemeContentView()
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.colorPrimaryDark, 0.2f)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        killAppProcess()
    }

    private fun killAppProcess() {
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }
}
