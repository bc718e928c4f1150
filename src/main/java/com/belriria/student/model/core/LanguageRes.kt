/*
 * Enumerates the app's languages with their codes, string and drawable resources and optional
 * numeric ids. findByCode turns a code string back into an entry, and the companion's internal
 * EnumSets group the entries into fixed sets, each named after one language.
 */
package com.belriria.student.model.core

import android.os.Parcelable

import com.application.xeropan.R

import kotlinx.parcelize.Parcelize

import app.core.model.SelectableItem

import java.io.Serializable
import java.util.EnumSet

@Parcelize
@Suppress("KDocMissingDocumentation")
enum class LanguageRes(
    val code: String,
    val srLanguageCode: String?,
    val nameResId: Int,
    val originalNameResId: Int,
    val imageResId: Int,
    val disabledImageResId: Int?,
    val languageId: Int?
) : Serializable, SelectableItem, Parcelable {
    /**
     * Only the first four entries carry a srLanguageCode and a languageId (1 to 4); every later
     * entry passes null for both.
     */
    EN("en", "en-US", R.string.language_en, R.string.language_original_name_en, R.drawable.ic_language_en, null, 1),
    DE("de", "de-DE", R.string.language_de, R.string.language_original_name_de, R.drawable.ic_language_de, null, 2),
    /**
     * ES and FR are the only entries with a disabled image; all the others leave
     * disabledImageResId null.
     */
    ES("es", "es-ES", R.string.language_es, R.string.language_original_name_es, R.drawable.ic_language_es, R.drawable.ic_language_es_disabled, 3),
    FR("fr", "fr-FR", R.string.language_fr, R.string.language_original_name_fr, R.drawable.ic_language_fr, R.drawable.ic_language_fr_disabled, 4),

    HU("hu", null, R.string.language_hu, R.string.language_original_name_hu, R.drawable.ic_language_hu, null, null),
    HI("hi", null, R.string.language_hi, R.string.language_original_name_hi, R.drawable.ic_language_hi, null, null),
    JA("ja", null, R.string.language_ja, R.string.language_original_name_ja, R.drawable.ic_language_ja, null, null),
    KO("ko", null, R.string.language_ko, R.string.language_original_name_ko, R.drawable.ic_language_ko, null, null),
    PT("pt", null, R.string.language_pt, R.string.language_original_name_pt, R.drawable.ic_language_pt, null, null),
    IT("it", null, R.string.language_it, R.string.language_original_name_it, R.drawable.ic_language_it, null, null),
    TR("tr", null, R.string.language_tr, R.string.language_original_name_tr, R.drawable.ic_language_tr, null, null),
    RU("ru", null, R.string.language_ru, R.string.language_original_name_ru, R.drawable.ic_language_ru, null, null),
    AR("ar", null, R.string.language_ar, R.string.language_original_name_ar, R.drawable.ic_language_ar, null, null),
    ID("id", null, R.string.language_id, R.string.language_original_name_id, R.drawable.ic_language_id, null, null),
    VI("vi", null, R.string.language_vi, R.string.language_original_name_vi, R.drawable.ic_language_vi, null, null),
    PL("pl", null, R.string.language_pl, R.string.language_original_name_pl, R.drawable.ic_language_pl, null, null),
    RO("ro", null, R.string.language_ro, R.string.language_original_name_ro, R.drawable.ic_language_ro, null, null);

    companion object {
        // Falls back to EN when no entry has the given code
        fun findByCode(languageCode: String): LanguageRes {
            // Linear, case-sensitive scan of the entries: findByCode("de") returns DE, while "DE"
            // or "xx" match nothing and fall back to EN.
            return LanguageRes.entries.firstOrNull { it.code == languageCode } ?: EN
        }

        /**
         * Holds all 17 entries. An EnumSet iterates in declaration order, not in the order the
         * entries are written here.
         */
        internal val sourceLanguagesForEN = EnumSet.of(
            EN,
            DE,
            ES,
            FR,
            HU,
            HI,
            JA,
            KO,
            PT,
            IT,
            TR,
            RU,
            AR,
            ID,
            VI,
            PL,
            RO
        )
        /**
         * Iterating this set yields EN, ES, FR, HU, PT, IT, TR, RU, PL, because an EnumSet follows
         * ordinals; DE itself is not a member.
         */
        internal val sourceLanguagesForDE = EnumSet.of(
            FR,
            IT,
            EN,
            HU,
            ES,
            PL,
            TR,
            RU,
            PT
        )
        internal val sourceLanguagesForFR = EnumSet.of(
            HU,
            EN
        )
        /**
         * Has the same two members as sourceLanguagesForFR, and iteration gives EN before HU.
         */
        internal val sourceLanguagesForES = EnumSet.of(
            HU,
            EN
        )
        /**
         * Single-member set; like the other sets it is internal, so it is visible only inside this
         * module.
         */
        internal val sourceLanguagesForEN_PA = EnumSet.of(
            HU
        )
    }
}
