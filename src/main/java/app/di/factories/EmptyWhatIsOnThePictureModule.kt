/*
 * A memberless class passed as the module argument of WhatIsOnThePictureViewModel_Factory.
 */
package app.di.factories

class EmptyWhatIsOnThePictureModule
