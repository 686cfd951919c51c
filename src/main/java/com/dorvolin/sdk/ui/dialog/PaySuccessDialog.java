/*
 * Builds a non-cancelable payment-result dialog whose layout, theme and view ids are looked up by
 * name through ResourceUtil. Builder collects optional text, listeners and a content view through
 * chained setters, but only create() produces the dialog. It inflates the layout, wires three
 * clickable views and returns the dialog without showing it. Each click handler acts on the
 * Activity passed to create() and one also reports through the PayCallback given there, so both
 * must be supplied before the dialog is shown.
 */
package com.dorvolin.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.util.ResourceUtil;

/**
 * Dialog subclass with no behaviour of its own: both constructors only pass through, and Builder
 * uses the themed one.
 */
public class PaySuccessDialog extends Dialog {

    public PaySuccessDialog(Context context) {
        super(context);
    }

    public PaySuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Every setter returns this same Builder so calls can be chained. The resource-id overloads
     * resolve text through the context given to the constructor.
     */
    public static class Builder {
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private TextView textView;
        private LinearLayout doneLayout;
        private TextView doneTextView;
        private ClipboardManager clipboardManager;
        private Activity activity;
        private Context context;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private View contentView;
        /**
         * Static, so it is shared by every Builder: whichever create() call ran last decides which
         * callback the done action of any open dialog reports to.
         */
        private static PayCallback payCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener positiveListener) {
            this.positiveText = (String) context.getText(text);
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener negativeListener) {
            this.negativeText = (String) context.getText(text);
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * The constructor's context drives inflation, theming and resource lookup, while the
         * Activity given here is kept for the click handlers and supplies the clipboard service.
         */
        public PaySuccessDialog create(Activity activity, PayCallback payCallback) {
            this.activity = activity;
            Builder.payCallback = payCallback;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            clipboardManager = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // instantiate the dialog with the custom Theme
            PaySuccessDialog dialog = new PaySuccessDialog(context, ResourceUtil.getStyleId(context, "Dialog_black"));
            View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "min77_is_pay_success_dialog"), null);
            // Back presses and outside touches cannot dismiss it, so the only ways out are the
            // handlers wired below.
            dialog.setCancelable(false);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(

                    ViewGroup.LayoutParams.MATCH_PARENT,

                    ViewGroup.LayoutParams.WRAP_CONTENT));
            doneLayout = layout.findViewById(ResourceUtil.getId(context, "done_ll"));
            doneTextView = layout.findViewById(ResourceUtil.getId(context, "done_tv"));
            // Finishes the Activity first, then reports onCancel to the shared static callback, so
            // leaving through this view is reported as a cancellation.
            doneTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Builder.this.activity.finish();
                    Builder.payCallback.onCancel();
                }
            });
            View shutDownView = layout.findViewById(ResourceUtil.getId(context, "shut_down_tv"));
            // Closes nothing and reports nothing; it only makes done_ll visible.
            shutDownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doneLayout.setVisibility(View.VISIBLE);
                }
            });
            View payView = layout.findViewById(ResourceUtil.getId(context, "pay_tv"));
            // Finishes the Activity without calling the PayCallback at all.
            payView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Builder.this.activity.finish();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
