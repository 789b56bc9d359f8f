/*
 * Robolectric checks that the main screen shows its web view, that destroying it exits the
 * process, and that WeChat replies and requests reach the page or open the app. Main is built
 * first so its plugin gets the events; page() reads the last script its web view ran, which is
 * null when nothing was sent.
 */
package com.calnovo.lvyishop

import android.os.Process
import android.view.View
import com.calnovo.lvyishop.wxapi.WXEntryActivity
import com.calnovo.lvyishop.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.*
import com.tencent.mm.opensdk.modelpay.PayResp
import java.security.Permission
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val main = buildActivity(MainActivity::class.java).setup()
    private val entry = buildActivity(WXEntryActivity::class.java).create().get()
    private val pay = buildActivity(WXPayEntryActivity::class.java).create().get()
    private fun page() = shadowOf(main.get().webView).lastEvaluatedJavascript
    /**
     * Pops the next started activity, so any peek at that intent must come before this call.
     */
    private fun launched() = shadowOf(entry).nextStartedActivity.component!!.className

    @Test fun startShowsStyledWebView() {
        with(main.get()) {
            assertTrue(application is MyApplication)
            assertSame(findViewById<View>(android.R.id.content), webView.parent)
            assertNotEquals(0, window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }

    @Test fun closingEndsProcess() {
        var status: Int? = null
        // checkExit records the exit status and throws, so System.exit cannot stop the test JVM;
        // the no-op checkPermission lets the later reset to null through.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) { status = code; throw SecurityException() }
        })
        // runCatching swallows the SecurityException thrown out of destroy, and the finally
        // removes the manager even if that fails.
        try { runCatching { main.destroy() } } finally { System.setSecurityManager(null) }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals(0, status)
    }

    @Test fun miniProgramReplyReachesPage() {
        entry.onResp(WXLaunchMiniProgram.Resp().apply { extMsg = "back" })
        assertTrue(page().contains("'remoteMessage',{detail:{\"extraData\":\"back\"}}"))
    }

    @Test fun payResultReachesPage() {
        pay.onResp(PayResp().apply { errCode = -2 })
        assertTrue(page().contains("'payResult',{detail:{\"errCode\":-2}}"))
    }

    @Test fun otherResponsesDoNotReachPage() {
        // Each screen gets the other's response type; a null page shows that neither one ran any
        // script.
        entry.onResp(PayResp())
        pay.onResp(WXLaunchMiniProgram.Resp())
        assertNull(page())
    }

    @Test fun showMessageOpensAppWithExtras() {
        entry.onReq(ShowMessageFromWX.Req().apply { message = WXMediaMessage(WXAppExtendObject("info", "/f")).apply { description = "d" } })
        // Peeked, not popped, so launched() still finds this intent.
        val extras = shadowOf(entry).peekNextStartedActivity().extras!!
        assertEquals(MainActivity::class.java.name, launched())
        // The WeChatPlugin extra carries the extInfo value as well.
        assertEquals(listOf("WeChatPlugin", "info", "/f", "d"),
            listOf("WeChatPlugin", "extInfo", "filePath", "description").map { extras.getString(it) })
    }

    @Test fun getMessageOpensApp() {
        entry.onReq(GetMessageFromWX.Req())
        assertEquals(MainActivity::class.java.name, launched())
    }
}
