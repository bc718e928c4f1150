/*
 * Forwards the activity, URL and title to NavigationHelper's web view.
 */
package utils

import android.app.Activity
import navigation.NavigationHelper

/**
 * Opens [url] in the in-app browser, titled [title] when one is given.
 */
fun Activity.openUrl(url: String, title: String?) {
    NavigationHelper.openWebView(this, url, title)
}
