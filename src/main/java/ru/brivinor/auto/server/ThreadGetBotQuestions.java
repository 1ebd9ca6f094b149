/*
 * Picks a random set of distinct questions in the background and hands them to the online game
 * fragment. doInBackground parses the full question list off the main thread and draws
 * QUESTIONS_COUNT distinct indices with getRandomPositions. onPostExecute then stores the result
 * in the fragment and starts the level, but only if the fragment is still attached.
 * getRandomPositions is also called directly to choose questions for a room match.
 */
package ru.brivinor.auto.server;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

import ru.brivinor.auto.parser.JSONDataParser;
import ru.brivinor.auto.parser.models.Question;
import ru.brivinor.auto.ui.game_online.OnlineGameFragment;
import ru.brivinor.auto.utils.gameworkers.ActionOnlineGameWorker;

/**
 * Готовит пять разных случайных вопросов для игры с ботом
 */
public class ThreadGetBotQuestions extends AsyncTask<Void, Void, ArrayList<Question>> {

    private final OnlineGameFragment mFragment;
    private final Context mContext;

    public ThreadGetBotQuestions(OnlineGameFragment fragment) {
        mFragment = fragment;
        // Taken in the constructor, on the main thread, so the background parse does not need the
        // activity; the fragment must be attached when the task is created.
        mContext = fragment.getActivity().getApplicationContext();
    }

    /**
     * @return ActionOnlineGameWorker.QUESTIONS_COUNT разных случайных позиций из списка размера size
     */
    public static int[] getRandomPositions(int size) {
        int[] positions = new int[ActionOnlineGameWorker.QUESTIONS_COUNT];
        Random random = new Random();
        for (int i = 0; i < ActionOnlineGameWorker.QUESTIONS_COUNT; i++) {
            // Rejection sampling: a draw equal to an earlier one decrements i, so the same slot is
            // drawn again. Example with size 3 and draws 2 then 2: the second 2 matches
            // positions[0], i goes back to 1 and a new value is drawn. size must be at least
            // QUESTIONS_COUNT, or no unused value remains and the loop never ends.
            positions[i] = random.nextInt(size);
            for (int j = 0; j < i; j++) {
                if (positions[j] == positions[i]) {
                    i--;
                    break;
                }
            }
        }
        return positions;
    }

    @Override
    protected ArrayList<Question> doInBackground(Void... params) {
        ArrayList<Question> questions = JSONDataParser.getParseQuestions(mContext);
        ArrayList<Question> botQuestions = new ArrayList<>();
        for (int position : getRandomPositions(questions.size())) {
            botQuestions.add(questions.get(position));
        }
        return botQuestions;
    }

    @Override
    protected void onPostExecute(ArrayList<Question> questions) {
        // If the fragment was detached while the parse ran, the result is dropped instead of being
        // written to a fragment that is gone.
        if (mFragment.isAdded()) {
            mFragment.onlineGameQuestions = questions;
            mFragment.initializeLevel(true);
        }
    }
}
