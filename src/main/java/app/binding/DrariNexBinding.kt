/*
 * Binds the user-progress summary screen to a UserProgressSummaryViewModel and an isSuccessful
 * flag. It writes XP, points, level text, container visibility and the continue button into views
 * found by mapBindings. Setters and StateFlow change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes the flags under the lock, re-reads just the flows
 * whose bits are set, and pushes the values into the views and the included userInfoHeader
 * binding. Every flow mask contains 0x40 (setViewModel) and 0x80 (invalidateAll), so a new view
 * model or a full invalidate refreshes all four flows.
 */
package app.binding

import app.ui.callbacks.ItemClickListener
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.application.xeropan.R
import com.belriria.student.custom_view.button.CustomButton
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.model.learning.expression.Expression
import dashboard.userprogress.SkillItem
import dashboard.userprogress.UserProgressSummaryViewModel

/**
 * Each bindings index is a slot that mapBindings filled, so these positions must match sIncludes
 * and sViewsWithIds below; for example, slot 8 is the included header binding and slot 13 the
 * skills RecyclerView.
 */
class DrariNexBinding private constructor(component: androidx.databinding.DataBindingComponent?,
        root: View,
        bindings: Array<Any?>) : FragmentUserProgressSummaryBinding(component, root, bindings[3] as TextView?, bindings[11] as LottieAnimationView?, bindings[2] as TextView?, bindings[15] as LinearLayout?, bindings[6] as ConstraintLayout?, bindings[7] as CustomButton?, bindings[13] as RecyclerView?, bindings[5] as ConstraintLayout?, bindings[4] as TextView?, bindings[8] as UserInfoHeaderBinding?), ItemClickListener.ItemClickCallback {
    /**
     * Starts fully dirty until invalidateAll() narrows it to the initial-bind bit.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Root of the layout, taken from slot 0.
     */
    private val mboundView0: ConstraintLayout
    /**
     * Slot 1 is the view that hosts the included user_info_header layout.
     */
    private val mboundView1: ConstraintLayout
    /**
     * Click listener for continueButton, built with this binding as its callback; it is attached
     * once, on the 0x80 pass of executeBindings.
     */
    private val mCallback9: View.OnClickListener

    /**
     * Allocates 17 slots, one per indexed view, covering indices 0 to 16 used below.
     */
    constructor(component: androidx.databinding.DataBindingComponent?, root: View) : this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 17, sIncludes, sViewsWithIds))

    init {
        // Each bound view's tag is reset to null once mapBindings has located it.
        collectedXpText.setTag(null)
        pointsText.setTag(null)
        expressionsContainer.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as ConstraintLayout
        mboundView1.setTag(null)
        continueButton.setTag(null)
        skillsContainer.setTag(null)
        levelUpText.setTag(null)
        // Registers the header as a child binding, so it is driven by this one.
        setContainedBinding(userInfoHeader)
        // Stores this binding on the root under R.id.dataBinding, so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this)
        mCallback9 = ItemClickListener(this, 1)
        // Runs last, so every field above is assigned before the first rebind is requested.
        invalidateAll()
    }

    override fun setLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        // Forwards the owner, so the included header observes with the same lifecycle.
        userInfoHeader.setLifecycleOwner(owner)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Returns false for every id; values arrive only through the typed setters below.
        return false
    }

    /**
     * Bit 0x20 is outside the flow guard 0xdd, so a rebind caused only by this setter skips every
     * flow read and just updates the button's enabled state through mask 0xa0.
     */
    override fun setSuccessful(successful: Boolean?) {
        this.mIsSuccessful = successful
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(32)
        requestRebind()
    }
    /**
     * Bit 0x40 is in every flow mask, so all flows are re-registered against the new model; with
     * null, every read value stays null.
     */
    override fun setViewModel(viewModel: UserProgressSummaryViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateStateFlowRegistration, and only fieldId 0 marks a
     * change; returning false for other ids leaves the flags unchanged.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeUserState(fieldId)
            1 -> return onChangeExpressionsState(fieldId)
            2 -> return onChangeSkillsState(fieldId)
            3 -> return onChangeLevelState(fieldId)
            4 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }
    fun onChangeExpressionsState(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }
    /**
     * Handles slot 0, which executeBindings registers on learnedExpressions, so its 0x1 bit feeds
     * the expressions mask 0xc1.
     */
    fun onChangeUserState(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }
    /**
     * Handles slot 3, registered on resultSummary; bit 0x8 feeds mask 0xc8 for the XP, points and
     * level views.
     */
    fun onChangeLevelState(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }
    /**
     * Handles slot 2, registered on skillItems; bit 0x4 feeds mask 0xc4.
     */
    fun onChangeSkillsState(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }
    /**
     * Position is ignored, and without a view model the click does nothing.
     */
    override fun onItemClick(position: Int) {
        // localize variables for thread safety
        val viewModel = mViewModel
        if (viewModel != null) {

            viewModel.onPrimaryButtonClicked()
        }
    }

    override fun executeBindings() {
        // Copies the flags and clears them in one locked step, so bits set during this pass go
        // into the next rebind instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // localize variables for thread safety
        val isSuccessful = mIsSuccessful
        // A null flag unboxes to false, so the button stays disabled until setSuccessful(true).
        val isSuccessfulUnboxed: Boolean = safeUnbox(isSuccessful)
        val viewModel = mViewModel
        var expressions: List<Expression>? = null
        var skills: List<SkillItem>? = null
        var summary: LessonResultSummary? = null
        var level = 0
        var points = 0
        var oldLevel: Int? = null
        var successfulState: Boolean? = null
        // 0xdd is the union of the four flow masks below, so the flows are read only if at least
        // one of them is dirty.
        if (dirtyFlags and 0xddL != 0L) {
            if (dirtyFlags and 0xc1L != 0L) {
                val expressionsFlow = viewModel?.learnedExpressions
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, expressionsFlow)
                expressions = expressionsFlow?.value
            }
            if (dirtyFlags and 0xc4L != 0L) {
                val skillsFlow = viewModel?.skillItems
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, skillsFlow)
                skills = skillsFlow?.value
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val summaryFlow = viewModel?.resultSummary
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, summaryFlow)
                summary = summaryFlow?.value
                // Without a user level, level stays 0, points stays 0 and oldLevel stays null.
                val userLevel = summary?.user?.level
                if (userLevel != null) {
                    level = userLevel.level
                    oldLevel = userLevel.oldLevel
                    points = userLevel.points
                }
            }
            if (dirtyFlags and 0xd0L != 0L) {
                val successfulStateFlow = viewModel?.successfulState
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, successfulStateFlow)
                successfulState = successfulStateFlow?.value
            }
        }
        // Only invalidateAll sets 0x80, so the listener is attached once per full invalidate.
        if (dirtyFlags and 0x80L != 0L) {

                    this.continueButton.setOnClickListener(mCallback9)
        }
        if (dirtyFlags and 0xa0L != 0L) {

            this.continueButton.setEnabled(isSuccessfulUnboxed)
        }
        // This runs only with a non-null summary that has a non-null user. Otherwise, the
        // views keep their current values.
        if (dirtyFlags and 0xc8L != 0L && summary?.user != null) {
            val model = summary!!
            this.collectedXpText.text = this.collectedXpText.context.getString(R.string.user_progress_summary_collected_xp, model.collectedXP.toString())
            this.pointsText.text = this.pointsText.context.getString(R.string.collected_xp, points)
            val user = model.user!!
            val levelText: String = if (user.level.isLevelUp) {
                this.levelUpText.context.getString(R.string.user_progress_summary_level_up)
            } else {
                // For example, nextLevelPoints 500 and points 420 give 80, which is formatted into
                // the still-need-XP text.
                val missingPoints = model.user!!.level.nextLevelPoints - model.user!!.level.points
                this.levelUpText.context.getString(R.string.user_progress_summary_still_need_xp, missingPoints)
            }
            this.levelUpText.text = levelText
            // The header receives level and oldLevel together here, and its own bindings run at
            // the end of this method.
            this.userInfoHeader.setLevel(level)
            this.userInfoHeader.setOldLevel(oldLevel)
        }
        // A null or empty expressions list hides the container.
        if (dirtyFlags and 0xc1L != 0L) {
            this.expressionsContainer.setVisibility(if (!expressions.isNullOrEmpty()) View.VISIBLE else View.GONE)
        }
        // A non-empty skills list shows the container, and an empty one hides it with GONE.
        if (dirtyFlags and 0xc4L != 0L) {
            this.skillsContainer.setVisibility(if (!skills!!.isEmpty()) View.VISIBLE else View.GONE)
        }
        if (dirtyFlags and 0xd0L != 0L) {

            // With no view model, successfulState stays null and null is passed on.
            this.userInfoHeader.setSuccessfulState(successfulState)
        }
        // Runs the header's pending bindings after its inputs have been set above.
        executeBindingsOn(userInfoHeader)
    }

    /**
     * Flag for invalidate needed.
     */
    override fun hasPendingBindings(): Boolean {
        // Also true while the included header has work pending, even when this binding's own flags
        // are zero.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (userInfoHeader.hasPendingBindings()) {
            return true
        }
        return false
    }
    override fun invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so the next pass rebuilds every view
            // group.
            mDirtyFlags = 0x80L
        }
        userInfoHeader.invalidateAll()
        requestRebind()
    }

    companion object {

        private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray
        init {
            // Slot 1 hosts the user_info_header include, and its binding goes to slot 8.
            sIncludes = androidx.databinding.ViewDataBinding.IncludedLayouts(17)
            sIncludes.setIncludes(1, arrayOf("user_info_header"), intArrayOf(8), intArrayOf(R.layout.user_info_header))
            sViewsWithIds = SparseIntArray()
            // These views have ids but no expressions and fill slots 9 to 16; slots 11, 13 and 15
            // are handed to the superclass constructor.
            sViewsWithIds.put(R.id.header_square_view, 9)
            sViewsWithIds.put(R.id.ambient_bubbles_view, 10)
            sViewsWithIds.put(R.id.confetti_animation_view, 11)
            sViewsWithIds.put(R.id.skills_text_view, 12)
            sViewsWithIds.put(R.id.skill_item_list, 13)
            sViewsWithIds.put(R.id.learned_expressions_header, 14)
            sViewsWithIds.put(R.id.learned_expressions, 15)
            sViewsWithIds.put(R.id.action_buttons_view, 16)

        }
    }
}
