/*
 * Butter Knife binding that sets the fragment's banner container from its view when the view is
 * there, and clears the field on unbind. unbind may run once, and a second call throws.
 */
package ru.brivinor.auto.ui.base.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brivinor.auto.R;

/**
 * Binds the optional banner container of BaseAdsFragment; subclasses' bindings build on it.
 */
public class BaseAdsFragment_ViewBinding<T extends BaseAdsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseAdsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Optional lookup: a layout without this id leaves the field null, so code that uses the
        // field must check for null.
        target.mReklamaOnline = Utils.findOptionalViewAsType(source, R.id.reklama_online, "field 'mReklamaOnline'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mReklamaOnline = null;

        this.target = null;
    }
}
