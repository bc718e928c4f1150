/*
 * Returns a new random version 4 UUID string on each call.
 */
package app.chatbot

import java.util.UUID

class RandomIdGenerator : IdGenerator {
    override fun generateId(): String {
        return UUID.randomUUID().toString()
    }
}
