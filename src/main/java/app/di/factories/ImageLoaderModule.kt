package app.di.factories

/**
 * The image loading module of the fragments that show pictures: it supplies their Glide request
 * manager. The subcomponent factories create it as DragAndDropModule2 and some injectors call the
 * provider as GlideRequestManagerProvider; these names join the two.
 */
typealias ImageLoaderModule = DragAndDropModule2

/**
 * Provides the fragment's Glide request manager from the image loading module.
 */
typealias ImageLoaderModule_ProvideRequestManagerFactory = GlideRequestManagerProvider
