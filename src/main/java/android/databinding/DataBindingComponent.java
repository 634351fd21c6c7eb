package android.databinding;

/**
 * The component handed to bindings by DataBindingUtil. The 1.x data binding compiler generates this
 * interface in the app; it is empty here because every binding adapter is a static method.
 */
public interface DataBindingComponent {
}
