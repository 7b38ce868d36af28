/*
 * A MultiUnitButton that strips the background from itself and its inner unit layout, once at
 * construction and again whenever refresh is called. Two further calls narrow the control. One
 * drops the change listener and hides the arrow. The other copies the current text into the
 * single-unit label and hides the switcher.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rs.dhb.view.MultiUnitButton;
import com.rs.ipc.R;

/** The unit switcher of the manager's goods dialogs, drawn without the button frame. */
public class ManagerMultiUnitButtonNoBg extends MultiUnitButton {

    public ManagerMultiUnitButtonNoBg(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Called after super so whatever the parent constructor built is already in place; the
        // null check in refresh covers a layout without multi_unit_layout.
        refresh();
    }

    public ManagerMultiUnitButtonNoBg(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refresh();
    }

    /** Takes the frame off again (a skin or style change may have put one back). */
    public void refresh() {
        View unitLayout = findViewById(R.id.multi_unit_layout);
        if (unitLayout != null) unitLayout.setBackground(null);
        setBackground(null);
    }

    /** Locks the button to its current unit: no picker opens and the arrow is hidden. */
    public void disableUnitChange() {
        // The listener is cleared rather than replaced, so nothing reacts to a unit pick from here
        // on until a new listener is set.
        setChangeListener(null);
        if (arrowImage != null) arrowImage.setVisibility(GONE);
    }

    /** With only one unit there is nothing to switch: the fixed unit text replaces the switcher. */
    public void setSingleUnitMode() {
        TextView single = findViewById(R.id.singer_unit_content);
        if (single != null) {
            // getText is read once, so the label shows the unit held at this moment. Call this
            // after the unit is set, because nothing copies later changes into the label.
            single.setText(getText());
            single.setVisibility(View.VISIBLE);
        }
        View unitLayout = findViewById(R.id.multi_unit_layout);
        if (unitLayout != null) unitLayout.setVisibility(View.GONE);
    }
}
