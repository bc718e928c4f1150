package app.reflection

import ap.e_2
import ap.f_2
import ro.c_2
import ro.d_2
import ro.n_2
import ro.o_2
import uo.m0_2
import uo.q0_2

tailrec fun d_2.jvmErasure(): c_2<*> =
    when (this) {
        is c_2<*> -> this
        is o_2 ->
            // For a type parameter, take the first upper bound that is a class (not an interface or
            // annotation class), otherwise the first upper bound; with no upper bound, it's Any.
            (upperBounds.firstOrNull { bound ->
                val d = (bound as m0_2).d().W0().a() as? e_2
                // Bounds whose descriptor is not an e_2 never pass this check and are reached only
                // through the fallback.
                d != null && d.j() != f_2.INTERFACE && d.j() != f_2.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull())?.jvmErasureOfType() ?: Any::class

        else ->
            throw q0_2("Cannot calculate JVM erasure for type: $this")
    }

fun n_2.jvmErasureOfType(): c_2<*> {
    // Throws q0_2 when f() is null instead of falling back to Any.
    return f()?.jvmErasure() ?: throw q0_2("Cannot calculate JVM erasure for type: $this")
}
