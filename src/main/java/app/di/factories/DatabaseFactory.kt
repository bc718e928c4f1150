/*
 * Builds the Room database named belriria_database for the application and registers a
 * TypeConverters instance fetched from its provider. Each get pulls the Application and the
 * converters again and returns a newly built database object.
 */
package app.di.factories

import android.app.Application
import androidx.room.Room
import com.belriria.student.persistence.BelririaDatabase
import converters.TypeConverters
import dagger.internal.Factory
import javax.inject.Provider

class DatabaseFactory : Factory<BelririaDatabase> {

    constructor(
        module: DatabaseModule,
        appProvider: dagger.internal.Provider<Application>,
        typeConvertersProvider: dagger.internal.Provider<TypeConverters>
    ) {
        this.module = module
        this.appProvider = appProvider
        this.typeConvertersProvider = typeConvertersProvider
    }
    private lateinit var module: DatabaseModule
    private lateinit var appProvider: Provider<Application>
    private lateinit var typeConvertersProvider: Provider<TypeConverters>

    override fun get(): BelririaDatabase {
        val application = appProvider.get()
        val typeConverters = typeConvertersProvider.get()
        // addTypeConverter registers this ready-made instance, so Room uses it instead of
        // constructing the converter class itself.
        return Room.databaseBuilder(application, BelririaDatabase::class.java, "belriria_database")
            .addTypeConverter(typeConverters)
            .build()
    }
}
