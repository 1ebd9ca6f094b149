/*
 * Base fragment that gathers its Rx subscriptions in one composite and unsubscribes them all when
 * the fragment is destroyed. It also shows and hides the host activity's wait dialog.
 * bindOnNextAction only builds a subscription; the caller passes it to createAndAddSubscription so
 * that it is released in onDestroy.
 */
package ru.brivinor.auto.ui.base.fragments;

import android.support.v4.app.Fragment;

import ru.brivinor.auto.R;
import ru.brivinor.auto.ui.base.activities.game.BaseGameDialogActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Базовый фрагмент для фоновой работы: подписки завершаются вместе с фрагментом
 */
public abstract class BaseRxFragment extends Fragment {

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void createAndAddSubscription(Subscription subscription) {
        // Only subscriptions added here are released in onDestroy.
        mSubscriptions.add(subscription);
    }

    /**
     * Работа выполняется в фоне, результат приходит в главный поток
     */
    public <T> Subscription bindOnNextAction(Observable<T> observable, Action1<T> onNext) {
        // The work is subscribed on the io scheduler and its results are delivered on the main
        // thread, so onNext can update views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    /**
     * The host activity must extend BaseGameDialogActivity, or the cast throws.
     */
    public void showProgressDialog() {
        ((BaseGameDialogActivity) getActivity()).showProgressDialog(getString(R.string.loading));
    }

    public void dismissDialog() {
        ((BaseGameDialogActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes every stored subscription but, unlike unsubscribe, leaves the
        // composite usable.
        mSubscriptions.clear();
        super.onDestroy();
    }
}
