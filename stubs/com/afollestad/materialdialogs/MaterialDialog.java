/* Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs): MaterialDialog and its Builder, as the app calls them. */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.MDButton;

/**
 * A dialog with a title, a text, an own view, a text field or a list, and a bar with a negative and
 * a positive button. A button tells its callback, then the any-button callback, then closes the
 * dialog; the positive button also hands the text field's text to the input callback.
 */
public class MaterialDialog extends Dialog {
    private final Builder builder;
    private final TextView titleView;
    private final MDButton positiveButton;
    private final MDButton negativeButton;
    private EditText inputEditText;
    private RecyclerView recyclerView;

    /**
     * This stub lays out the dialog in code: a plain vertical layout with fixed padding, a bold
     * 20sp title, 16sp content and plain buttons. The library instead inflates its own themed
     * layouts, so look and spacing differ from the real dialog.
     */
    private MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 3);
        titleView = text(root, builder.title, builder.titleGravity, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        text(root, builder.content, builder.contentGravity, 16);
        if (builder.customView != null) {
            View custom = builder.customView;
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(custom);
                custom = scroll;
            }
            root.addView(custom);
        }
        if (builder.inputCallback != null) {
            inputEditText = new EditText(context);
            inputEditText.setHint(builder.inputHint);
            inputEditText.setText(builder.inputPrefill);
            if (builder.inputType != -1) {
                inputEditText.setInputType(builder.inputType);
            }
            root.addView(inputEditText);
        }
        if (builder.adapter != null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(builder.layoutManager);
            recyclerView.setAdapter(builder.adapter);
            root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        negativeButton = button(bar, builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE);
        positiveButton = button(bar, builder.positiveText, builder.positiveColor, DialogAction.POSITIVE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        setCancelable(builder.cancelable);
    }

    private TextView text(LinearLayout root, CharSequence text, GravityEnum gravity, int sizeSp) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setGravity(gravity.gravity);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private MDButton button(LinearLayout bar, CharSequence text, Integer color, DialogAction action) {
        MDButton button = new MDButton(builder.context);
        button.setText(text);
        if (color != null) {
            button.setTextColor(color);
        }
        int pad = (int) (12 * builder.context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> onButton(action));
        bar.addView(button);
        return button;
    }

    private void onButton(DialogAction action) {
        SingleButtonCallback callback = action == DialogAction.POSITIVE ? builder.onPositive : builder.onNegative;
        if (callback != null) {
            callback.onClick(this, action);
        }
        if (action == DialogAction.POSITIVE && inputEditText != null) {
            builder.inputCallback.onInput(this, inputEditText.getText());
        }
        if (builder.onAny != null) {
            builder.onAny.onClick(this, action);
        }
        dismiss();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public MDButton getActionButton(DialogAction which) {
        return which == DialogAction.POSITIVE ? positiveButton : negativeButton;
    }

    /** The text field of an input dialog, or null. */
    public EditText getInputEditText() {
        return inputEditText;
    }

    /** The list of a dialog given an adapter, or null. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Told which button of the dialog was pressed. */
    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    /** Told the text of an input dialog when its positive button is pressed. */
    public interface InputCallback {
        void onInput(@NonNull MaterialDialog dialog, CharSequence input);
    }

    /** Collects what the dialog shows, then builds or shows it. */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private GravityEnum titleGravity = GravityEnum.START;
        private CharSequence content;
        private GravityEnum contentGravity = GravityEnum.START;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private Integer positiveColor;
        private Integer negativeColor;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private SingleButtonCallback onAny;
        private View customView;
        private boolean wrapInScrollView;
        private boolean cancelable = true;
        private int inputType = -1;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private InputCallback inputCallback;
        private RecyclerView.Adapter<?> adapter;
        private RecyclerView.LayoutManager layoutManager;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            this.onAny = callback;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        /** Adds a text field with this hint and text; its text goes to the callback on positive. */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        /** Shows this adapter's rows in a list. */
        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
