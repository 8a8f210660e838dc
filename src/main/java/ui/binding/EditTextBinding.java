/*
 * Abstract holder for an EditText row: the edit field, a left and a right icon, a label and the
 * LinearLayout around them. The static inflate builds an EditTextRowBinding by looking up each
 * view by id under the freshly inflated root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding  extends ViewDataBinding {

    public final ImageView leftIcon;
    public final LinearLayout container;
    public final TextView label;
    public final EditText editText;
    public final ImageView rightIcon;
    public static final int NO_ID = 0;

    public EditTextBinding(  DataBindingComponent component,  View root, EditText editText, ImageView leftIcon, ImageView rightIcon, LinearLayout container, TextView label) {
        super(component, root, 0);
        this.editText = editText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.label = label;
    }


    /** Inflates the prompt sheet (R.layout.vsl_expand_dialog_prompt, its root is the container) and binds its views. */
    public static EditTextBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the returned root to a
        // view hierarchy itself.
        View root = inflater.inflate(R.layout.vsl_expand_dialog_prompt, null, false);
        // findViewById yields null for an id missing from the layout, and that null is stored in
        // the matching field.
        return new EditTextRowBinding(null, root, root.findViewById(R.id.editText), root.findViewById(R.id.leftIcon),
                root.findViewById(R.id.rightIcon), (LinearLayout) root, root.findViewById(R.id.label));
    }
}
