/*
 * Scans the skin folder once, lazily, on the first getInstance call, sorting its files into plain
 * drawables, normal/selected pairs and parsed colours. Afterwards each lookup turns a resource id
 * into its entry name and checks the skin maps before the app's resources. The scan and the loaded
 * flag share the instance lock with clearSkinCache, which empties the maps and clears the flag so
 * that the next getInstance rescans the folder.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rs.dhb.config.FileDirs;
import com.zenvidex.dhbplugin.file.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The shop's skin, read from the skin folder: each picture "name.png" replaces the drawable of that
 * name, "name_normal.png" with "name_selected.png" makes a selector, and "colors.properties" holds
 * replacement colours by name ("skin_logo=#ff6600"). Without a skin the app's own resources stay.
 */
public class SkinManager {

    /**
     * Reading instance directly skips load(); only getInstance triggers the scan, so the maps can
     * still be empty through this field.
     */
    public static final SkinManager instance = new SkinManager();

    public final Map<String, Drawable> drawables = new HashMap<>();
    public final Map<String, SelectDrawable> selectDrawables = new HashMap<>();
    private final Map<String, Integer> colors = new HashMap<>();
    private boolean loaded;

    /** A skinned background for the normal and the selected state of a view. */
    public static class SelectDrawable {
        final Drawable normal;
        final Drawable selected;

        SelectDrawable(Drawable normal, Drawable selected) {
            this.normal = normal;
            this.selected = selected;
        }

        public void setDrawable(View view) {
            StateListDrawable states = new StateListDrawable();
            // The selected state is added first because StateListDrawable uses the first matching
            // entry and the empty state set matches every view. newDrawable gives each call its
            // own drawable built from the shared state.
            states.addState(new int[]{android.R.attr.state_selected}, selected.getConstantState().newDrawable());
            states.addState(new int[]{}, normal.getConstantState().newDrawable());
            view.setBackground(states);
        }
    }

    public static SkinManager getInstance() {
        instance.load();
        return instance;
    }

    private synchronized void load() {
        // The flag is set before scanning, so a missing folder (listFiles returns null) is not
        // scanned again on later calls until clearSkinCache resets it.
        if (loaded) return;
        loaded = true;
        File[] files = new File(FileDirs.getSkinFileDir()).listFiles();
        if (files == null) return;
        Map<String, Drawable> normal = new HashMap<>();
        Map<String, Drawable> selected = new HashMap<>();
        for (File file : files) {
            String name = file.getName();
            if (name.equals("colors.properties")) {
                loadColors(file);
                continue;
            }
            // The key stops at the first dot, so "a.b.png" is stored as "a"; names without a dot,
            // or starting with one, are skipped.
            int dot = name.indexOf('.');
            if (dot <= 0) continue;
            Drawable drawable = Drawable.createFromPath(file.getPath());
            if (drawable == null) continue;
            String key = name.substring(0, dot);
            // 7 and 9 are the lengths of "_normal" and "_selected", so "tab_home_selected.png" is
            // filed under "tab_home".
            if (key.endsWith("_normal")) normal.put(key.substring(0, key.length() - 7), drawable);
            else if (key.endsWith("_selected")) selected.put(key.substring(0, key.length() - 9), drawable);
            else drawables.put(key, drawable);
        }
        // Only names present in both maps become a SelectDrawable; an unpaired half is dropped.
        for (Map.Entry<String, Drawable> e : normal.entrySet()) {
            Drawable sel = selected.get(e.getKey());
            if (sel != null) selectDrawables.put(e.getKey(), new SelectDrawable(e.getValue(), sel));
        }
    }

    private void loadColors(File file) {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        for (String key : props.stringPropertyNames()) {
            // Color.parseColor throws IllegalArgumentException on an unknown value, so one bad
            // entry is skipped while the others stay.
            try {
                colors.put(key, Color.parseColor(props.getProperty(key).trim()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null name matches no skin key, so lookups fall back to the app's resources.
     */
    private static String entryName(Context context, int resId) {
        try {
            return context.getResources().getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The skin's drawable named like {resId}, else the app's own. */
    public Drawable getThemedDrawable(Context context, int resId) {
        Drawable skinned = drawables.get(entryName(context, resId));
        // A drawable without a constant state can't be copied, so the app's own drawable is used
        // instead.
        if (skinned != null && skinned.getConstantState() != null) {
            return skinned.getConstantState().newDrawable();
        }
        return ContextCompat.getDrawable(context, resId);
    }

    /** The skin's colour named like {resId}, else the app's own. */
    public int getColorOrDefault(Context context, int resId) {
        Integer skinned = colors.get(entryName(context, resId));
        return skinned != null ? skinned : ContextCompat.getColor(context, resId);
    }

    /** Deletes the downloaded skin and forgets it, so the app's own look returns. */
    public static void clearSkinCache() {
        synchronized (instance) {
            FileHelper.deleteDir(FileDirs.getSkinFileDir());
            instance.drawables.clear();
            instance.selectDrawables.clear();
            instance.colors.clear();
            instance.loaded = false;
        }
    }
}
