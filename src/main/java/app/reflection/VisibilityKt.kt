/*
 * Reports whether every Java reflection member behind a callable is accessible. It checks the
 * members that fit each callable kind and throws for any kind it does not recognize.
 */
package app.reflection

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import ro.f_2
import ro.g_2
import ro.j_2
import uo.g0_2
import uo.y0_2

fun g0_2.isAccessible(): Boolean = when (this) {
    is g_2<*> -> {
        // The != false test treats a missing member as accessible, so a callable with no backing
        // field or method counts as accessible.
        backingField?.isAccessible != false && A().javaMethod?.isAccessible != false && h().javaMethod?.isAccessible != false
    }

    is j_2<*> -> {
        backingField?.isAccessible != false && A().javaMethod?.isAccessible != false
    }

    is j_2.b_2<*> -> {
        a().backingField?.isAccessible != false && javaMethod?.isAccessible != false
    }

    is g_2.a_2<*> -> {
        a().backingField?.isAccessible != false && javaMethod?.isAccessible != false
    }

    is f_2<*> -> {
        javaMethod?.isAccessible != false &&
            (y0_2.a(this)?.j()?.a() as? AccessibleObject)?.isAccessible != false &&
            (y0_2.a(this)?.g()?.a() as? Constructor<*>)?.isAccessible != false
    }

    else -> {
        throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
}
