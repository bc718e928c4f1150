/*
 * Binds an IconTitleDescriptionItem to a row made of an icon and two text views, setting them from
 * the item's three resource ids. setItem stores the item, sets a dirty bit and requests a rebind.
 * executeBindings applies the ids when that bit or the full-rebind bit is set.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import billing.sales.impl.IconTitleDescriptionItem

public class IconTitleDescriptionBinding private constructor (
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : IconTitleDescriptionBindingBase(root,
      bindings[1] as ImageView,
      bindings[3] as TextView,
      bindings[2] as TextView,
      bindingComponent
) {
  /**
   * Dirty bits: 0x1 means a new item and 0x2 a full rebind set by invalidateAll.
   */
  private var mDirtyFlags: Long = -1L

  private val mboundView0: ConstraintLayout

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds))
  init {
    this.description.tag = null
    this.icon.tag = null
    this.mboundView0 = bindings[0] as ConstraintLayout
    this.mboundView0.tag = null
    this.title.tag = null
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

  /**
   * Always false: no observable fields are registered, so only setItem and invalidateAll mark this
   * binding dirty.
   */
  override fun u(
    localFieldId: Int,
    fieldId: Int,
    `object`: Any?
  ): Boolean {
    
    return false
  }


  /**
   * Casts any value to IconTitleDescriptionItem and hands it to setItem, always returning true; a
   * value of another type fails the cast.
   */
  override fun B(variable: Any?): Boolean {
    setItem(variable as IconTitleDescriptionItem?)
    return true
  }

  override fun setItem(Item: IconTitleDescriptionItem?) {
    this.item = Item
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(26)
    requestRebind()
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    var itemTitleResId: Int = 0
    var itemDescriptionResId: Int = 0
    var itemIconResId: Int = 0
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val Item = item


    if ((dirtyFlags and 0x3L) != 0L) {


      // With a null item all three ids stay 0 and are still passed to the views below.
      if (Item != null) {
        // read item.titleResId
        itemTitleResId = Item.titleResId
        // read item.descriptionResId
        itemDescriptionResId = Item.descriptionResId
        // read item.iconResId
        itemIconResId = Item.iconResId
      }
    }
    if ((dirtyFlags and 0x3L) != 0L) {

      // The ids are resource ids, so the text and the image are loaded from resources on every
      // such pass.
      this.description.setText(itemDescriptionResId)
      this.icon.setImageResource(itemIconResId)
      this.title.setText(itemTitleResId)
    }
  }
  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts?
    private val sViewsWithIds: SparseIntArray?
    init {
        sIncludes = null
        sViewsWithIds = null
    }
  }
}
