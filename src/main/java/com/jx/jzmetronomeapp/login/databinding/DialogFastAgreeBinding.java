/*
 * Typed holder for the dialog_fast_agree layout, whose root is a LinearLayout: inflate builds the
 * tree and bind looks up the content, two buttons and title in a fixed order, returning a binding
 * only when all four are present and otherwise throwing with the first missing id.
 */
package com.jx.jzmetronomeapp.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.login.R;

public final class DialogFastAgreeBinding implements ViewBinding {
    /**
     * A LinearLayout, unlike the ConstraintLayout roots of the other bindings, so getRoot returns
     * a LinearLayout and bind casts to that type.
     */
    private final LinearLayout rootView;
    public final TextView dialogFastContent;
    public final Button dialogFastLeftBtn;
    public final Button dialogFastRightBtn;
    public final TextView dialogFastTitle;
    private DialogFastAgreeBinding(LinearLayout rootView, TextView dialogFastContent,
            Button dialogFastLeftBtn, Button dialogFastRightBtn, TextView dialogFastTitle) {
        this.rootView = rootView;
        this.dialogFastContent = dialogFastContent;
        this.dialogFastLeftBtn = dialogFastLeftBtn;
        this.dialogFastRightBtn = dialogFastRightBtn;
        this.dialogFastTitle = dialogFastTitle;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    public static DialogFastAgreeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static DialogFastAgreeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the dialog_fast_agree root is what gets bound; a
        // passed parent only lends layout params unless attachToParent also adds the root.
        View root = inflater.inflate(R.layout.dialog_fast_agree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static DialogFastAgreeBinding bind(View rootView) {
        int id;
        // id is updated before each search, so on a break it names the view that was not found;
        // with content and title both absent, dialog_fast_content is reported because it is
        // checked first.
        missingId: {
            id = R.id.dialog_fast_content;
            TextView dialogFastContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogFastContent == null) {
                break missingId;
            }
            id = R.id.dialog_fast_leftBtn;
            Button dialogFastLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogFastLeftBtn == null) {
                break missingId;
            }
            id = R.id.dialog_fast_rightBtn;
            Button dialogFastRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogFastRightBtn == null) {
                break missingId;
            }
            id = R.id.dialog_fast_title;
            TextView dialogFastTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogFastTitle == null) {
                break missingId;
            }
            return new DialogFastAgreeBinding((LinearLayout) rootView, dialogFastContent,
                    dialogFastLeftBtn, dialogFastRightBtn, dialogFastTitle);
        }
        // Reached only through a break; getResourceName supplies the package:id/entry form used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
