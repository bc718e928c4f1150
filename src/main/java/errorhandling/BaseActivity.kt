/*
 * Gives every activity injection before creation and a loading overlay driven by two calls:
 * showLoading adds one full-screen view above the content frame, hideLoading takes it away, and
 * loadingView holds that single overlay in between.
 */
package errorhandling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.xeropan.R
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import tracking.AppTracker
import javax.inject.Inject

/**
 * Base of the app's activities: injected on creation, with the view model of the screen and a
 * full-screen loading view that covers the screen while the view model works.
 */
abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var appTracker: AppTracker

    abstract val viewModel: ViewModelContract

    private var loadingView: View? = null

    // The activity injectors set no fragment injector on the activity, so its fragments are
    // injected through the application's.
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields are set by the time
        // fragments restored inside super.onCreate may reach them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Covers the content with the loading view until [hideLoading]; a second call keeps the one
     * already shown.
     */
    fun showLoading() {
        if (loadingView != null) return
        val content = findViewById<ViewGroup>(android.R.id.content)
        // Inflated against the content frame without attaching, so it takes that frame's layout
        // params, then added as its last child so it draws above the screen.
        loadingView = LayoutInflater.from(this).inflate(R.layout.full_screen_loading, content, false)
            .also { content.addView(it) }
    }

    fun hideLoading() {
        // Does nothing when no overlay is shown.
        loadingView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        loadingView = null
    }

    /**
     * Reloads the screen: the activity is created again, its view model kept.
     */
    fun refresh() {
        recreate()
    }
}
