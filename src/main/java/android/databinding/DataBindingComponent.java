package android.databinding;

// The app's binding component: no layout uses binding adapters, so it declares no getters.
public interface DataBindingComponent {
}
