/*
 * Wraps a DecimalInputFilter and adds an upper limit, checked only when interrupt is true. The
 * limit comes from the provider on every edit when one is given, otherwise from max. An edit above
 * the limit is refused and a toast shows the limit.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * Lets a field take a non-negative decimal with at most {accuracy} places; while {interrupt} is
 * set, a value above the maximum (the provider's, read at input time, else {max}) is refused with
 * a toast.
 */
public class MaxTextLengthFilter implements InputFilter {

    public interface MaxValueProvider {
        double provideMaxValue();
    }

    private final Context context;
    private final DecimalInputFilter decimalFilter;
    private final double max;
    private final boolean interrupt;
    private final MaxValueProvider provider;

    public MaxTextLengthFilter(Context context, int accuracy, double max, boolean interrupt, MaxValueProvider provider) {
        this.context = context;
        this.decimalFilter = new DecimalInputFilter(accuracy);
        this.max = max;
        this.interrupt = interrupt;
        this.provider = provider;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence refused = decimalFilter.filter(source, start, end, dest, dstart, dend);
        // A non-null result from the decimal filter is already a refusal and is returned as is.
        // With interrupt false no maximum is checked at all.
        if (refused != null || !interrupt) return refused;
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Empty text and a lone "." cannot be compared with a number, so they are accepted.
        if (result.isEmpty() || ".".equals(result)) return null;
        // The provider is asked on every edit, so the limit can follow other fields as they
        // change.
        double limit = provider != null ? provider.provideMaxValue() : max;
        if (Double.parseDouble(result) > limit) {
            // stripTrailingZeros and toPlainString make a limit of 100.0 show as "100", not
            // "100.0" or "1E+2".
            Toast.makeText(context, "最多可输入" + BigDecimal.valueOf(limit).stripTrailingZeros().toPlainString(), Toast.LENGTH_SHORT).show();
            // Returning the replaced part of dest keeps the field as it was before the edit.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
