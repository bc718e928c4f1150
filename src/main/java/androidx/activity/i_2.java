/*
 * Runnable that calls a on the registry with the stored request code and the value d.a() returns
 * when run executes, not when constructed.
 */
package androidx.activity;

public final class i_2 implements Runnable {
    public final k_2$a e;

    public final int c;

    public final f.a_2.a_3 d;

    public i_2(k_2$a registry, int requestCode, f.a_2.a_3 result) {
        this.e = registry;
        this.c = requestCode;
        this.d = result;
    }

    @Override
    public final void run() {
        this.e.a(this.c, this.d.a());
    }
}
