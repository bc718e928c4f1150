/*
 * Builds a new DeeplinkHandlerImpl on each get() from the set of DeeplinkParser contributions that
 * SetFactory gathers.
 */
package app.di.factories

import app.deeplink.DeeplinkHandlerImpl
import app.deeplink.parser.DeeplinkParser
import dagger.internal.Factory
import dagger.internal.SetFactory

class ParsersProvider_Factory(
	private val module: AppModule,
	private val parsersProvider: SetFactory<DeeplinkParser>
) : Factory<Any> {
	
	override fun get(): Any {
		return DeeplinkHandlerImpl(parsersProvider.get())
	}
}
