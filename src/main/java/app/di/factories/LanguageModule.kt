/*
 * Its nested holder exposes every LanguageRes constant as a static field.
 */
package app.di.factories

import com.belriria.student.model.core.LanguageRes
import kotlin.enums.EnumEntries

class LanguageModule {
    object LanguageEntriesHolder {
        @JvmField
        val LANGUAGE_ENTRIES: EnumEntries<LanguageRes> = LanguageRes.entries
    }
}
