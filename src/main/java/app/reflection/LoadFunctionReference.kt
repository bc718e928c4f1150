/*
 * Singleton two-argument function object named loadFunction. Invoking it calls f on the receiver
 * with the function argument and returns that result unchanged.
 */
package app.reflection

import ko.j_2
import nq.z_2
import ro.e_2
import up.h_2

object LoadFunctionReference : j_2(2), Function2<z_2, h_2, Any?> {

    override fun d(): e_2 = z_2::class

    override fun getName(): String = "loadFunction"

    override fun g(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(receiver: z_2, function: h_2): Any? {
        return receiver.f(function)
    }
}
