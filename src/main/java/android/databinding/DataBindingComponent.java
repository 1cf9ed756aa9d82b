package android.databinding;

/**
 * What the data binding compiler generates for the app: the component interface that carries
 * instance binding adapters. Every adapter these layouts use is static, so it has no members.
 */
public interface DataBindingComponent {
}
