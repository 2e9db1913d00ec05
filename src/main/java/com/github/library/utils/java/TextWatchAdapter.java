/*
 * Subclasses implement only onChange, which receives the edited text as a String after each
 * change; the other two callbacks do nothing.
 */
package com.github.library.utils.java;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only reports the text after each change.
 */
public abstract class TextWatchAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is passed on as an empty String.
        onChange(s == null ? "" : s.toString());
    }

    public abstract void onChange(String text);
}
