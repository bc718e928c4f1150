/*
 * Single-method contract for producing string ids; RandomIdGenerator implements it.
 */
package app.chatbot

interface IdGenerator {
    fun generateId(): String
}
