/*
 * Carries the one required ExpressionListType navigation argument under the "type" key. toBundle
 * writes it and fromBundle reads it back. Each chooses Parcelable or Serializable storage and
 * throws UnsupportedOperationException for a type that is neither.
 */
package expressionlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import java.io.Serializable

public data class ExpressionListFragmentArgs(
  public val type: ExpressionListType,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that is both is stored as Parcelable. The test is on
    // the declared class, so every value takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(ExpressionListType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ExpressionListType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(ExpressionListType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ExpressionListFragmentArgs {
      // The bundle needs this class loader to rebuild the stored type when it is read.
      bundle.setClassLoader(ExpressionListFragmentArgs::class.java.classLoader)
      val __type : ExpressionListType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(ExpressionListType::class.java) ||
            Serializable::class.java.isAssignableFrom(ExpressionListType::class.java)) {
          __type = bundle.get("type") as ExpressionListType?
        } else {
          throw UnsupportedOperationException(ExpressionListType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null and a missing key both end in IllegalArgumentException, since
        // there is no default value.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return ExpressionListFragmentArgs(__type)
    }
  }
}
