package androidx.databinding;

/**
 * Generated in an app by the data binding compiler, which does not run here; databinding-runtime
 * refers to it but does not ship it. The app's binding adapters are all static, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
