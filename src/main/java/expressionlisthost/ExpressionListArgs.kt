package expressionlisthost

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import java.io.Serializable

/**
 * Arguments of the expression list activity: the list type it opens with, which the activity hands
 * on to its start fragment.
 */
public data class ExpressionListArgs(
  public val type: ExpressionListType,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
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
    /**
     * Reads the type from the activity's intent extras; navArgs calls this by reflection.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ExpressionListArgs {
      bundle.setClassLoader(ExpressionListArgs::class.java.classLoader)
      val __type : ExpressionListType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(ExpressionListType::class.java) ||
            Serializable::class.java.isAssignableFrom(ExpressionListType::class.java)) {
          __type = bundle.get("type") as ExpressionListType?
        } else {
          throw UnsupportedOperationException(ExpressionListType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return ExpressionListArgs(__type)
    }
  }
}
