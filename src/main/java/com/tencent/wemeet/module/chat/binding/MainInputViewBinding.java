/*
 * Binds a message entry row: an EditText, a send TextView, and two ImageViews for a more button
 * and its red dot. inflate adds the layout's views into the given parent and binds the parent
 * itself. bind checks four children by ID and throws on the first one absent.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;

public final class MainInputViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView inputMoreButton;

    /**
     * The red dot is typed as a plain ImageView, so callers drive it only through ImageView
     * methods.
     */
    @NonNull
    public final ImageView inputMoreRedDot;

    @NonNull
    public final TextView inputSend;

    @NonNull
    public final EditText inputText;

    private MainInputViewBinding(@NonNull View rootView, @NonNull ImageView inputMoreButton,
                                 @NonNull ImageView inputMoreRedDot, @NonNull TextView inputSend,
                                 @NonNull EditText inputText) {
        this.rootView = rootView;
        this.inputMoreButton = inputMoreButton;
        this.inputMoreRedDot = inputMoreRedDot;
        this.inputSend = inputSend;
        this.inputText = inputText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A non-null parent is enforced because the layout's views are attached to it and bind
     * searches it.
     */
    @NonNull
    public static MainInputViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.wm_chat_main_input_view, parent);
        // Binding parent rather than a separately inflated view makes getRoot return the caller's
        // container.
        return bind(parent);
    }

    @NonNull
    public static MainInputViewBinding bind(@NonNull View rootView) {
        // Break out on the first missing child so its ID can be reported.
        int id;
        missingId: {
            // Order is inputMoreButton, inputMoreRedDot, inputSend, inputText. For example, if
            // inputSend is absent, id equals R.id.inputSend at the break and inputText is never
            // looked up.
            id = R.id.inputMoreButton;
            ImageView inputMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (inputMoreButton == null) {
                break missingId;
            }

            id = R.id.inputMoreRedDot;
            ImageView inputMoreRedDot = ViewBindings.findChildViewById(rootView, id);
            if (inputMoreRedDot == null) {
                break missingId;
            }

            id = R.id.inputSend;
            TextView inputSend = ViewBindings.findChildViewById(rootView, id);
            if (inputSend == null) {
                break missingId;
            }

            id = R.id.inputText;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            return new MainInputViewBinding(rootView, inputMoreButton, inputMoreRedDot, inputSend, inputText);
        }
        // The message ends with the entry name of that ID, which is inputSend in the example
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
