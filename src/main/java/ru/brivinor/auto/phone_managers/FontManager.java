/*
 * Loads one typeface from the app's assets and applies it to text views. The typeface is created
 * on first use and cached in a static field, so later calls reuse the same object. configuringFont
 * walks an activity's whole view tree from its decor view, while initializeFont handles a single
 * view.
 */
package ru.brivinor.auto.phone_managers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Шрифт игры из ресурсов приложения
 */
public abstract class FontManager {

    private static final String FONT_PATH = "fonts/main_font.ttf";
    private static Typeface sTypeface;

    private static Typeface getTypeface(Context context) {
        // Creating a typeface from an asset reads the file, so it is done once and the result is
        // shared by every caller.
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
        }
        return sTypeface;
    }

    /**
     * Применяет шрифт ко всем текстам активити
     */
    public static void configuringFont(Activity activity) {
        applyFont(activity.getWindow().getDecorView());
    }

    private static void applyFont(View view) {
        // Depth-first: the view itself first, then each child recursively, so nested layouts at
        // any depth are reached.
        initializeFont(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i));
            }
        }
    }

    /**
     * Применяет шрифт к одному тексту; другие виды не меняются
     */
    public static void initializeFont(View view) {
        // Anything that is not a TextView, including every layout, is passed over without change.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(getTypeface(view.getContext()));
        }
    }
}
