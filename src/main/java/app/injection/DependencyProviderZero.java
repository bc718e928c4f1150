package app.injection;

import qn.d_2;

public final class DependencyProviderZero implements d_2<Object> {
    public final AppComponentImpl appComponent;

    public DependencyProviderZero(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        // Each call returns a separate factory instance; none is cached.
        return new DrariRiaFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
