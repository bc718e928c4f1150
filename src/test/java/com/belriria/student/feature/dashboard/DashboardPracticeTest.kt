/*
 * Covers the dashboard's Practice tab for a Google-logged-in user and for a trial user. The login
 * answers the Google sign-in request with a RESULT_OK intent carrying an account, after which the
 * Practice tab is selected in the dashboard's nav host. Pages are opened by tapping a tab label
 * and are found by the pager's fragment tag. Every launched screen is followed the same way:
 * started pops the next intent and checks its class, and Robolectric then builds the expression
 * list or lesson activity from that intent. The favourite test checks the server side by querying
 * the expression repository from the app's injector while the list's row is toggled.
 */
package com.belriria.student.feature.dashboard

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.injection.AppComponentImpl
import app.lesson3.LessonActivityArgs
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import expressionlist.ExpressionListFragmentArgs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher: an onboarded user logs in and opens the dashboard's Practice
 * tab, its words page (the expressions) and its grammar and conversation pages.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardPracticeTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication()

    init {
        // Runs before every test method, because JUnit builds a new instance of the class for each
        // test.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Anna, a Pro user of English at level B1, logs in with Google. */
    private fun annasDashboard(): DashboardActivity {
        val activity = startLauncher()
        // The login options button leads to the screen that offers Google sign-in.
        activity.findViewById<View>(R.id.login_options_button).performClick()
        idleUntil { activity.current()?.view?.let { texts(it).contains("Continue with Google") } == true }
        tap(activity.current()!!.requireView(), "Continue with Google")
        acceptAllTerms(activity)
        // Sign-in is started for a result, so it is read from the for-result queue rather than the
        // plain started-activity queue.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.fromAccount(Account("anna@example.com", "com.google"))
        // Delivers RESULT_OK with a GoogleSignInAccount under "googleSignInAccount" back to the
        // launcher, as if the sign-in screen had returned it.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        return dashboardStartedBy(activity)
    }


    private fun DashboardActivity.practiceTab(): PracticeFragment {
        findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.practiceFragment
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Waits until the destination is the practice fragment and its view has been created.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? PracticeFragment)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment as PracticeFragment
    }

    /** Taps the page's tab and waits until the page shows [text]. */
    private fun PracticeFragment.page(tab: String, text: String): Fragment {
        tap(binding.tabLayout, tab)
        // Pager pages are looked up by the "f" plus item id tag that the pager's adapter gives its
        // fragments, using the current item. The lambda re-reads it each time, because the page
        // may only appear after the tab switch.
        val page = { childFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}") }
        idleUntil { page()?.view?.let { text in texts(it) } == true }
        // Repeats the check with the page's real texts in the message, so a wait that ran out
        // shows what the page held.
        assertTrue(texts(page()!!.requireView()).toString(), text in texts(page()!!.requireView()))
        return page()!!
    }

    /** The activity [from] started last, of class [cls]. */
    private fun started(from: Activity, cls: Class<*>): Intent {
        // nextStartedActivity removes the intent from the queue, so each call consumes exactly one
        // launch. Calls must follow the order of the taps.
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    /**
     * The list is the nav host's first child fragment.
     */
    private fun ExpressionListActivity.list(): ExpressionListFragment =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.first() as ExpressionListFragment

    /** The expression list the intent asks for, once it shows [text]. */
    private fun expressionList(intent: Intent, text: String): ExpressionListFragment {
        // Builds and resumes the expression list activity from the given intent, then waits for
        // the row text.
        val list = Robolectric.buildActivity(ExpressionListActivity::class.java, intent).setup().get().list()
        idleUntil { text in texts(list.binding.expressionItems) }
        return list
    }

    /** The favourite button of the row showing [text] (the row last bound, once a changed row has been replaced). */
    private fun ExpressionListFragment.star(text: String): View =
        (0 until binding.expressionItems.childCount).map { binding.expressionItems.getChildAt(it) }.last { text in texts(it) }
            .findViewById(R.id.favourite_button)

    @Test
    fun thePracticeTabShowsTheWordsGrammarAndConversationPages() {
        val practice = annasDashboard().practiceTab()
        val tabs = practice.binding.tabLayout
        // Exactly these three tabs, in this order.
        assertEquals(listOf("Words", "Grammar", "Conversation"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Her words: four expressions learnt passively, two actively, one favourite, in two categories.
        val words = practice.page("Words", "Travel") as PracticeExpressionsFragment
        // Each category is listed with its expression count.
        assertTrue(texts(words.requireView()).containsAll(listOf("Travel", "3 expressions", "Work", "1 expression")))
        with(words.requireBinding) {
            // The three counter tickers read 4, 2 and 1, in binding order.
            assertEquals(listOf("4", "2", "1"), listOf(firstCounter, secondCounter, thirdCounter).map { it.ticker.text })
        }
    }

    @Test
    fun aCategoryListsItsExpressionsAndStartsAnExpressionLesson() {
        val dashboard = annasDashboard()
        val words = dashboard.practiceTab().page("Words", "Travel")
        tap(words.requireView(), "Travel")

        val intent = started(dashboard, ExpressionListActivity::class.java)
        // The list type must be a category, whose id is 61.
        val travel = (ExpressionListFragmentArgs.fromBundle(intent.extras!!).type as ExpressionListType.Category).category
        assertEquals(61L, travel.id)
        val list = expressionList(intent, "to check in")
        // The category holds exactly these three expressions, in this order.
        assertEquals(listOf("boarding pass", "gate", "to check in"), texts(list.binding.expressionItems))

        tap(list.requireView(), "Practise this category")
        val started = started(list.requireActivity(), LessonActivity::class.java)
        val lesson = LessonActivityArgs.fromBundle(started.extras!!).lessonArguments
        assertEquals(LessonType.EXPRESSION_EXERCISE, lesson.lessonType)
        // Practising the category starts an expression exercise for that same category.
        assertEquals(ExpressionListType.Category(travel), lesson.expressionListType)
        // The server's expression lesson of her course, whose first item she can answer.
        val screen = Robolectric.buildActivity(LessonActivity::class.java, started).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Returns the texts of the lesson host's top fragment, or an empty list while none has a
        // view.
        fun item() = host.childFragmentManager.fragments.lastOrNull()?.view?.let { texts(it) }.orEmpty()
        idleUntil { item().containsAll(listOf("You show your boarding pass at the gate.", "True", "False")) }
        assertTrue(item().toString(), item().containsAll(listOf("You show your boarding pass at the gate.", "True", "False")))
    }

    @Test
    fun theFavouriteMarkOfAnExpressionIsKeptOnTheServer() {
        val dashboard = annasDashboard()
        val words = dashboard.practiceTab().page("Words", "Travel") as PracticeExpressionsFragment
        // The third counter opens her favourites list.
        words.requireBinding.thirdCounter.root.performClick()
        val favourites = expressionList(started(dashboard, ExpressionListActivity::class.java), "boarding pass")

        // She takes the mark off "boarding pass" in her favourites; the server has no favourite left.
        assertTrue(favourites.star("boarding pass").isSelected)
        favourites.star("boarding pass").performClick()
        val expressions = AppComponentImpl.getExpressionRepositoryProvider((application as BelririaApplication).applicationInjector() as AppComponentImpl).get()
        // Each call asks the repository again for the first page of favourites, so the poll sees
        // the server's current state.
        val onServer = { runBlocking { expressions.getExpressionsByType(ExpressionListType.Favourite, 0).first() }.expressions.map { it.expression } }
        // The wait ends only once the server list is empty and the row's star is unselected.
        idleUntil { onServer().isEmpty() && !favourites.star("boarding pass").isSelected }
        assertEquals(emptyList<String>(), onServer())
        assertTrue(!favourites.star("boarding pass").isSelected)

        // Marked again, once the app has the server's answer (a tap while a toggle is under way
        // is ignored), it is her favourite on the server again.
        val answered = System.currentTimeMillis() + 500
        // Half a second of real time passes before the second tap.
        idleUntil { System.currentTimeMillis() > answered }
        favourites.star("boarding pass").performClick()
        // The mark counts as set only once the server returns the expression again and the row
        // shows it selected.
        idleUntil { onServer().isNotEmpty() && favourites.star("boarding pass").isSelected }
        assertEquals(listOf("boarding pass"), onServer())
        assertTrue(favourites.star("boarding pass").isSelected)
    }

    @Test
    fun anExpressionOfTheListOpensOnItsOwnFlashCard() {
        val dashboard = annasDashboard()
        tap(dashboard.practiceTab().page("Words", "Travel").requireView(), "Travel")
        val list = expressionList(started(dashboard, ExpressionListActivity::class.java), "gate")
        // Taps the row itself, not its star.
        tap(list.binding.expressionItems, "gate")

        // The card shows the one expression with its audio; its favourite mark stays on the list's row.
        val host = list.requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Polls until the host's top fragment is the flash card bottom sheet showing the tapped
        // expression.
        idleUntil { (host.childFragmentManager.fragments.lastOrNull() as? FlashCardBottomSheetFragment)?.view?.let { "gate" in texts(it) } == true }
        val card = host.childFragmentManager.fragments.last().requireView()
        // The card shows only the expression and an audio duration of "0:00".
        assertEquals(listOf("gate", "0:00"), texts(card))
        assertEquals(View.GONE, card.findViewById<View>(R.id.favourite_button).visibility)
    }

    @Test
    fun theGrammarAndConversationPagesOpenTheirLessons() {
        val dashboard = annasDashboard()
        val practice = dashboard.practiceTab()

        val grammar = practice.page("Grammar", "Present simple")
        // The grammar page holds a level header and two lessons.
        assertEquals(listOf("Current level", "Past simple", "Present simple"), texts(grammar.requireView()))
        tap(grammar.requireView(), "Present simple")
        val lesson = LessonActivityArgs.fromBundle(started(dashboard, LessonActivity::class.java).extras!!).lessonArguments
        // Tapping the second grammar lesson starts lesson 2002 as a grammar lesson.
        assertEquals(2002L, lesson.lessonId)
        assertEquals(LessonType.GRAMMAR, lesson.lessonType)

        // The conversations under the title of their lesson group.
        val conversation = practice.page("Conversation", "Small talk")
        // Conversation lessons are listed under the title of their lesson group.
        assertEquals(listOf("Current level", "At the airport", "Small talk"), texts(conversation.requireView()))
        tap(conversation.requireView(), "Small talk")
        val chat = LessonActivityArgs.fromBundle(started(dashboard, LessonActivity::class.java).extras!!).lessonArguments
        // The conversation opens the same chat-bot lesson, 2001, that the Learn tab starts.
        assertEquals(2001L, chat.lessonId)
        assertEquals(LessonType.CHAT_BOT, chat.lessonType)
    }

    @Test
    fun lockedPracticeOfAFreeUserOpensTheSales() {
        val dashboard = trialDashboard()
        val practice = dashboard.practiceTab()
        // Both locked paths must land on the same locked-content sales destination.
        val sales = ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT))

        // A Pro grammar lesson.
        tap(practice.page("Grammar", "Akkusativ").requireView(), "Akkusativ")
        // Tapping the locked grammar lesson starts the shop directly from the dashboard.
        assertEquals(sales, started(dashboard, ShopActivity::class.java).extras!!.getParcelable<ShopActivityStartDestination>("startDestination"))

        // The lessons made of expressions.
        tap(practice.page("Words", "Reisen").requireView(), "Reisen")
        // The category list itself still opens for the trial user.
        val list = expressionList(started(dashboard, ExpressionListActivity::class.java), "der Bahnhof")
        tap(list.requireView(), "Practise this category")
        // Only practising the category is locked: the shop is started from the list's own
        // activity.
        assertEquals(sales, started(list.requireActivity(), ShopActivity::class.java).extras!!.getParcelable<ShopActivityStartDestination>("startDestination"))
    }
}
