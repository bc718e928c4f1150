/*
 * Fills an expression list's empty-state view with a title and a description chosen by the list
 * type of the bound ExpressionListItem.Empty. setVariable accepts the item only under the
 * adapter's item variable id, sets a dirty bit and requests a rebind. executeBindings later reads
 * the item's screenType and picks one of three string pairs, or the empty string resource for any
 * other type.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import listitems.ExpressionListItem
import recycler.BindingListAdapter

public class ExpressionListEmptyBinding private constructor (
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : ExpressionListEmptyBindingBase(bindingComponent, root,
      bindings[2] as TextView,
      bindings[0] as ConstraintLayout,
      bindings[1] as TextView
) {
  /**
   * Dirty bits: 0x1 means a new model was set and 0x2 a full rebind; both lead to the same update
   * in executeBindings.
   */
  private var mDirtyFlags: Long = -1L

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds))
  init {
    this.emptyDescription.tag = null
    this.layout.tag = null
    this.emptyTitle.tag = null
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    
    // No local fields are registered, so no changes are reported here; only setVariable and
    // invalidateAll mark the binding dirty.
    return false
  }


  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Any other variable id is refused with false and leaves the model and the dirty bits
    // untouched.
    if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
    this.mModel = variable as ExpressionListItem.Empty?
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(BindingListAdapter.ITEM_VARIABLE_ID)
    requestRebind()
    return true
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    var emptyDescriptionAndroidStringExpressionListPassiveEmptyDescEmptyDescriptionAndroidStringExpressionListActiveEployeesModelTypeActive: String? = null
    var emptyTitleAndroidStringExpressionListPassiveEmptyTitleEmptyTitleAndroidStringExpressionListActiveEyEmployeesModelTypeFavorite: String? = null
    var modelTypeActive: Boolean = false
    var modelTypeFavorite: Boolean = false
    var modelTypePassive: Boolean = false
    var modelType: ExpressionListType? = null
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val Model = mModel


    // Expects a model whenever bits 0x3 are set: a null mModel throws at the !! below before any
    // view changes.
    if ((dirtyFlags and 0x3L) != 0L) {


      // read model.type
      modelType = Model!!.screenType
    // A null screenType leaves all three flags false, which falls through to the empty string
    // below.
    if (modelType != null) {
        // read model.type == ExpressionListType.Passive
        modelTypePassive = (modelType == ExpressionListType.Passive)
      // read model.type == ExpressionListType.Active
        modelTypeActive = (modelType == ExpressionListType.Active)
      // read model.type == ExpressionListType.Favourite
        modelTypeFavorite = (modelType == ExpressionListType.Favourite)
      }
    }
    if ((dirtyFlags and 0x3L) != 0L) {

        // Checks run Passive, then Active, then Favourite. Example: screenType Active makes
        // modelTypePassive false and modelTypeActive true, so the active description is used; the
        // title on the next line follows the same order.
        emptyDescriptionAndroidStringExpressionListPassiveEmptyDescEmptyDescriptionAndroidStringExpressionListActiveEployeesModelTypeActive = if ((modelTypePassive)) (emptyDescription.resources.getString(R.string.expression_list_passive_empty_desc)) else ((if ((modelTypeActive)) (emptyDescription.resources.getString(R.string.expression_list_active_empty_desc)) else ((if ((modelTypeFavorite)) (emptyDescription.resources.getString(R.string.expression_list_favourite_empty_desc)) else (emptyDescription.resources.getString(R.string.empty))))))
        emptyTitleAndroidStringExpressionListPassiveEmptyTitleEmptyTitleAndroidStringExpressionListActiveEyEmployeesModelTypeFavorite = if ((modelTypePassive)) (emptyTitle.resources.getString(R.string.expression_list_passive_empty_title)) else ((if ((modelTypeActive)) (emptyTitle.resources.getString(R.string.expression_list_active_empty_title)) else ((if ((modelTypeFavorite)) (emptyTitle.resources.getString(R.string.expression_list_favourite_empty_title)) else (emptyTitle.resources.getString(R.string.empty))))))
    }
    // Both strings are resolved from each view's own resources and written on every pass that has
    // 0x1 or 0x2 set.
    if ((dirtyFlags and 0x3L) != 0L) {

      this.emptyDescription.text = emptyDescriptionAndroidStringExpressionListPassiveEmptyDescEmptyDescriptionAndroidStringExpressionListActiveEployeesModelTypeActive
      this.emptyTitle.text = emptyTitleAndroidStringExpressionListPassiveEmptyTitleEmptyTitleAndroidStringExpressionListActiveEyEmployeesModelTypeFavorite
    }
  }
  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts?
    private val sViewsWithIds: SparseIntArray?
    init {
        sIncludes = null
        sViewsWithIds =  SparseIntArray().apply {
                // The illustration gets slot 3 of the four-slot array but no binding expression,
                // so it is never updated here.
                put(R.id.illustration, 3)
            }
    }
  }
}
