/*
 * Shows one URL in a full-screen WebView with transparent system bars, an optional toolbar and a
 * progress bar. show() puts the URL into the intent extras, and onCreate reads it back, sets up
 * the WebView through initWebView and loads it. reload() loads that same stored URL again. The
 * WebView is looked up by id on each use and receives the activity's resume, pause and destroy
 * calls. Page start and finish events show and hide the progress bar through JZXViewClient, which
 * subclasses can replace, and page scripts can call goToMain through the AppInterface bridge.
 */
package cn.ixlavik.lib.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.R
import cn.ixlavik.lib.core.app.IAppModule
import cn.ixlavik.lib.extensions.makeSystemUiFullyTransparent
import cn.ixlavik.lib.extensions.setLightNavigationBar
import cn.ixlavik.lib.extensions.setLightStatusBar
import cn.ixlavik.lib.extensions.url
import cn.ixlavik.lib.ui.extension.setLightStatusBar
import cn.ixlavik.lib.ui.widget.window.WindowInsetsSpace

open class WebviewActivity : BaseActivity() {

    companion object {

        /**
         * Always starts WebviewActivity itself, so a subclass cannot be launched through this
         * helper.
         */
        fun show(context: Context, url: String) {
            val intent = Intent(context, WebviewActivity::class.java)
            val bundle = Bundle().apply {
                // Written with the Bundle url extension property, which onCreate reads back with
                // the same property.
                this.url = url
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.makeSystemUiFullyTransparent()
        window.setLightStatusBar(true)
        window.setLightNavigationBar(true)
        setContentView(R.layout.activity_webview)
        findViewById<WindowInsetsSpace>(R.id.statusBarSpace).setLightStatusBar(true)
        findViewById<Toolbar?>(R.id.toolbar)?.let {
            setSupportActionBar(it)
        }

        url = intent?.extras?.url
        // Must follow setContentView, because initWebView and the load both look up views in the
        // inflated layout.
        initWebView()
        findViewById<WebView>(R.id.webview).loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.webview).onResume()
    }

    override fun onPause() {
        findViewById<WebView>(R.id.webview).onPause()
        super.onPause()
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.webview).destroy()
        super.onDestroy()
    }

    /**
     * Steps back in WebView history unless the current URL matches the original URL of the first
     * history entry, in which case the activity closes. Example: with history [A, B] while showing
     * B, it goes back to A; showing A, it finishes.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webview).canGoBack()) {
            if (findViewById<WebView>(R.id.webview).copyBackForwardList().size > 0) {
                if (findViewById<WebView>(R.id.webview).url != findViewById<WebView>(
                        R.id.webview
                    ).copyBackForwardList().getItemAtIndex(0).originalUrl
                ) {
                    findViewById<WebView>(R.id.webview).goBack()
                    return
                }
            }
        }

        finish()
    }

    /**
     * The toolbar's home button closes the activity outright and does not step back through the
     * WebView history.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    fun reload() {
        findViewById<WebView>(R.id.webview).loadUrl(url)
    }

    /**
     * If an override returns a client that does not extend JZXViewClient, the progress bar is no
     * longer shown or hidden on page events.
     */
    protected open fun onCreateWebViewClient(): WebViewClient {
        return JZXViewClient()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        with(findViewById<WebView>(R.id.webview)) {
            with(settings) {
                loadsImagesAutomatically = true
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
                domStorageEnabled = true
                setAppCacheEnabled(true)
                allowFileAccess = true
            }
            // Page scripts see JSInterface as AppInterface, and only its @JavascriptInterface
            // methods are callable.
            addJavascriptInterface(JSInterface(), "AppInterface")
            webViewClient = onCreateWebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // Every received page title clears the activity title, so the page title never
                    // appears in the toolbar.
                    setTitle("")
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // The progress bar belongs to the activity layout, not to the WebView
                    this@WebviewActivity.findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
                }

            }
        }
    }

    protected open inner class JZXViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each page start makes the bar visible again, including after reload().
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }

    }

    inner class JSInterface {
        @JavascriptInterface
        fun goToMain() {
            // Gets the main-screen intent from the registered IAppModule; CLEAR_TOP removes the
            // activities above an existing instance of that activity in the task.
            with(ModuleManager.getInstance().getModule(IAppModule::class.java).makeMainIntent(this@WebviewActivity)) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
            }
        }
    }
}
