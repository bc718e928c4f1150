/*
 * Returns a new PromotionCodeFragmentSubcomponentBuilder on each get call, built from
 * AppComponentImpl.getAppComponentImpl for the held component; no builder is reused.
 */
package app.injection;

import dagger.internal.Provider;

public final class PromotionCodeFragmentSubcomponentBuilderProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public PromotionCodeFragmentSubcomponentBuilderProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new PromotionCodeFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
