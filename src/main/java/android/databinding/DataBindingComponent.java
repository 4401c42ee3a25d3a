package android.databinding;

/**
 * Generated data binding component. The app's layouts declare no binding adapters, so it holds no
 * members; the bindings pass it along as the library asks.
 */
public interface DataBindingComponent {
}
