/*
 * A TextView that applies the game font through FontManager in both constructors, so it gets the
 * font whether built in code or inflated from a layout.
 */
package ru.brivinor.auto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.brivinor.auto.phone_managers.FontManager;

/**
 * Текст со шрифтом игры
 */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        super(context);
        FontManager.initializeFont(this);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.initializeFont(this);
    }
}
