/*
 * Converts the single required expression navigation argument to and from a Bundle under the key
 * "expression". toBundle picks putParcelable or putSerializable by checking which interface
 * Expression implements, and fromBundle reads the value back, so the two must agree on that key.
 */
package app.expression.item

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.learning.expression.Expression
import java.io.Serializable

public data class ExpressionItemFragmentArgs(
  public val expression: Expression
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Expression::class.java)) {
      result.putParcelable("expression", this.expression as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Expression::class.java)) {
      result.putSerializable("expression", this.expression as Serializable)
    } else {
      throw UnsupportedOperationException(Expression::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ExpressionItemFragmentArgs {
      // The class loader is set before reading so the bundle can rebuild the app's Expression
      // class.
      bundle.setClassLoader(ExpressionItemFragmentArgs::class.java.classLoader)
      val __expression : Expression?
      if (bundle.containsKey("expression")) {
        if (Parcelable::class.java.isAssignableFrom(Expression::class.java) ||
            Serializable::class.java.isAssignableFrom(Expression::class.java)) {
          __expression = bundle.get("expression") as Expression?
        } else {
          throw UnsupportedOperationException(Expression::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is rejected, as is a missing key, because the argument
        // is non-null and has no default.
        if (__expression == null) {
          throw IllegalArgumentException("Argument \"expression\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"expression\" is missing and does not have an android:defaultValue")
      }
      return ExpressionItemFragmentArgs(__expression)
    }
  }
}
