/*
 * Extension properties that find a callable's Java Field or Method, or null otherwise.
 */
package app.reflection

import java.lang.reflect.Field
import java.lang.reflect.Method
import ro.f_2
import ro.j_2
import uo.y0_2

val j_2<*>.backingField: Field?
    get() = y0_2.c(this)?.y()

val f_2<*>.javaMethod: Method?
    get() = y0_2.a(this)?.g()?.a() as? Method
