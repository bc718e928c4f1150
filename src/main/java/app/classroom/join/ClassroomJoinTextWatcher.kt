/*
 * Forwards every edit of the class-code field to the fragment's view model as the field's full
 * current text, while the before and after callbacks do nothing.
 */
package app.classroom.join

import android.text.Editable
import android.text.TextWatcher
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment

class ClassroomJoinTextWatcher(private val fragment: ClassroomJoinFragment) : TextWatcher {
  override fun afterTextChanged(s: Editable?) {
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    // If s is null, Kotlin's nullable toString turns it into the string "null".
    fragment.viewModel.onClassCodeChanged(s.toString())
  }
}
