/*
 * Butter Knife binding that sets the activity's banner container field from the inflated layout
 * and clears the field on unbind. The constructor does the lookup. unbind may run once, and a
 * second call throws.
 */
package ru.brivinor.auto.ui.base.activities.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brivinor.auto.R;

/**
 * Binds the banner strip of BaseAdsActivity; every layout of its activities must contain it.
 */
public class BaseAdsActivity_ViewBinding<T extends BaseAdsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseAdsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookup: a layout without this id fails with an exception at bind time instead
        // of leaving the field null.
        target.mReklama = Utils.findRequiredViewAsType(source, R.id.reklama, "field 'mReklama'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mReklama = null;

        this.target = null;
    }
}
