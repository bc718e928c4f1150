/*
 * Lets a type expose an Int id under a shared contract.
 */
package app.core.model

interface HasIntId {
    val id: Int
}
