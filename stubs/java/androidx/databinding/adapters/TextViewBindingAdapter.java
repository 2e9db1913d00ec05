// Stand-in for androidx.databinding.adapters (the data binding runtime is not served by Maven Central
// here): the text adapters the generated bindings call.
package androidx.databinding.adapters;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextViewBindingAdapter {

    /** Sets the text only when it differs, so the cursor and selection survive a rebind. */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (text != null && oldText != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }

    /** Replaces any length filter of the view by one of the given length. */
    public static void setMaxLength(TextView view, int value) {
        InputFilter[] filters = view.getFilters();
        List<InputFilter> kept = new ArrayList<>();
        if (filters != null) {
            for (InputFilter filter : filters) {
                if (!(filter instanceof InputFilter.LengthFilter)) {
                    kept.add(filter);
                }
            }
        }
        kept.add(new InputFilter.LengthFilter(value));
        view.setFilters(kept.toArray(new InputFilter[0]));
    }
}
