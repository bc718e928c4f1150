/*
 * Supplies the public administration path string from app resources, resolved through the injected
 * Context, so it follows that context's configuration, such as its locale.
 */
package app.di.factories

import android.content.Context
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.Factory
import com.application.xeropan.R

class PublicAdministrationPath_Factory(
	private val module: AppModule,
	private val contextProvider: Provider<Context>
) : Factory<Any> {
	
	override fun get(): Any {
		val context = contextProvider.get()
		val path = context.getString(R.string.public_administration_pp_path)
		Preconditions.checkNotNullFromProvides(path)
		return path
	}
}
