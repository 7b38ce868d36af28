/*
 * A Toast with a custom view: a rounded, semi-transparent dark box holding an icon above white
 * text, centred on screen, shown for a short time.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** A centred toast with an icon above its text. */
public class IconToast extends Toast {

    private final TextView textView;
    private final ImageView iconView;

    public IconToast(Context context, String text, int iconRes) {
        super(context);
        // Padding and the corner radius are written in dp and multiplied by density. At density 3,
        // 16dp padding is 48px.
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * d);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * d);
        box.setBackground(bg);
        iconView = new ImageView(context);
        // A resource id of 0 leaves the ImageView empty, so the toast shows only text.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        box.addView(iconView);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, (int) (8 * d), 0, 0);
        textView.setText(text);
        box.addView(textView);
        setView(box);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
    }

    @Override
    public void setText(CharSequence s) {
        // Toast's own setText looks for the standard message view, which this custom layout does
        // not have. Text therefore goes straight to textView.
        textView.setText(s);
    }

    public void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }
}
