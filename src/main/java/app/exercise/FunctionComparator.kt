/*
 * Wraps a two-argument comparison function as a standard Comparator.
 */
package app.exercise

class FunctionComparator<T>(private val comparatorFunction: (T, T) -> Int) : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return comparatorFunction(p0, p1)
    }
}
