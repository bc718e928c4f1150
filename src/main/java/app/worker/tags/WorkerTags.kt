/*
 * Holds one WorkManager log tag, built when the object initializes, plus a zero constant.
 */
package app.worker.tags

import androidx.work.Logger

object WorkerTags {

    private val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

    @JvmStatic
    fun getTag() = TAG

    const val ZERO_VALUE = 0

}
