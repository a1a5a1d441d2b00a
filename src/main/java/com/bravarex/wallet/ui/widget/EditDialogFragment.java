/*
 * The setters only store values in fields, and onCreateView reads them once when it builds the
 * view. That is also where it keeps the input field and wires both buttons to the listener.
 * Settings must therefore be made before showDialog, because later calls do not change a dialog
 * that is already on screen. BasesActivity.askPassword follows this order: it sets everything,
 * turns auto dismiss off, and then reads getEtInput() inside onRightButtonClick, when the view
 * exists.
 */
package com.bravarex.wallet.ui.widget;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bravarex.wallet.R;

/**
 * Dialog with a title, one input field and a left and a right button. Type 1 makes the input a
 * password field. The left button always closes the dialog; the right one closes it only with
 * auto dismiss on (the default), otherwise its listener calls dismiss().
 */
public class EditDialogFragment extends DialogFragment {
    /**
     * This is the only type value that onCreateView checks. Any other value, including the default
     * 0, keeps the input type that the layout gives the field.
     */
    public static final int TYPE_PASSWORD = 1;

    private String title;
    private String hint;
    private String rightButtonStr;
    private int type;
    private boolean autoDismiss = true;
    private OnButtonClickListener onButtonClickListener;
    /**
     * This field is assigned in onCreateView, so it stays null until the dialog's view has been
     * created.
     */
    private EditText etInput;

    public EditDialogFragment() {
        // STYLE_NO_TITLE removes the dialog window's own title bar, because tv_title shows the
        // title instead. Theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        etInput = view.findViewById(R.id.et_input);
        Button btnLeft = view.findViewById(R.id.btn_left);
        Button btnRight = view.findViewById(R.id.btn_right);

        // A null or empty title hides tv_title completely instead of leaving a blank line above
        // the input.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        etInput.setHint(hint);
        if (type == TYPE_PASSWORD) {
            // The password variation makes the field mask the characters that are typed.
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Without a right button text, the text from the layout stays.
        if (!TextUtils.isEmpty(rightButtonStr)) {
            btnRight.setText(rightButtonStr);
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The dialog closes after it whether or not a listener
                // is set.
                if (onButtonClickListener != null) {
                    onButtonClickListener.onLeftButtonClick(v);
                }
                dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the auto dismiss check, so it can still read etInput.
                // With auto dismiss off, the dialog stays open unless the listener dismisses it,
                // as askPassword does only for a non-empty password.
                if (onButtonClickListener != null) {
                    onButtonClickListener.onRightButtonClick(v);
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        });
        return view;
    }

    /**
     * The arguments are in the reverse order of DialogFragment.show(manager, tag).
     */
    public void showDialog(String tag, FragmentManager manager) {
        show(manager, tag);
    }

    /**
     * This returns null before onCreateView has run.
     */
    public EditText getEtInput() {
        return etInput;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setRightButtonStr(String rightButtonStr) {
        this.rightButtonStr = rightButtonStr;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onRightButtonClick(View v);

        void onLeftButtonClick(View v);
    }
}
