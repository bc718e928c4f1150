package app.injection;

import qn.d_2;

public final class DependencyProviderFour implements d_2<Object> {
    public final AppComponentImpl appComponent;

    public DependencyProviderFour(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        // A new factory per get() call; nothing is retained between calls.
        return new FamilyProductInfoFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
