/*
 * The Builder collects the non-null fields, the target view and an on switch. build() hands them
 * to the constructor, which registers the helper as a TextWatcher on every field and runs one
 * check at once. Each afterTextChanged repeats that check, so the view's state follows the fields'
 * contents as the user types.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a group of input fields to one view (a save button): the view is enabled only while every
 * field holds text. release() unhooks the fields again.
 */
public final class InputGroupHelper implements TextWatcher {

    private final List<TextView> inputs;
    private final View attachView;
    private final boolean enabled;

    private InputGroupHelper(Builder builder) {
        this.inputs = builder.inputs;
        this.attachView = builder.attachView;
        this.enabled = builder.enabled;
        // The Builder leaves enabled false, so setEnabled(true) must be called. Otherwise no
        // watcher is added and update() returns at once, leaving the view as it was.
        if (enabled) {
            for (TextView input : inputs) input.addTextChangedListener(this);
        }
        update();
    }

    private void update() {
        if (attachView == null || !enabled) return;
        boolean allFilled = true;
        for (TextView input : inputs) {
            // Text is trimmed first, so a field of only spaces counts as empty. With no fields at
            // all, the loop never runs and the view is enabled.
            if (TextUtils.isEmpty(input.getText() == null ? null : input.getText().toString().trim())) {
                allFilled = false;
                break;
            }
        }
        attachView.setEnabled(allFilled);
    }

    public void release() {
        for (TextView input : inputs) input.removeTextChangedListener(this);
        // After release the view is left enabled, whatever the fields hold.
        if (attachView != null) attachView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }

    public static final class Builder {
        private final List<TextView> inputs = new ArrayList<>();
        private View attachView;
        private boolean enabled;

        private Builder() {
        }

        /**
         * The activity is not kept; any value, even null, gives a fresh builder.
         */
        public static Builder with(Activity activity) {
            return new Builder();
        }

        public Builder add(TextView input) {
            // Null fields are dropped, so a missing view never blocks the check.
            if (input != null) inputs.add(input);
            return this;
        }

        public Builder attachView(View view) {
            this.attachView = view;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public InputGroupHelper build() {
            return new InputGroupHelper(this);
        }
    }
}
