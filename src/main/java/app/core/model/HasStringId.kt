/*
 * Lets a type expose a String id under a shared contract.
 */
package app.core.model

interface HasStringId {
    val id: String
}
