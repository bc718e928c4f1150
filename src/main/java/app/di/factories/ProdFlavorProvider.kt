/*
 * Returns the first Flavor whose flavorName is "prod" and throws IllegalArgumentException if no
 * entry matches.
 */
package app.di.factories

import app.core.model.Flavor
import dagger.internal.Factory

class ProdFlavorProvider(private val module: LanguageModule): Factory<Flavor> {
    override fun get(): Flavor {
        return Flavor.entries.find { it.flavorName == "prod" } ?: throw IllegalArgumentException()
    }
}
