/*
 * Declares one method, a, taking a GraphRequest that may be null.
 */
package c7

import com.facebook.GraphRequest

interface y_2 {
    fun a(graphRequest: GraphRequest?)
}
