/*
 * Builds the app's prompt dialog from values collected by a builder. create() sets the layout in a
 * dialog of the Dialog style, fills in the title and message, wires each button to its listener
 * and returns the dialog unshown. The builder's setters only store values, so they can be called
 * in any order before create(), and each call to create() makes a new dialog.
 */
package widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belviria.guoxue.R;

/**
 * The app's prompt dialog: an optional title, a message and up to two buttons, made by its Builder.
 * Each button hands the dialog to its listener, which dismisses it when it is done; a button given an empty label
 * keeps the word dialog_custom.xml gives it (取消 for the positive one, 确定 for the negative one).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnShowListener showListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource is resolved at once with the builder's context, so a later setMessage of
         * either kind replaces it.
         */
        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setOnShowListenerT(DialogInterface.OnShowListener listener) {
            showListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.dialog_custom);
            TextView titleView = (TextView) dialog.findViewById(R.id.custom_dialog_title);
            titleView.setText(title);
            // A null or empty title hides the title view, while the message view's visibility is
            // left as the layout has it.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.custom_dialog_message)).setText(message);
            button(dialog, R.id.custom_dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, R.id.custom_dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            if (showListener != null) dialog.setOnShowListener(showListener);
            return dialog;
        }

        /**
         * A null label hides the button entirely; an empty label keeps the layout's text but still
         * wires the click. The click passes this dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to
         * the listener and does nothing else, so the dialog stays open unless the listener
         * dismisses it, and a null listener makes the button do nothing.
         */
        private void button(final CustomDialog dialog, int id, String text,
                            final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(text)) button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClick(dialog, which);
                }
            });
        }
    }
}
