package chooser

import app.onboarding.ChooserListItem
import com.belriria.student.model.core.Course
import com.belriria.student.model.core.Language
import onboardingitem.ItemSelectionState

/**
 * A row of the language chooser: a language, or for the technical step one of its courses. A
 * locked row is shown but cannot be picked.
 */
data class LanguageItem(
    val state: ItemSelectionState,
    val language: Language?,
    val course: Course? = null,
    val isLocked: Boolean = false,
) : ChooserListItem
