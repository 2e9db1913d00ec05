/*
 * Gives typed access to the six id-bearing views of the password box layout. inflate adds the
 * layout's children straight into the given parent and then hands that parent to bind. bind looks
 * up each id in a fixed sequence and builds an immutable instance only when every lookup succeeds.
 * The first id that finds nothing is turned into its resource name and thrown as a
 * NullPointerException, so a half-filled binding is never returned. getRoot gives back whatever
 * view bind was called with, which for inflate is the caller's parent.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding}类，用于wm_uikit_password_box.xml布局。
 * 通过该类的实例可以直接引用当前布局中带id的view。
 * 因为wm_uikit_password_box.xml的根view是merge，所以该类型的根为PasswordBoxBinding中的root属性。
 * 使用该类型Bind一个当前根为merge的布局文件时，需要指定一个parent，用于inflate布局中的view。
 */
public final class PasswordBoxBinding implements ViewBinding {
    /**
     * For a binding made by inflate this is the caller's parent, not a view created by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final AppCompatImageView ivIndicator;

    @NonNull
    public final AppCompatImageView ivShowPassword;

    @NonNull
    public final ConstraintLayout layoutInput;

    @NonNull
    public final TextView tvHintText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that bind is the only way in; every argument has already passed a null check
     * there.
     */
    private PasswordBoxBinding(@NonNull View rootView, @NonNull EditText etPassword,
            @NonNull AppCompatImageView ivIndicator, @NonNull AppCompatImageView ivShowPassword,
            @NonNull ConstraintLayout layoutInput, @NonNull TextView tvHintText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.ivIndicator = ivIndicator;
        this.ivShowPassword = ivShowPassword;
        this.layoutInput = layoutInput;
        this.tvHintText = tvHintText;
        this.tvTitle = tvTitle;
    }

    /**
     * 给{@link com.tencent.wemeet.uikit.binding2.PasswordBoxBinding PasswordBoxBinding}关联一个layoutInflater和parent，inflate布局，
     * 并返回该Binding。该方法会inflate{@link com.tencent.wemeet.uikit.binding2.PasswordBoxBinding PasswordBoxBinding}中的根view。
     * 该方法永远不会为null，因为只有一个根的merge布局文件传递了布局id、parent
     * 和{@code attachToParent=true}，所以意味着merge会被传递到{@link LayoutInflater#inflate(int, ViewGroup, boolean) inflate}中。
     *
     * @param parent 在使用该binding类型时，必须显式的指定parent，否则运行时会发生null指针错误。这是因为带merge的布局文件必须要求在inflate时显式的添加一个parent。
     */
    @NonNull
    public static PasswordBoxBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is only an annotation and is not enforced at runtime, so a null parent is
        // caught here; without a root a merge layout cannot be inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches when the root is non-null, so the layout's children
        // become direct children of parent; the returned view is parent itself and is not needed.
        inflater.inflate(R.layout.wm_uikit_password_box, parent);
        return bind(parent);
    }

    /**
     * 将{@link com.tencent.wemeet.uikit.binding2.PasswordBoxBinding PasswordBoxBinding}关联到给出的view上，一般为wm_uikit_password_box.xml的根view。
     */
    @NonNull
    public static PasswordBoxBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first missing
        // view.
        int id;
        missingId: {
            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.ivIndicator;
            AppCompatImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator == null) {
                break missingId;
            }

            id = R.id.ivShowPassword;
            AppCompatImageView ivShowPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivShowPassword == null) {
                break missingId;
            }

            id = R.id.layoutInput;
            ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.tvHintText;
            TextView tvHintText = ViewBindings.findChildViewById(rootView, id);
            if (tvHintText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PasswordBoxBinding(rootView, etPassword, ivIndicator, ivShowPassword, layoutInput,
                    tvHintText, tvTitle);
        }
        // Example: if etPassword and ivIndicator are found but ivShowPassword is not, id still
        // holds R.id.ivShowPassword and the message ends with its package:id/ivShowPassword name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
