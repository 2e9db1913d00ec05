// Stand-in for androidx.databinding (the data binding runtime is not served by Maven Central here):
// the component handed to bindings; the project's bindings use only static adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
