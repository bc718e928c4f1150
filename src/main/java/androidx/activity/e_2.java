/*
 * Wraps a k_2 as a Function0 whose invoke returns the static k_2.c applied to that instance.
 */
package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
    public final k_2 c;

    public e_2(k_2 componentActivity) {
        this.c = componentActivity;
    }

    @Override
    public final Object invoke() {
        return k_2.c(this.c);
    }
}
