/*
 * Shows the study plan that closes onboarding and turns the plan view model's actions into
 * navigation. onCreate hands the lesson type from the arguments to the view model. Once the view
 * exists, two lifecycle-bound collectors run: one refills the topic list from each level info and
 * fades it in, and the other opens the intro lesson, the shop or the next onboarding step. The
 * lesson and the shop report back through activity-result launchers registered as fields, and
 * these call the same view model.
 */
package com.belriria.student.feature.onboarding.study_plan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ItemTypeRegistry
import app.lesson3.LessonActivityArgs
import app.onboarding.OnboardingViewModel
import app.subscription2.StudyPlanAction
import app.subscription2.StudyPlanView
import binding.FragmentStudyPlanBinding
import binding.ItemStudyPlanBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.belriria.student.model.core.LessonType
import common.PreferenceStore
import kotlinx.coroutines.flow.filterNotNull
import launcher.LifecycleLauncher
import level.LevelInfo
import onboarding.OnboardingActivityHelper
import recycler.BindingAdapter
import recycler.BindingListAdapter

/**
 * The study plan at the end of onboarding: it starts the intro lesson the story intro named, and
 * once the user's level is known it shows the level's topics; its start button then leads on as
 * the view model decides, to the sales screen for a user without Pro. The intro lesson and the
 * sales screen report back when they close.
 */
class StudyPlanFragment : BaseFragment() {

    /**
     * Must be set before onCreate, which already calls it; the base fragment sees it as viewModel.
     */
    lateinit var studyPlanViewModel: StudyPlanView

    /**
     * The onboarding screen's view model, which decides where a finished onboarding goes.
     */
    lateinit var onboardingViewModel: OnboardingViewModel

    lateinit var preferenceStore: PreferenceStore

    override val viewModel get() = studyPlanViewModel

    /**
     * Set only between onCreateView and onDestroyView; the !! reads below assume a live view and
     * would throw outside that window.
     */
    private var currentBinding: FragmentStudyPlanBinding? = null

    // The intro lesson answers with the level a placement test recommends; the onboarding lesson
    // and a cancelled lesson with none.
    private val introLesson = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.takeIf { result.resultCode == Activity.RESULT_OK && it.hasExtra(LevelChooserFragment.RECOMMENDED_LEVEL) }
        // A placement test closing with RECOMMENDED_LEVEL 3 reports 3; a cancelled lesson, or one
        // without the extra, reports null, so the 0 default is never read.
        studyPlanViewModel.onLessonFinished(data?.getIntExtra(LevelChooserFragment.RECOMMENDED_LEVEL, 0))
    }

    /**
     * Every close of the shop, bought or not, is reported the same way; its result code is
     * ignored.
     */
    private val sales = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { studyPlanViewModel.onSalesClosed() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view; a missing lessonType argument throws
        // here.
        @Suppress("DEPRECATION")
        studyPlanViewModel.setLessonType(requireArguments().getParcelable<LessonType>("lessonType")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_study_plan, container, false)
        currentBinding!!.setViewModel(studyPlanViewModel)
        // Ties the binding's observed data to the view's lifecycle, so updates stop when the view
        // goes.
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view while the fragment itself may live on, for example in the
        // back stack.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every topic uses the item_study_plan layout, filled by bindTopic.
        val topics = BindingAdapter(ItemTypeRegistry<LevelInfo.Topic>(), { parent, _ ->
            BindingListAdapter<LevelInfo.Topic>(parent, R.layout.item_study_plan, { topic -> bindTopic(topic) })
        })
        currentBinding!!.studyPlanItems.layoutManager = LinearLayoutManager(requireContext())
        currentBinding!!.studyPlanItems.adapter = topics
        LifecycleLauncher.launch(this) {
            // Null infos are skipped; each other one replaces the whole list and replays the fade.
            studyPlanViewModel.levelInfo.filterNotNull().collect { info ->
                topics.submitList(info.topics)
                animatePlan()
            }
        }
        LifecycleLauncher.launch(this) {
            studyPlanViewModel.actions.collect { action ->
                when (action) {
                    is StudyPlanAction.StartLesson -> openIntroLesson(action.arguments)
                    is StudyPlanAction.StartPlacementTest -> openIntroLesson(action.arguments)
                    is StudyPlanAction.ShowSales -> sales.launch(
                        OnboardingActivityHelper().createShopIntent(requireContext(), ShopActivityStartDestination.Sales(action.mode))
                    )
                    // Replaying the fade makes onAnimationFinished run again at its end.
                    StudyPlanAction.AnimationRestarted -> animatePlan()
                    // No time-traveller screen is in the tree: the onboarding screen decides.
                    StudyPlanAction.Default, StudyPlanAction.UnknownTimeTraveller -> onboardingViewModel.onNavigateForward()
                }
            }
        }
    }

    /**
     * The lesson arguments travel as the lesson activity's extras; whichever action started the
     * lesson, its result comes to introLesson.
     */
    private fun openIntroLesson(arguments: LessonArguments) = introLesson.launch(
        Intent(requireContext(), LessonActivity::class.java).putExtras(LessonActivityArgs(arguments).toBundle())
    )

    /**
     * Fades the plan in; the start button shows once it is in.
     */
    private fun animatePlan() {
        val items = currentBinding!!.studyPlanItems
        // Reset to transparent first, so a replay starts from nothing even when the list is
        // already shown.
        items.alpha = 0F
        // withEndAction runs only when the fade ends normally, not when it is cancelled.
        items.animate().alpha(1F).withEndAction { studyPlanViewModel.onAnimationFinished() }
    }

    private fun ViewDataBinding.bindTopic(topic: LevelInfo.Topic) {
        val row = this as ItemStudyPlanBinding
        studyPlanViewModel.currentLevel.value?.levelChooserIconId?.let { row.icon.setImageResource(it) }
        // The number is the topic's position in the current level info plus one: the third topic
        // gets 3. levelInfo is not null here, since rows come only from a non-null one.
        row.title.text = root.context.getString(R.string.study_plan_topic_title, studyPlanViewModel.levelInfo.value!!.topics.indexOf(topic) + 1)
        row.description.text = root.context.getString(R.string.study_plan_topic_description, topic.completedLessons, topic.totalLessons)
    }
}
