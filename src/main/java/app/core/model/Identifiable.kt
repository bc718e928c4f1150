/*
 * Requires a Long id and a typeName, and extends Serializable so implementers can be serialized.
 */
package app.core.model

import java.io.Serializable

interface Identifiable : Serializable {

    val id: Long

    val typeName: String

}
