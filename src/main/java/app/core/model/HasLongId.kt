/*
 * Lets a type expose a Long id under a shared contract.
 */
package app.core.model

interface HasLongId {
    val id: Long
}
