/*
 * Plays an online opponent: each scheduled run reports one answer to the fragment, right in 6
 * cases out of 10, after a delay of 2 to 10 seconds, until five answers are given. The next answer
 * index is the current size of the answer list in the shared progress info, which the bot itself
 * never changes.
 */
package ru.brivinor.auto.ui.game_online.custom;

import android.os.Handler;
import android.os.Looper;

import java.util.Random;

import ru.brivinor.auto.ui.game_online.OnlineGameFragment;
import ru.brivinor.auto.ui.game_online.model.UserProgressInfo;
import ru.brivinor.auto.utils.gameworkers.ActionOnlineGameWorker;

/**
 * Соперник-бот: отвечает на каждый вопрос через случайное время, верно в 6 случаях из 10
 */
public class Bot {

    private static final int MIN_DELAY_MS = 2000;
    private static final int MAX_DELAY_MS = 10000;
    private static final int RIGHT_OF_TEN = 6;

    private final UserProgressInfo mInfo;
    private final Random mRandom = new Random();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Bot(UserProgressInfo info) {
        mInfo = info;
    }

    public void startBot(final OnlineGameFragment fragment) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the chain once the fragment is detached, so no answer reaches a fragment
                // that is off screen.
                if (!fragment.isAdded()) return;
                int pos = mInfo.listEndingAnswer.size();
                fragment.onInputRequestMessage(mRandom.nextInt(10) < RIGHT_OF_TEN, mInfo.valueProgress, pos);
                // Schedules another answer only while answers remain: with five questions, pos 4
                // is the last.
                if (pos + 1 < ActionOnlineGameWorker.QUESTIONS_COUNT) startBot(fragment);
            }
        }, MIN_DELAY_MS + mRandom.nextInt(MAX_DELAY_MS - MIN_DELAY_MS + 1));
    }
}
