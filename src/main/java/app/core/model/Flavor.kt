/*
 * Names the build environments, each carrying a lowercase flavorName string.
 */
package app.core.model

enum class Flavor(
    var flavorName: String,
) {
    STAGE("stage"),
    TST("tst"),
    UAT("uat"),
    UAT_LEGACY_COMPATIBLE("uat_legacy_compatible"),
    PROD("prod"),
    LOCAL("local");

    companion object
}
