package ru.brivinor.auto.utils.gameworkers;

import android.view.View;
import android.widget.Toast;

import ru.brivinor.auto.R;
import ru.brivinor.auto.ui.StartActivity;
import ru.brivinor.auto.ui.game_online.GlobalVariables;
import ru.brivinor.auto.ui.game_online.OnlineGameFragment;
import ru.brivinor.auto.ui.game_online.model.ProgressModel;
import ru.brivinor.auto.ui.game_online.model.UserProgressInfo;

/**
 * Работник онлайн игры: считает ответы обеих сторон и подводит итог матча на ставку
 */
public class ActionOnlineGameWorker extends BaseActionWorker {

    public static final int QUESTIONS_COUNT = 5;

    /**
     * true, когда игрок ответил на все вопросы и ждёт соперника
     */
    public boolean isWait;
    private int mWatchedCount;
    private boolean isEnemyEnded;
    private boolean isGameEnded;
    private OnlineGameFragment mFragment;

    public void registerMenu(OnlineGameFragment fragment, View fragmentView) {
        mFragment = fragment;
        registerCoinsView(fragmentView.findViewById(R.id.tvCoins_SOG));
    }

    /**
     * @return номер текущего вопроса игрока, начиная с 1
     */
    public int getWatchingPosition() {
        return mWatchedCount + 1;
    }

    /**
     * @param enemy - true: соперник ответил на все вопросы, false: игрок ответил на очередной вопрос
     */
    public void upWatchedCount(boolean enemy) {
        if (enemy) {
            isEnemyEnded = true;
        } else if (!isWait && ++mWatchedCount == QUESTIONS_COUNT) {
            isWait = true;
        }
        if (isWait && isEnemyEnded && !isGameEnded) {
            isGameEnded = true;
            endGame();
        }
    }

    /**
     * Больше сумма оставшегося времени по верным ответам - ставка выиграна, меньше - проиграна
     */
    private void endGame() {
        int result = Integer.signum(getPoints(mFragment.myInfo) - getPoints(mFragment.enemyInfo));
        changeScoreCoins(result * GlobalVariables.selectedCoins);
        StartActivity activity = mFragment.mActivity;
        String message;
        if (result > 0) {
            message = activity.getString(R.string.you_win, GlobalVariables.selectedCoins);
        } else if (result < 0) {
            message = activity.getString(R.string.you_lose, GlobalVariables.selectedCoins);
        } else {
            message = activity.getString(R.string.draw_game);
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.upLeaderboard();
        activity.setRunGame(false);
        activity.leaveRoom();
        activity.getSupportFragmentManager().popBackStack();
    }

    private static int getPoints(UserProgressInfo info) {
        int points = 0;
        for (ProgressModel answer : info.listEndingAnswer) {
            if (answer.status) points += answer.value;
        }
        return points;
    }
}
