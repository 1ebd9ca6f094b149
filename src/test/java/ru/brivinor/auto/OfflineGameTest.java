/*
 * Plays the offline quiz through its real screens under Robolectric: each test reaches
 * GameActivity from the menu's start button, taps answers picked by their button text and then
 * checks the coin balance and the saved question position. answer() ties the screen to the parsed
 * data by using the saved position as an index into questions and taking a question's first answer
 * as the right one. Coins and position are kept in shared preferences, so they carry over from one
 * GameActivity to the next.
 */
package ru.brivinor.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.onepf.oms.OpenIabHelper;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import ru.brivinor.auto.parser.JSONDataParser;
import ru.brivinor.auto.parser.models.Question;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;
import ru.brivinor.auto.ui.StartActivity;
import ru.brivinor.auto.ui.game_offline.GameActivity;

public class OfflineGameTest extends AppTestBase {

    private static final int[] ANSWERS = {R.id.btnAnswer1_SG, R.id.btnAnswer2_SG, R.id.btnAnswer3_SG, R.id.btnAnswer4_SG};
    /**
     * Parsed from the same data as the app, so the saved position indexes the question on screen.
     */
    private final ArrayList<Question> questions = JSONDataParser.getParseQuestions(context);
    private ActivityController<GameActivity> gameController;

    /** Opens the quiz from the menu's start button, as Android launches the intent. */
    private GameActivity openGame() {
        StartActivity menu = launch();
        click(menu, R.id.btnStartGame_SM);
        // Under Robolectric the click only records the intent; the game starts when the test
        // builds it from that intent, and the controller is kept for the teardown in the first
        // test.
        gameController = Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        idle();
        return gameController.get();
    }

    /** The answer button with the right (or else a wrong) answer to the question on screen. */
    private View answer(GameActivity game, boolean right) {
        Question shown = questions.get(SharedPreferencesManager.getWatchedPosition(context));
        assertEquals(shown.getQuestion(), text(game.getWindow().getDecorView(), R.id.tvQuestion_SG));
        for (int id : ANSWERS) {
            // The buttons show the answers in any order, so text decides; with right false, the
            // first button not showing answers[0] is taken.
            if (text(game.getWindow().getDecorView(), id).equals(shown.getAnswers()[0]) == right) return game.findViewById(id);
        }
        // Reached when no button shows the right answer, or, when a wrong one is asked for, when
        // all four do.
        throw new AssertionError();
    }

    @Test
    public void rightAnswerPaysAndMovesOnWrongAnswerCosts() {
        GameActivity game = openGame();
        click(answer(game, true));
        // A right answer adds 10 (100 to 110) and moves to position 1; the wrong answer below
        // takes the 10 back and stays on position 1.
        assertEquals(110, coins());
        assertEquals("110", text(game.getWindow().getDecorView(), R.id.tvCoins_SG));
        assertEquals(1, SharedPreferencesManager.getWatchedPosition(context));
        click(answer(game, false));
        assertEquals(100, coins());
        assertEquals(1, SharedPreferencesManager.getWatchedPosition(context));
        // With 5 coins a wrong answer ends at 0, not -5.
        SharedPreferencesManager.saveCoins(context, 5);
        click(answer(game, false));
        assertEquals(0, coins());
        // Leaving the game releases both of its billing helpers.
        int open = OpenIabHelper.openHelpers();
        gameController.pause().stop().destroy();
        assertEquals(open - 2, OpenIabHelper.openHelpers());

        // A new game goes on where the player stopped.
        answer(openGame(), true);
    }

    @Test
    public void tapWithNoCoinsOpensTheShopAndChangesNothing() {
        GameActivity game = openGame();
        // Zeroed after the game opened, so only the tap itself can meet the empty balance.
        SharedPreferencesManager.saveCoins(context, 0);
        click(answer(game, true));
        assertNotNull(openDialog().findViewById(R.id.rlContainer300_DGC));
        assertEquals(0, coins());
        assertEquals(0, SharedPreferencesManager.getWatchedPosition(context));
    }

    @Test
    public void afterTheLastQuestionTheQuizStartsAgain() {
        // The last index; a right answer wraps the position to 0, and the final answer() call
        // checks that the first question is on screen.
        SharedPreferencesManager.saveWatchedPosition(context, questions.size() - 1);
        GameActivity game = openGame();
        click(answer(game, true));
        assertEquals(0, SharedPreferencesManager.getWatchedPosition(context));
        answer(game, true);
    }
}
