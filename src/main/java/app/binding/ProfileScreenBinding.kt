/*
 * Binds a profile screen's view tree to a ProfileViewModel. The constructor maps the inflated
 * layout into a 27-slot array, and init wires nine included child bindings and three click
 * listeners. executeBindings pushes view model values into the views and the children. Each
 * StateFlow read is registered under a local field id, and an emission comes back through
 * onFieldChange, which sets one bit in mDirtyFlags. The next executeBindings pass runs only the
 * blocks whose mask shares a bit with the snapshot; every flow block's mask contains 0x40000
 * (setViewModel) and 0x80000 (invalidateAll), and 0x80000 alone also drives the one-time setup.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.ui.callbacks.ItemClickListener
import adapters.BindingAdapters
import com.application.xeropan.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.robinhood.ticker.TickerView
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import common.Resource
import notification2.SimpleDropdownNotification
import profile.ProfileStatType
import profile.ProfileViewModel
import stats.LearningStats

/**
 * Fills the superclass's view and child-binding fields from fixed slots of the mapped array. Each
 * cast must match what mapBindings stored in that slot, so a change to the layout's includes or
 * ids means updating these slot numbers and the tables in the companion object together.
 */
class ProfileScreenBinding
private constructor(bindingComponent: DataBindingComponent?,root: View,bindings: Array<out Any?>)
    : databinding.FragmentProfileBinding(
    bindingComponent,
    root,
    bindings[14] as ItemLearningProgressBinding,
    bindings[17] as AppBarLayout,
    bindings[15] as ItemSupportBinding,
    bindings[5] as TickerView,
    bindings[10] as ItemSelectableBinding,
    bindings[11] as ItemSelectableBinding,
    bindings[3] as View,
    bindings[16] as ItemSupportBinding,
    bindings[7] as ConstraintLayout,
    bindings[6] as TextView,
    bindings[8] as DropdownNotificationHudBinding,
    bindings[1] as ConstraintLayout,
    bindings[19] as NestedScrollView,
    bindings[12] as ItemLearningProgressBinding,
    bindings[13] as ItemLearningProgressBinding,
    bindings[18] as MaterialToolbar,
    bindings[9] as UserInfoHeaderBinding,
    bindings[4] as TextView
) , ItemClickListener.ItemClickCallback {

    // Public entry point. mapBindings walks the root once and fills 27 slots, using sIncludes for
    // included layouts and sViewsWithIds for id-only views; the private constructor then casts
    // them.
    constructor(bindingComponent: DataBindingComponent?,root: View)
        : this (bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds))

    // Bit set of pending updates: 0x1 to 0x10000 belong to local field ids 0 to 16, 0x20000 to id
    // 17, 0x40000 to the view model and 0x80000 to a full invalidation. It starts as -1, all bits
    // set, until init calls invalidateAll.
    private var mDirtyFlags: Long = -1

    private val mboundView2: ConstraintLayout
    private val mboundView0: CoordinatorLayout

    // Each listener is built with a number that matches a case in onItemClick: 1 certificates, 2
    // leaderboard, 3 leave review.
    private val certificatesClickListener: View.OnClickListener
    private val leaderboardClickListener: View.OnClickListener
    private val leaveReviewClickListener: View.OnClickListener

    init {
        // Clears the tag that mapBindings used to find this view; the other tag resets below do
        // the same for the remaining bound views.
        mboundView0 = bindings[0] as CoordinatorLayout
        mboundView0.tag = null
        mboundView2 = bindings[2] as ConstraintLayout
        mboundView2.tag = null
        // Registering each include as a contained binding makes the child's rebind requests go
        // through this binding.
        setContainedBinding(statsHeader)
        setContainedBinding(certificatesItem)
        collectedXpTicker.tag = null
        setContainedBinding(progressItem)
        setContainedBinding(leaveReviewTitleItem)
        headerGradientBg.tag = null
        setContainedBinding(leaderboardItem)
        leaveReviewButton.tag = null
        currentLevelHeader.tag = null
        setContainedBinding(dropdownNotificationHud)
        languageHeaderText.tag = null
        setContainedBinding(starsItem)
        setContainedBinding(streakItem)
        setContainedBinding(userInfoHeader)
        fullNameText.tag = null
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this)

        certificatesClickListener = ItemClickListener(this, 1)
        leaderboardClickListener = ItemClickListener(this, 2)
        leaveReviewClickListener = ItemClickListener(this, 3)
        // Must follow the listener assignments, because the first pass attaches those listeners
        // under the 0x80000 bit that invalidateAll sets.
        invalidateAll()
    }

    // Checks this binding's own flags under the lock first, then asks each included binding in
    // turn; the first true ends the check.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (dropdownNotificationHud.hasPendingBindings()) {
            return true
        }
        if (userInfoHeader.hasPendingBindings()) {
            return true
        }
        if (progressItem.hasPendingBindings()) {
            return true
        }
        if (leaveReviewTitleItem.hasPendingBindings()) {
            return true
        }
        if (starsItem.hasPendingBindings()) {
            return true
        }
        if (streakItem.hasPendingBindings()) {
            return true
        }
        if (statsHeader.hasPendingBindings()) {
            return true
        }
        if (certificatesItem.hasPendingBindings()) {
            return true
        }
        if (leaderboardItem.hasPendingBindings()) {
            return true
        }
        return false
    }

    // Replaces the dirty bits with 0x80000 rather than adding to them. Every block in
    // executeBindings tests a mask that contains this bit, so the next pass rereads every flow and
    // reruns setup. The children are invalidated too, then one rebind is requested.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80000L
        }
        dropdownNotificationHud.invalidateAll()
        userInfoHeader.invalidateAll()
        progressItem.invalidateAll()
        leaveReviewTitleItem.invalidateAll()
        starsItem.invalidateAll()
        streakItem.invalidateAll()
        statsHeader.invalidateAll()
        certificatesItem.invalidateAll()
        leaderboardItem.invalidateAll()
        requestRebind()
    }
    
    // Passes the owner on to every included binding. The library uses this owner to collect the
    // StateFlows registered in executeBindings, so they are not observed until an owner is set.
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        dropdownNotificationHud.setLifecycleOwner(lifecycleOwner)
        userInfoHeader.setLifecycleOwner(lifecycleOwner)
        progressItem.setLifecycleOwner(lifecycleOwner)
        leaveReviewTitleItem.setLifecycleOwner(lifecycleOwner)
        starsItem.setLifecycleOwner(lifecycleOwner)
        streakItem.setLifecycleOwner(lifecycleOwner)
        statsHeader.setLifecycleOwner(lifecycleOwner)
        certificatesItem.setLifecycleOwner(lifecycleOwner)
        leaderboardItem.setLifecycleOwner(lifecycleOwner)
    }

    // Accepts no variable by id and returns false for every call; the view model reaches this
    // binding only through setViewModel.
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return false
    }

    // Stores the model and marks bit 0x40000, so every flow block rereads from the new model and
    // re-registers against its flows. It then notifies property observers and schedules a rebind.
    // With a null model, every read yields null, 0 or false.
    override fun setViewModel(viewModel: ProfileViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40000L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    // Called when a flow registered under localFieldId emits; returning true makes the library
    // schedule a rebind. Each case sets bit 1 shl localFieldId and accepts only fieldId 0. For
    // example, when the user flow registered as id 3 emits, onChangePoints sets 0x8, and the next
    // pass updates only blocks whose mask includes 0x8. Unknown ids return false.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0  -> {
                return onChangeStatsHeader(fieldId)
            }
            1  -> {
                return onChangeFullName(fieldId)
            }
            2  -> {
                return onChangeSubscriptionInfo(fieldId)
            }
            3  -> {
                return onChangePoints(fieldId)
            }
            4  -> {
                return onChangeTargetLanguage(fieldId)
            }
            5  -> {
                return onChangeProgressValue(fieldId)
            }
            6  -> {
                return onChangeProgressHeader(fieldId)
            }
            7  -> {
                return onChangeCurrentLevel(fieldId)
            }
            8  -> {
                return onChangeStreakValue(fieldId)
            }
            9  -> {
                return onChangeUserInfo(fieldId)
            }
            10  -> {
                return onChangeLanguageHeader(fieldId)
            }
            11  -> {
                return onChangeTopBanner(fieldId)
            }
            12  -> {
                return onChangeBadgeLayout(fieldId)
            }
            13  -> {
                return onChangeAdminFlag(fieldId)
            }
            14  -> {
                return onChangeLeaveReviewIcon(fieldId)
            }
            15  -> {
                return onChangeUserLevel(fieldId)
            }
            16  -> {
                return onChangeLeaveReviewTitle(fieldId)
            }
            17  -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20000L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    fun onChangeStatsHeader(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    // Bit 0x2 belongs to the flow registered as id 1, statsLoading, and drives the loading state
    // of the three stat items.
    fun onChangeFullName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    // Bit 0x4 belongs to id 2, the dropdownNotification flow, and drives the notification hud.
    fun onChangeSubscriptionInfo(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    // Bit 0x8 belongs to id 3, the user flow, and drives the ticker, illustration, level header,
    // level and name.
    fun onChangePoints(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onChangeTargetLanguage(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    // Bit 0x20 belongs to id 5, the learningStats flow, and drives the stats of the three stat
    // items.
    fun onChangeProgressValue(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    fun onChangeProgressHeader(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    // Bit 0x80 belongs to id 7, the progress flow, and drives progressItem.
    fun onChangeCurrentLevel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    // Bit 0x100 belongs to id 8, the showOldLevel flow, and drives the level badge visibility.
    fun onChangeStreakValue(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    fun onChangeUserInfo(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    fun onChangeLanguageHeader(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    fun onChangeTopBanner(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    fun onChangeBadgeLayout(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    // Bit 0x2000 belongs to id 13, the showMissingFeatures flow, and drives the visibility of the
    // certificates and leaderboard items.
    fun onChangeAdminFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    fun onChangeLeaveReviewIcon(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    // Bit 0x8000 belongs to id 15, the oldUser flow, and drives the previous level in the user
    // header.
    fun onChangeUserLevel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
            return true
        }
        return false
    }

    // Bit 0x10000 belongs to id 16, the leaveReviewTitle flow, and drives leaveReviewTitleItem.
    fun onChangeLeaveReviewTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
            return true
        }
        return false
    }

    // Dispatches clicks by listener number. A click is dropped when no view model is set, and
    // numbers other than 1 to 3 do nothing.
    override fun onItemClick(viewId: Int) {
        when(viewId) {
            1 -> {
                viewModel?.onCertificatesMissingFeatureClick()
            }
            2 -> {
                viewModel?.onLeaderboardMissingFeatureClick()
            }
            3 -> {
                viewModel?.onLeaveReviewClick()
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Snapshots and clears the flags in one locked step. A change that arrives while views are
        // being updated sets a fresh bit and leads to another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        val currentViewModel = viewModel
        // Defaults for skipped blocks or a null model. Each push below is gated by the same mask
        // as its read, so a default is never pushed over a value that was not reread.
        var drawable: Drawable? = null
        var statsLoadingValue: Boolean? = null
        var dropdownNotificationValue: SimpleDropdownNotification? = null
        var userValue: User? = null
        var targetLanguage: TargetLanguage? = null
        var points = 0
        var level = 0
        var learningStatsValue: LearningStats? = null
        var progressValue: Resource<Int>? = null
        var menuItemsVisible = false
        var leaveReviewTitleValue: Resource<String>? = null
        var fullName: String? = null
        var levelBadgeVisibleValue: Boolean? = null
        var previousLevel = 0

        // This mask is the union of every flow mask tested inside, so no flow is touched when none
        // of those bits is set.
        if ((dirtyFlags and 0xda1aeL) != 0L) {
            if ((dirtyFlags and 0xc0002L) != 0L) {
                val statsLoadingFlow = currentViewModel?.statsLoading
                // Re-registers field 1 against the current model's flow, so switching models moves
                // the listener; a null flow drops the registration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, statsLoadingFlow)
                statsLoadingValue = statsLoadingFlow?.value
            }
            if ((dirtyFlags and 0xc0004L) != 0L) {
                val dropdownNotificationFlow = currentViewModel?.dropdownNotification
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, dropdownNotificationFlow)
                dropdownNotificationValue = dropdownNotificationFlow?.value
            }
            if ((dirtyFlags and 0xc0008L) != 0L) {
                val userFlow = currentViewModel?.user
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, userFlow)
                userValue = userFlow?.value
                // One user emission supplies name, target language, points and level. A null user
                // gives a null name and language and 0 for points and level.
                fullName = userValue?.fullName
                targetLanguage = userValue?.targetLanguage
                val userLevel = userValue?.level
                points = userLevel?.points ?: 0
                level = userLevel?.level ?: 0
            }
            if ((dirtyFlags and 0xc0020L) != 0L) {
                val learningStatsFlow = currentViewModel?.learningStats
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, learningStatsFlow)
                learningStatsValue = learningStatsFlow?.value
            }
            if ((dirtyFlags and 0xc0080L) != 0L) {
                val progressFlow = currentViewModel?.progress
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, progressFlow)
                progressValue = progressFlow?.value
            }
            if ((dirtyFlags and 0xc0100L) != 0L) {
                val levelBadgeVisibleFlow = currentViewModel?.showOldLevel
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, levelBadgeVisibleFlow)
                levelBadgeVisibleValue = levelBadgeVisibleFlow?.value
            }
            if ((dirtyFlags and 0xc2000L) != 0L) {
                val menuItemsVisibleFlow = currentViewModel?.showMissingFeatures
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, menuItemsVisibleFlow)
                // safeUnbox turns a null value into false, which hides both menu items below.
                menuItemsVisible = safeUnbox(menuItemsVisibleFlow?.value)
            }
            if ((dirtyFlags and 0xc8000L) != 0L) {
                val previousUserFlow = currentViewModel?.oldUser
                ViewDataBindingKtx.updateStateFlowRegistration(this, 15, previousUserFlow)
                // A missing old user or level gives 0.
                previousLevel = previousUserFlow?.value?.level?.level ?: 0
            }
            if ((dirtyFlags and 0xd0000L) != 0L) {
                val leaveReviewTitleFlow = currentViewModel?.leaveReviewTitle
                ViewDataBindingKtx.updateStateFlowRegistration(this, 16, leaveReviewTitleFlow)
                leaveReviewTitleValue = leaveReviewTitleFlow?.value
            }
        }

        // Runs only after invalidateAll. It sets the fixed stat types, the titles from resources
        // and the click listeners, none of which depend on a flow.
        if ((dirtyFlags and 0x80000L) != 0L) {
            statsHeader.setType(ProfileStatType.TIME_SPENT_IN_APP)
            certificatesItem.root.setOnClickListener(certificatesClickListener)
            certificatesItem.setTitle(root.resources.getString(R.string.profile_certificates))
            leaderboardItem.root.setOnClickListener(leaderboardClickListener)
            leaderboardItem.setTitle(root.resources.getString(R.string.profile_leaderboard))
            leaveReviewButton.setOnClickListener(leaveReviewClickListener)
            starsItem.setType(ProfileStatType.STARS)
            streakItem.setType(ProfileStatType.STREAK)
        }
        // The same loading value goes to the header and both stat items, so all three show loading
        // together.
        if ((dirtyFlags and 0xc0002L) != 0L) {
            statsHeader.setLoading(statsLoadingValue)
            starsItem.setLoading(statsLoadingValue)
            streakItem.setLoading(statsLoadingValue)
        }
        if ((dirtyFlags and 0xc0020L) != 0L) {
            statsHeader.setStats(learningStatsValue)
            starsItem.setStats(learningStatsValue)
            streakItem.setStats(learningStatsValue)
        }
        if ((dirtyFlags and 0xc2000L) != 0L) {
            BindingAdapters.setVisibleIf(certificatesItem.root, menuItemsVisible)
            BindingAdapters.setVisibleIf(leaderboardItem.root, menuItemsVisible)
        }
        if ((dirtyFlags and 0xc0008L) != 0L) {
            val ticker = collectedXpTicker
            // The first value is shown without animation
            if (ticker.text == null) {
                ticker.setAnimationDuration(0L)
            }
            // Formats collected_xp with points; for example, 120 points shows 120 in the string.
            // The duration is set to 500 ms afterwards, so later changes animate.
            ticker.text = ticker.context.getString(R.string.collected_xp, points)
            ticker.setAnimationDuration(500L)

            val illustrationView = headerGradientBg
            // Only the EN, DE, ES and FR parent languages have an illustration. Any other value,
            // or a null user, leaves drawable null, and the background is cleared.
            val illustrationRes = when (targetLanguage?.parentLanguageRes) {
                LanguageRes.EN -> R.drawable.ic_profile_city_illustration_en
                LanguageRes.DE -> R.drawable.ic_profile_city_illustration_de
                LanguageRes.ES -> R.drawable.ic_profile_city_illustration_es
                LanguageRes.FR -> R.drawable.ic_profile_city_illustration_fr
                else -> null
            }
            if (illustrationRes != null) {
                drawable = ContextCompat.getDrawable(illustrationView.context, illustrationRes)
            }
            illustrationView.background = drawable

            val levelHeader = currentLevelHeader
            // A user flagged as a public administration member gets the module title; a null user,
            // or any other user, gets the current level header.
            levelHeader.text = levelHeader.context.getString(
                if (userValue != null && userValue.isPublicAdministrationMember) R.string.profile_current_module_title
                else R.string.current_level_header
            )
            // Receives 0 when the user or its level is missing.
            userInfoHeader.setLevel(level)
            // TextViewBindingAdapter skips the update when the new text equals the current text,
            // and a null name clears the view.
            TextViewBindingAdapter.setText(fullNameText, fullName)
        }
        if ((dirtyFlags and 0xc0080L) != 0L) {
            progressItem.setValue(progressValue)
        }
        if ((dirtyFlags and 0xd0000L) != 0L) {
            leaveReviewTitleItem.setValue(leaveReviewTitleValue)
        }
        if ((dirtyFlags and 0xc0004L) != 0L) {
            dropdownNotificationHud.setNotification(dropdownNotificationValue)
        }
        // Previous level and badge visibility come from separate flows, so each one updates
        // userInfoHeader without rereading the user.
        if ((dirtyFlags and 0xc8000L) != 0L) {
            userInfoHeader.setPreviousLevel(previousLevel)
        }
        if ((dirtyFlags and 0xc0100L) != 0L) {
            userInfoHeader.setLevelBadgeVisible(levelBadgeVisibleValue)
        }
        // Children run their own pending bindings now, after receiving the values above, so the
        // whole tree is current when this call returns.
        executeBindingsOn(dropdownNotificationHud)
        executeBindingsOn(userInfoHeader)
        executeBindingsOn(progressItem)
        executeBindingsOn(leaveReviewTitleItem)
        executeBindingsOn(starsItem)
        executeBindingsOn(streakItem)
        executeBindingsOn(statsHeader)
        executeBindingsOn(certificatesItem)
        executeBindingsOn(leaderboardItem)
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?

        init {
            // 27 slots in all: 0 to 7 for this layout's tagged views, 8 to 16 for included layouts
            // and 17 to 26 for views that have only ids.
            sIncludes = ViewDataBinding.IncludedLayouts(27)
            val includes = arrayOf("dropdown_notification_hud")
            // The container in slot 1 holds one include, the notification hud, which is stored in
            // slot 8.
            sIncludes.setIncludes(1, includes, intArrayOf(8), intArrayOf(R.layout.dropdown_notification_hud))
            val includesOther = arrayOf("user_info_header", "item_selectable", "item_selectable", "item_learning_progress", "item_learning_progress", "item_learning_progress",
                    "item_support", "item_support")
            // The container in slot 2 holds the other eight includes, stored in slots 9 to 16 in
            // this order. The two item_selectable includes land in 10 and 11, the three
            // item_learning_progress ones in 12 to 14, and the two item_support ones in 15 and 16.
            sIncludes.setIncludes(2, includesOther, intArrayOf(9, 10, 11, 12, 13, 14, 15, 16),
                    intArrayOf(R.layout.user_info_header
                            ,R.layout.item_selectable
                            ,R.layout.item_selectable
                            ,R.layout.item_learning_progress
                            ,R.layout.item_learning_progress
                            ,R.layout.item_learning_progress
                            ,R.layout.item_support
                            ,R.layout.item_support))

            // Views with an id but no binding expression, mapped to slots 17 to 26; the
            // constructor passes slots 17 to 19 on to the superclass.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.appbar_layout, 17)
            sViewsWithIds.put(R.id.toolbar, 18)
            sViewsWithIds.put(R.id.scroll_container, 19)
            sViewsWithIds.put(R.id.header_gradient_bg, 20)
            sViewsWithIds.put(R.id.language_header, 21)
            sViewsWithIds.put(R.id.progress_header, 22)
            sViewsWithIds.put(R.id.inner_shadow, 23)
            sViewsWithIds.put(R.id.inner_bg, 24)
            sViewsWithIds.put(R.id.leave_review_title, 25)
            sViewsWithIds.put(R.id.leave_review_icon, 26)
        }
    }
}
