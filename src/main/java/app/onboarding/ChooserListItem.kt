package app.onboarding

/**
 * A row of the onboarding and language chooser lists: headers, languages, levels, the other
 * option, dividers, sections and the "can't find your language?" rows. Rows from several packages
 * share the lists, so this is an open interface and the lists tell the rows apart by type.
 */
interface ChooserListItem

/**
 * A section row of the language chooser. Sections carry nothing of their own, so any two are the
 * same row; as a cta row it asks for a missing target language.
 */
data object SectionItem : ChooserListItem

/**
 * A row that is not picked by a click: the onboarding list ignores clicks on it. As a cta row it
 * asks for a missing source language.
 */
data object LoadingItem : ChooserListItem
