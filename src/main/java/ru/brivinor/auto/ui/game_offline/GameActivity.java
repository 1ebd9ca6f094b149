/*
 * Runs the offline quiz: questions parsed from bundled JSON are shown one at a time from the saved
 * watched position, with the answers on four buttons. A right tap adds 10 coins, saves the next
 * position, shows the next question and asks the ad cache for an interstitial. A wrong tap takes
 * 10 coins and keeps the question. Taps do nothing when the inherited isHaveCoins() check fails.
 * The ad cache follows the activity's lifecycle callbacks, and the coin text is refreshed on each
 * resume.
 */
package ru.brivinor.auto.ui.game_offline;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import ru.brivinor.auto.R;
import ru.brivinor.auto.banners.AdCacheInApp;
import ru.brivinor.auto.parser.JSONDataParser;
import ru.brivinor.auto.parser.models.Question;
import ru.brivinor.auto.phone_managers.FontManager;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;
import ru.brivinor.auto.ui.base.activities.game.BaseAdsActivity;
import ru.brivinor.auto.utils.gameworkers.ActionGameWorker;
import ru.brivinor.auto.utils.gameworkers.BaseActionWorker;

/**
 * Офлайн викторина: вопросы по порядку с места, где игрок остановился; верный ответ даёт монеты
 * и следующий вопрос, неверный отнимает монеты
 */
public class GameActivity extends BaseAdsActivity implements View.OnClickListener {

    private static final int ANSWER_COINS = 10;
    /**
     * showQuestion puts answers[i] on the button at index i, and onClick compares the tapped id
     * with ANSWER_IDS[getPosAnswer()], so this order ties buttons to answer positions.
     */
    private static final int[] ANSWER_IDS = {R.id.btnAnswer1_SG, R.id.btnAnswer2_SG, R.id.btnAnswer3_SG, R.id.btnAnswer4_SG};

    public ActionGameWorker mActionGameWorker = new ActionGameWorker();
    private final AdCacheInApp mAdCacheInApp = new AdCacheInApp();
    private ArrayList<Question> mQuestions;
    private Question mQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_game);
        FontManager.configuringFont(this);
        mActionGameWorker.registerCoinsView(findViewById(R.id.tvCoins_SG));
        for (int id : ANSWER_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // The list must hold at least one question, since showQuestion and onClick take positions
        // modulo its size.
        mQuestions = JSONDataParser.getParseQuestions(this);
        mAdCacheInApp.onCreate(this);
        showQuestion();
    }

    private void showQuestion() {
        // The modulo keeps a saved position in range: position 12 with 10 questions shows question
        // 2.
        mQuestion = mQuestions.get(SharedPreferencesManager.getWatchedPosition(this) % mQuestions.size());
        ((TextView) findViewById(R.id.tvQuestion_SG)).setText(mQuestion.getQuestion());
        // Expects at least four answers, one for each button.
        String[] answers = mQuestion.getRandomAnswers();
        for (int i = 0; i < ANSWER_IDS.length; i++) {
            ((TextView) findViewById(ANSWER_IDS[i])).setText(answers[i]);
        }
    }

    @Override
    public void onClick(View v) {
        if (!isHaveCoins()) return;
        if (v.getId() == ANSWER_IDS[mQuestion.getPosAnswer()]) {
            mActionGameWorker.changeScoreCoins(ANSWER_COINS);
            // Wraps to 0 after the last question: with 10 questions, position 9 becomes 0, so the
            // quiz loops.
            int next = (SharedPreferencesManager.getWatchedPosition(this) + 1) % mQuestions.size();
            SharedPreferencesManager.saveWatchedPosition(this, next);
            // The position is saved before this call because showQuestion reads it back from
            // preferences.
            showQuestion();
            mAdCacheInApp.showInterstitial();
        } else {
            mActionGameWorker.changeScoreCoins(-ANSWER_COINS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdCacheInApp.onResume();
        // Refreshes the coin text on return, since the balance lives in preferences and other
        // screens change it.
        mActionGameWorker.updateScore();
    }

    @Override
    protected void onPause() {
        mAdCacheInApp.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdCacheInApp.onDestroy();
        super.onDestroy();
    }

    @Override
    protected ActionGameWorker getActionGameWorker() {
        return mActionGameWorker;
    }

    @Override
    public BaseActionWorker getBaseActionWorker() {
        return mActionGameWorker;
    }
}
