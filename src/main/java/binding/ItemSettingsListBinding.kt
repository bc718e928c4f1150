/*
 * Binds one settings row to a SettingsItem: executeBindings sets the title and its colour, fills
 * or hides the description, and picks which of arrow, check mark and switch to show from the
 * item's actionType. The item comes from BindingListAdapter through setVariable, which sets dirty
 * bit 0x1; invalidateAll sets 0x2. isSelected reads the on/off or checked flag of the item
 * subtypes that have one and feeds both the check mark and the switch.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.settings.items.ActionType
import app.settings.items.SettingStyle
import app.settings.items.SettingsItem
import com.application.xeropan.R
import com.google.android.material.materialswitch.MaterialSwitch
import recycler.BindingListAdapter

/**
 * Binding of item_settings_list, one settings row: title, optional description, and the arrow,
 * check mark or switch its ActionType asks for. Switch changes are handled by whoever builds the
 * row.
 */
class ItemSettingsListBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val settingsTitle: TextView = bindings[1] as TextView
    val settingsDescription: TextView = bindings[2] as TextView
    val settingsArrow: ImageView = bindings[3] as ImageView
    val settingsCheckMark: ImageView = bindings[4] as ImageView
    val settingsSwitch: MaterialSwitch = bindings[5] as MaterialSwitch
    /**
     * Set only by setVariable; stays null until the adapter binds the row.
     */
    private var mItem: SettingsItem? = null

    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // Rows get their item from BindingListAdapter through BR.item; nothing else is set by id.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        mItem = variable as SettingsItem?
        markDirty(0x1L)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x3L) != 0L) {
            // With no item the pass ends here and every view keeps its earlier state; the flags
            // are already cleared, so no new pass follows until a setter or invalidateAll runs.
            val item = mItem ?: return
            val context = root.context
            settingsTitle.setText(item.titleStringRes)
            // Only SettingStyle.DESTRUCTIVE gets error_500; every other style gets grey_700.
            settingsTitle.setTextColor(context.getColor(if (item.style == SettingStyle.DESTRUCTIVE) R.color.error_500 else R.color.grey_700))
            val descriptionRes = item.descStringRes
            // A null descStringRes sends false to setVisibleIf and sets the text to null;
            // otherwise the string is looked up through the row's context.
            BindingAdapters.setVisibleIf(settingsDescription, descriptionRes != null)
            settingsDescription.text = descriptionRes?.let { context.getString(it) }
            BindingAdapters.setVisibleIf(settingsArrow, item.actionType == ActionType.ARROW)
            // Both conditions must hold: a CHECK_MARK row for DarkMode with isChecked false gets
            // false, so only the chosen theme row passes true.
            BindingAdapters.setVisibleIf(settingsCheckMark, item.actionType == ActionType.CHECK_MARK && isSelected(item))
            BindingAdapters.setVisibleIf(settingsSwitch, item.actionType == ActionType.SWITCH)
            // Set on every pass whatever the actionType, so the switch's checked state follows
            // isSelected even while the switch is hidden; a change listener attached to the switch
            // is called when this changes its state.
            settingsSwitch.isChecked = isSelected(item)
        }
    }

    // The on/off state of switch rows and the checked state of the theme choices.
    private fun isSelected(item: SettingsItem): Boolean = when (item) {
        is SettingsItem.SilentMode -> item.isEnabled
        is SettingsItem.SlowAudio -> item.isEnabled
        is SettingsItem.AutomaticChatbotHelp -> item.isEnabled
        is SettingsItem.LightMode -> item.isChecked
        is SettingsItem.DarkMode -> item.isChecked
        is SettingsItem.FollowSystemDefault -> item.isChecked
        else -> false
    }

    companion object {
        /**
         * The slot numbers here must match the casts of the view properties above, e.g. slot 5 is
         * cast to MaterialSwitch.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.settings_title, 1)
            sViewsWithIds.put(R.id.settings_description, 2)
            sViewsWithIds.put(R.id.settings_arrow, 3)
            sViewsWithIds.put(R.id.settings_check_mark, 4)
            sViewsWithIds.put(R.id.settings_switch, 5)
        }
    }
}
