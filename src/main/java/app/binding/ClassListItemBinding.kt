/*
 * Binds a classroom entry to a class-list row: title, subtitle and icon come from the item's name,
 * description and target language, and its classroom status goes to an included assignment-tag
 * binding. setVariable stores the item and sets a dirty bit, and executeBindings later takes and
 * clears the bits under the lock, copies the fields into the views and finally runs the included
 * binding. Invalidation, pending checks and the lifecycle owner are passed down to that included
 * binding, whose own changes come back through onFieldChange.
 */
package app.binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import classroom.ClassroomStatus
import com.application.xeropan.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.belriria.student.feature.classroom.class_list.ClassroomClassListItem
import com.belriria.student.model.core.TargetLanguage

public class ClassListItemBinding private constructor (
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : ItemClassroomClassBinding(bindingComponent, root,
      bindings[5] as ItemAssignmentTagBinding,
      bindings[4] as ShapeableImageView,
      bindings[2] as MaterialTextView,
      bindings[3] as MaterialTextView
) {
  /**
   * Dirty bits: 0x1 means the included tag binding changed, 0x2 means a new item was set, and 0x4
   * means a full rebind.
   */
  private var mDirtyFlags: Long = -1L

  private val mboundView0: ConstraintLayout

  private val mboundView1: ConstraintLayout

  /**
   * mapBindings fills six slots: 0 and 1 are the two layouts, 2 and 3 the text views, 4 the icon
   * and 5 the included tag binding.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds))
  init {
    setContainedBinding(this.assignmentTag)
    this.icon.tag = null
    this.mboundView0 = bindings[0] as ConstraintLayout
    this.mboundView0.tag = null
    this.mboundView1 = bindings[1] as ConstraintLayout
    this.mboundView1.tag = null
    this.title.tag = null
    this.subtitle.tag = null
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (assignmentTag.hasPendingBindings()) {
      return true
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Overwrites the bits instead of OR-ing them; 0x4 alone passes every 0x6 check in
      // executeBindings.
      mDirtyFlags = 0x4L
    }
    assignmentTag.invalidateAll()
    requestRebind()
  }

  override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeAssignmentTag(`object` as ItemAssignmentTagBinding?, fieldId)
      }
    }
    return false
  }

  private fun onChangeAssignmentTag(AssignmentTag: ItemAssignmentTagBinding?, fieldId: Int): Boolean {
    // field id 0 stands for a change of the whole included binding
    when (fieldId) {
      0 -> {
        synchronized(this) {
          // Only 0x1 is set, which the 0x6 checks ignore, so a tag change reruns just the included
          // binding and leaves the row's own views alone.
          mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    assignmentTag.setLifecycleOwner(lifecycleOwner)
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Whatever variableId is passed, the value is stored as the item and true is returned; a value
    // of another type fails the cast.
    this.mItem = variable as ClassroomClassListItem.ClassroomItem?
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(26)
    requestRebind()
    return true
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    var itemAssignmentTag: ClassroomStatus? = null
    var itemTitle: String? = null
    var itemSubtitle: String? = null
    var itemLanguage: TargetLanguage? = null
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val Item = mItem

    // Example: after setVariable the bits are 0x2, and 0x2 and 0x6 is nonzero, so the fields are
    // read; with only 0x1 set they are not.
    if ((dirtyFlags and 0x6L) != 0L) {


      // With a null item every local stays null, so the tag and both texts get null and the icon
      // keeps the image it already had.
      if (Item != null) {
        // read item.name
        itemTitle = Item.name
        // read item.classroomStatus
        itemAssignmentTag = Item.classroomStatus
        // read item.description
        itemSubtitle = Item.description
        // read item.targetLanguage
        itemLanguage = Item.targetLanguage
      }
    }
    if ((dirtyFlags and 0x6L) != 0L) {

      this.assignmentTag.setItem(itemAssignmentTag)
      if (itemLanguage != null) {
        // read item.targetLanguage.parentLanguageRes.imageResId
        this.icon.setImageResource(itemLanguage.parentLanguageRes.imageResId)
      }
      BindingAdapters.setText(this.title, itemTitle)
      BindingAdapters.setText(this.subtitle, itemSubtitle)
    }
    // Runs after setItem above, so the new status reaches the included views in the same pass.
    executeBindingsOn(assignmentTag)
  }
  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts?
    private val sViewsWithIds: SparseIntArray?
    init {
        val includes = ViewDataBinding.IncludedLayouts(6)
            val includedLayouts = arrayOf("item_assignment_tag")
            includes.setIncludes(1, includedLayouts, intArrayOf(5), intArrayOf(R.layout.item_assignment_tag))
        sIncludes = includes
        sViewsWithIds = null
    }
  }
}
