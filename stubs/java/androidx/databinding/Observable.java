// Stand-in for the data binding runtime (androidx.databinding is not served on Maven Central):
// an object whose bindable properties report their changes.
package androidx.databinding;

public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** @param propertyId the BR id of the changed property, or 0 (BR._all) for all of them */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
