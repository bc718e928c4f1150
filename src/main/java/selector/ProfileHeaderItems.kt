/*
 * Immutable state of the profile header's two selectors. Each carries a loading flag and is filled
 * in through update, which returns a changed copy.
 */
package selector

import com.belriria.student.model.core.TargetLanguage
import onboardingitem.ItemSelectionState

/**
 * The profile header's language: the target language's icon and name, once loaded.
 */
data class LanguageItem(
    val selectionState: ItemSelectionState,
    val isLoading: Boolean,
    val label: Int?,
    val targetLanguage: TargetLanguage,
    val iconRes: Int? = null,
) {
    /**
     * iconRes and label are non-null here, so a loaded language always gets both. selectionState
     * and targetLanguage keep their values.
     */
    fun update(isLoading: Boolean, iconRes: Int, label: Int) = copy(isLoading = isLoading, iconRes = iconRes, label = label)
}

/**
 * The profile header's level: its short and long name, its points and icon, once loaded.
 */
data class ProgressItem(
    val selectionState: ItemSelectionState,
    val level: Int,
    val displayLevel: String? = null,
    val name: String? = null,
    val isLoading: Boolean = true,
    val iconRes: Int? = null,
) {
    /**
     * Unlike the language's update, this may also change the level, and it can clear the texts and
     * the icon by passing null.
     */
    fun update(displayLevel: String?, name: String?, isLoading: Boolean, level: Int, iconRes: Int?) =
        copy(displayLevel = displayLevel, name = name, isLoading = isLoading, level = level, iconRes = iconRes)
}
