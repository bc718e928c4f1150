/*
 * Supplies a Bundle on request: a value of 0 delegates to k_2.a on the held owner, and any other
 * value to p0_2.a.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.p0_2;

public final class f_2 implements j4.c_2.c_3 {
    public final int a;

    public final Object b;

    public f_2(Object owner, int a) {
        this.a = a;
        this.b = owner;
    }

    @Override
    public final Bundle a() {
        switch (this.a) {
            case 0:
                return k_2.a((k_2) this.b);
            default:
                return p0_2.a((p0_2) this.b);
        }
    }
}
