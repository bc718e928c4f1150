/*
 * Defines the row types of the onboarding chooser lists: languages, levels, a fallback option,
 * progress rows, a divider and step titles. Each selectable row carries an ItemSelectionState that
 * decides how it is drawn. All rows are ChooserListItem, so one list can mix them. The headers are
 * fixed objects, each bound to one title string, so a list picks a header by language and step
 * rather than building one.
 */
package onboardingitem

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.core.model.SelectableItem
import app.languagelevel.LanguageLevel
import app.onboarding.ChooserListItem
import com.application.xeropan.R
import com.belriria.student.model.core.Language

/**
 * A language row of the onboarding lists: a target or a source language. A disabled row shows
 * defaultTextResId, the reason it cannot be picked, under the language's name.
 */
data class LanguageItem(
    val state: ItemSelectionState,
    val item: Language,
    @StringRes val defaultTextResId: Int? = null,
) : ChooserListItem

/**
 * A level row of the level step.
 */
data class LanguageLevelItem(
    val state: ItemSelectionState,
    val item: LanguageLevel,
) : ChooserListItem

/**
 * The row above the levels for a learner who knows none of them; picked, it is the selection
 * itself, and no level is saved for it.
 */
data class OtherOptionItem(
    val state: ItemSelectionState,
) : ChooserListItem, SelectableItem

/**
 * A level with its progress, as the level lists show it; the onboarding list ignores clicks on it.
 * The level chooser's rows also carry the level's title and subtitle, its icon and its short name
 * (null where the chooser hides it); a row still loading has only its place.
 */
data class ProgressItem(
    val state: ItemSelectionState,
    val level: Int,
    val title: String? = null,
    val subtitle: String? = null,
    @DrawableRes val levelContainerIconId: Int? = null,
    val nameDetails: String? = null,
) : ChooserListItem

/**
 * The line closing the target language list; a click on it does nothing.
 */
data object DividerItem : ChooserListItem

/**
 * The title row on top of an onboarding step.
 */
sealed class OnboardingHeaderItem(@StringRes val titleResId: Int) : ChooserListItem

/**
 * A single target language header serves every user.
 */
data object TargetLanguageHeader : OnboardingHeaderItem(R.string.onboarding_target_language_title)

/**
 * Source language titles, one for each language the step can be in: English, German, Spanish or
 * French.
 */
data object EnglishSourceLanguageHeader : OnboardingHeaderItem(R.string.onboarding_source_language_title_en)

data object GermanSourceLanguageHeader : OnboardingHeaderItem(R.string.onboarding_source_language_title_de)

data object SpanishSourceLanguageHeader : OnboardingHeaderItem(R.string.onboarding_source_language_title_es)

data object FrenchSourceLanguageHeader : OnboardingHeaderItem(R.string.onboarding_source_language_title_fr)

/**
 * Level step titles, again one for each of the same four languages.
 */
data object EnglishLanguageLevelHeader : OnboardingHeaderItem(R.string.onboarding_level_title_en)

data object GermanLanguageLevelHeader : OnboardingHeaderItem(R.string.onboarding_level_title_de)

data object SpanishLanguageLevelHeader : OnboardingHeaderItem(R.string.onboarding_level_title_es)

data object FrenchLanguageLevelHeader : OnboardingHeaderItem(R.string.onboarding_level_title_fr)
