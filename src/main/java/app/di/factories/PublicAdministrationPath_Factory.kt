package app.di.factories

import android.content.Context
import androidx.appcompat.app.n0_2
import app.di.core.DependencyProvider
import app.di.core.Factory
import com.application.xeropan.R

/**
 * The module is unused. The path is read from string resources, so it follows the context's
 * current locale and configuration.
 */
class PublicAdministrationPath_Factory(
	private val module: AppModule,
	private val contextProvider: DependencyProvider<Context>
) : Factory<Any> {
	
	override fun get(): Any {
		val context = contextProvider.get()
		val path = context.getString(R.string.public_administration_pp_path)
		n0_2.l(path)
		return path
	}
}
