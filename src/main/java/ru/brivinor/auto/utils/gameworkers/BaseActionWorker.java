package ru.brivinor.auto.utils.gameworkers;

import android.view.View;
import android.widget.TextView;

import ru.brivinor.auto.TheApplication;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;

/**
 * Работник игры: меняет сохранённый баланс монет и показывает его на экране
 */
public class BaseActionWorker {

    private TextView mCoinsView;

    /**
     * @param coinsView - текст, в котором показывается баланс
     */
    public void registerCoinsView(View coinsView) {
        mCoinsView = (TextView) coinsView;
        updateScore();
    }

    public int getCoins() {
        return SharedPreferencesManager.getCoins(TheApplication.getContext());
    }

    /**
     * Прибавляет монеты (или отнимает при отрицательном значении); баланс не бывает меньше нуля
     */
    public void changeScoreCoins(int count) {
        SharedPreferencesManager.saveCoins(TheApplication.getContext(), Math.max(0, getCoins() + count));
        updateScore();
    }

    public void updateScore() {
        if (mCoinsView != null) {
            mCoinsView.setText(String.valueOf(getCoins()));
        }
    }
}
