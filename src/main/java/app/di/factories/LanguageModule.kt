package app.di.factories

import com.belriria.student.model.core.LanguageRes
import enums.EnumEntries
import enums.EnumEntriesFactory

/**
 * Holds the LanguageRes entries built once as a static field.
 */
class LanguageModule {
    object LanguageEntriesHolder {
        @JvmField
        val LANGUAGE_ENTRIES: EnumEntries<LanguageRes> = EnumEntriesFactory.entriesOf(LanguageRes.values())
    }
}
