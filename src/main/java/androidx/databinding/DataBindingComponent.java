package androidx.databinding;

/**
 * Generated interface of the app's binding adapters; the app declares no instance adapters.
 */
public interface DataBindingComponent {
}
