/*
 * Hosts a lesson's screen flow and shares one injected LessonView view model with its screens.
 * onCreate picks the window background from the lesson type and starts loading the lesson. It then
 * launches collectors for actions, error dialogs and screen state, and wires the toolbar's menu to
 * the view model. A navigation listener hides the toolbar on the two summary screens, and back
 * presses are routed to the view model together with the lesson position and the current time. The
 * binding and the listener are released in onDestroy.
 */
package com.belriria.student.feature.dashboard.learning.lesson

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import androidx.navigation.navOptions
import binding.ActivityLessonBinding
import com.application.xeropan.R
import com.belriria.student.model.core.LessonType
import lifecycleutils.launch
import errorhandling.BaseActivity
import extensions.applyInsets
import extensions.applyTransitionAnimations
import activityutils.ActivityTransitions
import activities.setWindowBackground
import javax.inject.Inject
import app.keyboard.KeyboardManager
import app.lesson3.LessonActivityArgs
import app.lesson3.LessonView
import app.lesson3.subscribeToActions
import androidx.core.view.WindowCompat
import app.di.DateTimeProvider
import com.belriria.student.network.error.showErrorDialog

class LessonActivity : BaseActivity() {

    companion object {
        const val NONE = 0
    }

    private val args by navArgs<LessonActivityArgs>()

    @Inject
    override lateinit var viewModel: LessonView
    private var currentBinding: ActivityLessonBinding? = null
    /**
     * Throws if read before setContentView in onCreate or after onDestroy clears it.
     */
    val binding: ActivityLessonBinding get() = currentBinding!!
    @Inject
    lateinit var factory: DateTimeProvider

    @Inject
    lateinit var keyboardManager: KeyboardManager

    /**
     * The lookup is lazy, so it happens on first use, after the content view holding
     * fragment_container exists. It is null if that container holds no fragment.
     */
    private val navController: NavController? by lazy {
        supportFragmentManager.findFragmentById(R.id.fragment_container)
            ?.findNavController()
    }

    /**
     * Fades between screens and pops the back stack up to and including nav_lesson, so the
     * destination navigated to replaces the lesson flow's entries.
     */
    val firstNavOptions = navOptions {
        anim {
            enter = R.anim.fade_in
            exit = R.anim.fade_out
        }
        popUpTo(R.id.nav_lesson) {
            this.inclusive = true
        }
    }

    override fun finish() {
        super.finish()
        applyTransitionAnimations(R.anim.wait_anim, R.anim.slide_down, isClosing = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransitionAnimations(R.anim.slide_up, R.anim.slide_down)
        // CHAT_BOT lessons get the base background, and every other type gets the lesson flow
        // background.
        val bgColor = when (args.lessonArguments.lessonType) {
            LessonType.CHAT_BOT -> {
                R.color.base_background
            }
            else -> {
                R.color.lesson_flow_bg
            }
        }
        setWindowBackground(bgColor)
        ActivityTransitions.setNavigationBarColor(this, R.color.lesson_navbar_color)

        args.lessonArguments.let {
            viewModel.loadLesson(it)
        }
        launch { subscribeToActions() }
        // The lesson's errors (loading it, for one) are the shared view model's: the screen shows
        // them.
        launch { viewModel.errorDialogs.models.collect { showErrorDialog(it) } }

        keyboardManager.bindKeyboardStateEvents(this)
        // Every binding use below, and the destination listener, depend on this assignment.
        currentBinding = DataBindingUtil.setContentView(this, R.layout.activity_lesson)
        binding.apply {
            lifecycleOwner = this@LessonActivity
            lessonView = viewModel
            root.applyInsets()
            toolbar.setNavigationOnClickListener {
                // The navigation icon and the exit item both go through onBackPressed, so they
                // reach the same dispatcher callback as the system back button.
                onBackPressed()
            }

            // Returning true marks the item as handled, and false leaves unknown items to other
            // handlers.
            toolbar.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.summary -> {
                        viewModel.showSummary()
                        true
                    }
                    R.id.exit -> {
                        onBackPressed()
                        true
                    }
                    R.id.lesson_menu_item -> {
                        viewModel.onDrariRiaItemClicked()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            launch { viewModel.subscribeToScreenState() }
        }
        navController?.addOnDestinationChangedListener(onDestinationChangedListener)
        // This enabled callback takes back presses in place of the default finish. The view model
        // decides the outcome from the lesson position and factory.now().
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed(args.lessonArguments.position, factory.now())
        }
    }

    override fun onDestroy() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        // Removed before the binding is cleared, because the listener reads the binding.
        navController?.removeOnDestinationChangedListener(onDestinationChangedListener)
        currentBinding = null
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }


    /**
     * As a property, this is initialised during construction, so it already exists when onCreate
     * registers it even though it is declared below.
     */
    private val onDestinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            binding.apply {
                // Hidden only on the two summary destinations and shown on every other.
                toolbar.isVisible = destination.id !in listOf(
                    R.id.lessonResultSummaryFragment,
                    R.id.userProgressSummaryFragment
                )
            }
        }
}
