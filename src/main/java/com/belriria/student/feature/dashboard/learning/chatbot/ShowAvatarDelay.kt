/*
 * Suspends for 300 milliseconds; the Boolean argument is never read.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.delay

class ShowAvatarDelay {
    suspend operator fun invoke(value: Boolean) {
        delay(300)
    }
}
