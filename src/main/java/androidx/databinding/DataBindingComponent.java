package androidx.databinding;

/**
 * The component that the data-binding build normally generates: one getter per class that holds
 * instance (non-static) binding adapters. The app's binding adapters are all static, so it has no
 * getters; bindings pass it through to their views.
 */
public interface DataBindingComponent {
}
