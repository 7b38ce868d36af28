/*
 * Builds a horizontal quantity stepper in code from three text cells. Minus and plus change the
 * value by one, never below zero, and publish the new value; a tap on the number calls an outside
 * listener. setValue only shows a value, so getOnValueChange reports user steps alone, and
 * setEditable gates all three cells.
 */
package rs.dhb.manager.business.inboundOrder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Quantity input of an inbound row: minus, the number (a click opens the spec editor) and plus. */
public class DHBNumInput extends LinearLayout {

    private final TextView minusView;
    private final TextView numView;
    private final TextView plusView;
    /**
     * Receives values only from step, so values set by code are never emitted.
     */
    private final PublishSubject<Double> valueSubject = PublishSubject.create();
    private Double value;
    private boolean editable = true;
    private Function1<View, Unit> onNumClickListener;

    public DHBNumInput(Context context) {
        this(context, null);
    }

    public DHBNumInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = addCell("-");
        numView = addCell("0");
        plusView = addCell("+");
        minusView.setOnClickListener(v -> step(-1));
        plusView.setOnClickListener(v -> step(1));
        numView.setOnClickListener(v -> {
            // Acts only while editable and after a listener is set; the number cell itself is
            // never disabled.
            if (editable && onNumClickListener != null) onNumClickListener.invoke(v);
        });
    }

    private TextView addCell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Eight density-independent pixels; at density 2 that is 16 px on each side and 8 px above
        // and below.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        addView(tv);
        return tv;
    }

    private void step(int delta) {
        if (!editable) return;
        // A null value counts as 0 and the result is floored at 0, so 0.5 minus one gives 0 and
        // 2.5 plus one gives 3.5.
        double current = value == null ? 0 : value;
        double next = Math.max(0, current + delta);
        setValue(next);
        valueSubject.onNext(next);
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
        // Drops trailing zeros without exponent form, so 3.0 shows as 3 and 1.50 as 1.5; null
        // clears the text.
        numView.setText(value == null ? "" : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
    }

    /** Emits each value the user steps to. */
    public Observable<Double> getOnValueChange() {
        return valueSubject;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        minusView.setEnabled(editable);
        plusView.setEnabled(editable);
    }

    public Function1<View, Unit> getOnNumClickListener() {
        return onNumClickListener;
    }

    public void setOnNumClickListener(Function1<View, Unit> listener) {
        this.onNumClickListener = listener;
    }
}
