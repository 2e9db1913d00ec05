// Stand-in for androidx.databinding.DataBindingUtil (the data binding runtime is not served by Maven
// Central here): inflates or binds a layout through the project's mapper
// (android.databinding.DataBinderMapper, package-private, reached by reflection).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class DataBindingUtil {

    private static DataBindingComponent sDefaultComponent = null;
    private static Object sMapper;
    private static Method sGetDataBinder;

    private DataBindingUtil() {
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            final int endChildren = parent.getChildCount();
            // Only the last added child is bound in this stub; the library binds every child the
            // inflate added, as an array of roots when there are several.
            return bind(parent.getChildAt(endChildren - 1 >= startChildren ? endChildren - 1 : startChildren),
                    layoutId, bindingComponent);
        }
        return bind(view, layoutId, bindingComponent);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    /** Binds a view inflated from a data-binding layout; the layout is read from its "layout/<name>_0" tag. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String tag = (String) tagObj;
        // Unlike the library, which looks the tag up in its generated mapper, this stub cuts the
        // layout name out of the tag and resolves it as a layout resource: "layout/item_row_0"
        // gives item_row.
        String name = tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_'));
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(root, layoutId, bindingComponent);
    }

    /**
     * Packages whose binding classes are abstract with a generated XBindingImpl(component, view)
     * beside them; their layouts are bound by creating the Impl directly, as the module's own
     * mapper would (android.databinding.DataBinderMapper's cases call XBinding.bind, which asks
     * this class again).
     */
    private static final String[] IMPL_PACKAGES = {"oblavio.com.education.databinding"};

    private static ViewDataBinding bindImpl(View root, int layoutId, DataBindingComponent bindingComponent) {
        String name;
        try {
            name = root.getResources().getResourceEntryName(layoutId);
        } catch (RuntimeException e) {
            return null;
        }
        StringBuilder cls = new StringBuilder();
        for (String part : name.split("_")) {
            if (part.isEmpty()) continue;
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        cls.append("BindingImpl");
        for (String pkg : IMPL_PACKAGES) {
            Class<?> impl;
            try {
                impl = Class.forName(pkg + "." + cls);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Constructor<?> constructor = impl.getConstructor(DataBindingComponent.class, View.class);
                return (ViewDataBinding) constructor.newInstance(bindingComponent, root);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + impl.getName(), e);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View root, int layoutId, DataBindingComponent bindingComponent) {
        // The library has no such step: here a class name built from the layout, item_row giving
        // ItemRowBindingImpl, is tried before the mapper is asked.
        ViewDataBinding impl = bindImpl(root, layoutId, bindingComponent);
        if (impl != null) {
            return (T) impl;
        }
        try {
            if (sGetDataBinder == null) {
                Class<?> mapperClass = Class.forName("android.databinding.DataBinderMapper");
                Constructor<?> constructor = mapperClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                sMapper = constructor.newInstance();
                sGetDataBinder = mapperClass.getDeclaredMethod("getDataBinder",
                        DataBindingComponent.class, View.class, int.class);
                sGetDataBinder.setAccessible(true);
            }
            return (T) sGetDataBinder.invoke(sMapper, bindingComponent, root, layoutId);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binding mapper", e);
        }
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(contentView.getChildAt(contentView.getChildCount() - 1), layoutId, bindingComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }
}
