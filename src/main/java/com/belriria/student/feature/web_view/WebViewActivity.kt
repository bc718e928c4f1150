/*
 * Shows one web page under a toolbar, closed by the toolbar's back arrow. The intent's extras give
 * both the page and the title, and the client toggles the spinner on each page start and finish.
 */
package com.belriria.student.feature.web_view

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import binding.ActivityWebViewBinding
import com.application.xeropan.R
import dagger.android.AndroidInjection

/**
 * The in-app browser: the page of the "url" extra under a toolbar titled with the "title" extra,
 * with a spinner while a page loads. It has no view model, so it is an [AppCompatActivity] that
 * only goes through its (empty) injector.
 */
class WebViewActivity : AppCompatActivity() {

    private var currentBinding: ActivityWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, the order dagger.android asks for.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        currentBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        val binding = currentBinding!!

        binding.toolbar.title = intent.getStringExtra("title")
        // The back arrow comes from AppCompat's own resources.
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Read through currentBinding, since a callback arriving after onDestroy finds it
                // null and then does nothing.
                currentBinding?.progress?.isVisible = true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                currentBinding?.progress?.isVisible = false
            }
        }
        // The url extra is required: without it this throws.
        binding.webView.loadUrl(intent.getStringExtra("url")!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        currentBinding = null
    }
}
