/*
 * Connects an OnlineGameFragment to its inflated layout. The constructor lets the base binding
 * bind first, then looks up each view by id and stores it in the matching fragment field. The four
 * answer buttons are routed to the fragment's onClick. unbind reverses this work: it clears every
 * field and detaches the button listeners, so the views stop calling into the fragment.
 */
package ru.brivinor.auto.ui.game_online;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import ru.brivinor.auto.R;
import ru.brivinor.auto.ui.base.fragments.BaseAdsFragment_ViewBinding;
import ru.brivinor.auto.ui.game_online.custom.StatusGameView;
import ru.brivinor.auto.ui.views.TypefaceTextView;

/**
 * The button views are kept only so unbind can remove their click listeners.
 */
public class OnlineGameFragment_ViewBinding<T extends OnlineGameFragment> extends BaseAdsFragment_ViewBinding<T> {
    private View btnAnswer1View;
    private View btnAnswer2View;
    private View btnAnswer3View;
    private View btnAnswer4View;

    @UiThread
    public OnlineGameFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.imMyPhoto = Utils.findRequiredViewAsType(source, R.id.imMyPhoto_SOG, "field 'imMyPhoto'", ImageView.class);
        target.imEnemyPhoto = Utils.findRequiredViewAsType(source, R.id.imEnemyPhoto_SOG, "field 'imEnemyPhoto'", ImageView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tvMyName_SOG, "field 'tvMyName'", TextView.class);
        target.tvEnemeyName = Utils.findRequiredViewAsType(source, R.id.tvEnemeyName_SOG, "field 'tvEnemeyName'", TextView.class);
        target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_text_view, "field 'questionTextView'", AutofitTextView.class);
        // One lookup serves both the field and the click binding, so the cast and the listener
        // apply to the same view.
        View view = Utils.findRequiredView(source, R.id.btnAnswer1_SOG, "field 'btnAnswer1' and method 'onClick'");
        target.btnAnswer1 = Utils.castView(view, R.id.btnAnswer1_SOG, "field 'btnAnswer1'", TypefaceTextView.class);
        btnAnswer1View = view;
        // DebouncingOnClickListener filters taps that arrive together, so one burst of taps
        // reaches onClick once and cannot score the same question twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAnswer2_SOG, "field 'btnAnswer2' and method 'onClick'");
        target.btnAnswer2 = Utils.castView(view, R.id.btnAnswer2_SOG, "field 'btnAnswer2'", TypefaceTextView.class);
        btnAnswer2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAnswer3_SOG, "field 'btnAnswer3' and method 'onClick'");
        target.btnAnswer3 = Utils.castView(view, R.id.btnAnswer3_SOG, "field 'btnAnswer3'", TypefaceTextView.class);
        btnAnswer3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAnswer4_SOG, "field 'btnAnswer4' and method 'onClick'");
        target.btnAnswer4 = Utils.castView(view, R.id.btnAnswer4_SOG, "field 'btnAnswer4'", TypefaceTextView.class);
        btnAnswer4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The status views are bound last. The fragment uses them only after binding finishes, in
        // onViewCreated and later.
        target.myStatus = Utils.findRequiredViewAsType(source, R.id.sgvMe_SOG, "field 'myStatus'", StatusGameView.class);
        target.enemyStatus = Utils.findRequiredViewAsType(source, R.id.sgvEnemy_SOG, "field 'enemyStatus'", StatusGameView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for the clearing below, whatever
        // super.unbind() does to this.target.
        T target = this.target;

        super.unbind();

        target.imMyPhoto = null;
        target.imEnemyPhoto = null;
        target.tvMyName = null;
        target.tvEnemeyName = null;
        target.questionTextView = null;
        target.btnAnswer1 = null;
        target.btnAnswer2 = null;
        target.btnAnswer3 = null;
        target.btnAnswer4 = null;
        target.myStatus = null;
        target.enemyStatus = null;


        // Removing the listeners drops the anonymous listeners that hold the fragment. Each stored
        // view is then cleared, so a second unbind would fail on a null reference.
        btnAnswer1View.setOnClickListener(null);
        btnAnswer1View = null;
        btnAnswer2View.setOnClickListener(null);
        btnAnswer2View = null;
        btnAnswer3View.setOnClickListener(null);
        btnAnswer3View = null;
        btnAnswer4View.setOnClickListener(null);
        btnAnswer4View = null;
    }
}
