package app.playback.factories

/**
 * The name some injectors give the audio player view model's factory.
 */
typealias AudioPlayerViewModelImplFactory = PlaybackSessionFactory
