// Stand-in for Capacitor's bridge (not served): a WebView screen, its plugins and the logger.
package com.getcapacitor

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.webkit.WebView

open class BridgeActivity : Activity() {
    lateinit var webView: WebView
    private val pluginClasses = mutableListOf<Class<out Plugin>>()

    fun registerPlugin(pluginClass: Class<out Plugin>) { pluginClasses += pluginClass }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeContentView()
        for (c in pluginClasses) c.getDeclaredConstructor().newInstance().also { it.webView = webView }.load()
    }

    protected open fun setThemeContentView() {
        webView = WebView(this)
        setContentView(webView)
    }
}

open class Plugin {
    internal lateinit var webView: WebView

    open fun load() {}

    fun notifyListeners(eventName: String, data: JSObject) {
        // Unlike Capacitor, which sends only to listeners added on the plugin, this stub
        // dispatches a window CustomEvent.
        webView.evaluateJavascript("window.dispatchEvent(new CustomEvent('$eventName',{detail:$data}))", null)
    }
}

class JSObject : org.json.JSONObject()

object Logger {
    @JvmStatic fun debug(message: String) { Log.d("Capacitor", message) }
}
