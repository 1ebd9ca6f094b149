/*
 * Connects MenuFragment to views of its layout for ButterKnife: the constructor looks up four
 * views, stores the other-games TextView in the fragment's field and attaches debouncing click
 * listeners that call the matching handlers. Each view is kept in a field so unbind can detach its
 * listener and drop the reference, with the parent binding's constructor and unbind running first.
 */
package ru.brivinor.auto.ui.menu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brivinor.auto.R;
import ru.brivinor.auto.ui.base.fragments.BaseAdsFragment_ViewBinding;

public class MenuFragment_ViewBinding<T extends MenuFragment> extends BaseAdsFragment_ViewBinding<T> {
    /**
     * Kept only so unbind can clear the click listener of each bound view.
     */
    private View view2131558635;
    private View view2131558636;
    private View view2131558639;
    private View view2131558638;

    @UiThread
    public MenuFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws with the quoted description if the id is missing, so all four
        // ids must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.other_games_text_view, "field 'mOtherGamesTextView' and method 'onClick'");
        target.mOtherGamesTextView = Utils.castView(view, R.id.other_games_text_view, "field 'mOtherGamesTextView'", TextView.class);
        view2131558635 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tviOSGames_SM, "method 'tviOSGames_SMOnClick'");
        view2131558636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tviOSGames_SMOnClick(p0);
            }
        });
        // The VK and Facebook buttons get listeners only here; initializeUI does not touch them.
        view = Utils.findRequiredView(source, R.id.imBtnVk_SM, "method 'imBtnVk_SMOnClick'");
        view2131558639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imBtnVk_SMOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imBtnFacebook_SM, "method 'imBtnFacebook_SMOnClick'");
        view2131558638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imBtnFacebook_SMOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), so the lines below still reach the fragment whatever the
        // parent does with the field.
        T target = this.target;

        super.unbind();
        target.mOtherGamesTextView = null;

        // Listeners are cleared before the references are dropped, so the views stop calling into
        // the fragment after unbinding.
        view2131558635.setOnClickListener(null);
        view2131558635 = null;
        view2131558636.setOnClickListener(null);
        view2131558636 = null;
        view2131558639.setOnClickListener(null);
        view2131558639 = null;
        view2131558638.setOnClickListener(null);
        view2131558638 = null;
    }
}
