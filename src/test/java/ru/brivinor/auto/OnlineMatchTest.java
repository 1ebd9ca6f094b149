/*
 * Plays five-question online matches from the start menu: search() picks a stake and captures the
 * waiting-room request, and the result fed back decides the match, a bot match when it is
 * cancelled and a room match when it answers OK after the opponent joined. Room traffic is byte
 * arrays: the tests deliver the opponent's answers as {1, 1, value, question index}, read what the
 * game sent from the opponent's received list, whose first entry lists the chosen question
 * indices, and compare point sums. Room tests swap in the immediate IO scheduler so work finishes
 * inside the taps, and resetRx() restores it after each test.
 */
package ru.brivinor.auto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;

import org.junit.After;
import org.junit.Test;
import org.onepf.oms.OpenIabHelper;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashSet;

import ru.brivinor.auto.parser.JSONDataParser;
import ru.brivinor.auto.parser.models.Question;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;
import ru.brivinor.auto.ui.StartActivity;
import ru.brivinor.auto.ui.game_online.OnlineGameFragment;
import ru.brivinor.auto.ui.game_online.model.ProgressModel;
import ru.brivinor.auto.ui.game_online.model.UserProgressInfo;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

public class OnlineMatchTest extends AppTestBase {

    private static final int[] ANSWERS = {R.id.btnAnswer1_SOG, R.id.btnAnswer2_SOG, R.id.btnAnswer3_SOG, R.id.btnAnswer4_SOG};
    private final ArrayList<Question> questions = JSONDataParser.getParseQuestions(context);
    /**
     * A new opponent for each test; its received list collects what the game sends.
     */
    private final Participant opponent = new Participant("p_opponent", "Opponent");

    @After
    public void resetRx() {
        // Undoes the immediate IO scheduler so it doesn't carry into the next test.
        RxJavaHooks.reset();
    }

    /** Menu "online", a stake, then the search's waiting room (request 10002), which nothing answers. */
    private ShadowActivity.IntentForResult search(StartActivity activity, int stake) {
        click(activity, R.id.btnStartOnlineGame_SM);
        clickInDialog(stake);
        ShadowActivity.IntentForResult waitingRoom = shadowOf(activity).getNextStartedActivityForResult();
        // 10002 marks the waiting room; the tests answer it by feeding a result back for this
        // intent.
        assertEquals(10002, waitingRoom.requestCode);
        return waitingRoom;
    }

    private static OnlineGameFragment game(StartActivity activity) {
        return (OnlineGameFragment) activity.getSupportFragmentManager().findFragmentByTag(OnlineGameFragment.TAG);
    }

    private static int points(UserProgressInfo info) {
        int points = 0;
        // Counts only answers marked right: values 20, 10 and 5 with the 10 marked wrong give 25.
        for (ProgressModel answer : info.listEndingAnswer) if (answer.status) points += answer.value;
        return points;
    }

    private static void tapAnswer(OnlineGameFragment game, int position, boolean right) {
        // The first answer of each question is the right one; if no button qualifies, nothing is
        // tapped.
        String rightText = game.onlineGameQuestions.get(position).getAnswers()[0];
        for (int id : ANSWERS) {
            View button = game.getView().findViewById(id);
            if (text(button, id).equals(rightText) == right) {
                click(button);
                return;
            }
        }
    }

    @Test
    public void botMatchWhenNobodyJoins() throws Exception {
        StartActivity activity = launch();
        shadowOf(activity).receiveResult(search(activity, R.id.tvMinimalRate_DR).intent, Activity.RESULT_CANCELED, null);
        idle();
        OnlineGameFragment game = game(activity);
        // This test keeps the real IO scheduler, so it polls up to 500 × 10 ms, about 5 seconds,
        // for the questions.
        for (int i = 0; i < 500 && game.onlineGameQuestions == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(5, new HashSet<>(game.onlineGameQuestions).size());
        String first = text(game.getView(), R.id.question_text_view);

        // The first question's time runs out: a wrong answer, and the next question.
        pass(30);
        assertFalse(game.myInfo.listEndingAnswer.get(0).status);
        assertNotEquals(first, text(game.getView(), R.id.question_text_view));
        assertTrue(activity.isRunGame());

        for (int i = 1; i < 5; i++) click(game.getView().findViewById(R.id.btnAnswer1_SOG));
        pass(60);
        assertEquals(5, game.enemyInfo.listEndingAnswer.size());
        // The low stake moves 25: a higher sum gives 125, a tie 100 and a lower one 75.
        assertEquals(100 + 25 * Integer.signum(points(game.myInfo) - points(game.enemyInfo)), coins());
        assertFalse(activity.isRunGame());
        // The menu is back on screen once its start button's container has a height.
        assertTrue(((View) activity.findViewById(R.id.btnStartGame_SM).getParent()).getHeight() > 0);
        assertEquals(coins(), Games.Leaderboards.getScore(context.getString(R.string.leaderboard_key)));
        assertNull(game.mBillingCoinsManager.mHelper);
    }

    /** The opponent joins the stand-in room and the waiting room answers "ready". */
    private OnlineGameFragment startRoomMatch(StartActivity activity) {
        ShadowActivity.IntentForResult waitingRoom = search(activity, R.id.tvMiddleRate_DR);
        activity.mRoom.join(opponent);
        shadowOf(activity).receiveResult(waitingRoom.intent, Activity.RESULT_OK, null);
        idle();
        return game(activity);
    }

    /** I answer all five, then the opponent's five right answers arrive, each with enemyValue seconds left. */
    private void finishRoomMatch(StartActivity activity, OnlineGameFragment game, boolean myRight, int enemyValue) {
        Room room = activity.mRoom;
        for (int i = 0; i < 5; i++) tapAnswer(game, i, myRight);
        // The value goes through a byte cast, so only 0 to 127 arrive unchanged.
        for (int i = 0; i < 5; i++) room.deliver(opponent.getParticipantId(), new byte[]{1, 1, (byte) enemyValue, (byte) i});
        idle();
        // Once both sides have five answers the room is gone and the menu's start button is in the
        // view tree.
        assertNull(Games.RealTimeMultiplayer.getRoom(room.getRoomId()));
        assertNotNull(activity.findViewById(R.id.btnStartGame_SM));
    }

    @Test
    public void roomMatchSharesQuestionsAndAnswers() {
        // Immediate IO work lets the question set go out and the game start within the click and
        // idle, with no polling.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        StartActivity activity = launch();
        OnlineGameFragment game = startRoomMatch(activity);
        byte[] sentQuestions = opponent.received.get(0);
        for (int i = 0; i < 5; i++) {
            // Bytes 1 to 5 of the first message are question indices, and the game holds the same
            // questions in that order.
            assertEquals(questions.get(sentQuestions[i + 1]).getQuestion(), game.onlineGameQuestions.get(i).getQuestion());
        }
        assertEquals("Opponent", text(game.getView(), R.id.tvEnemeyName_SOG));

        // Called straight on the fragment before the room messages; the enemy list still ends with
        // five entries below, so this input adds no sixth.
        game.onInputRequestMessage(true, 20, 0);
        finishRoomMatch(activity, game, true, 20);
        assertEquals(6, opponent.received.size());
        // Six messages: the question set, then one per answer, the last for question 4 with value
        // 30.
        assertArrayEquals(new byte[]{1, 1, 30, 4}, opponent.received.get(5));
        assertEquals(5, game.enemyInfo.listEndingAnswer.size());
        // The middle stake pays 50: 100 becomes 150.
        assertEquals(150, coins());
    }

    @Test
    public void tieKeepsTheStakeAndTheLowerSumLosesIt() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        StartActivity activity = launch();
        // Right answers against the opponent's five worth 30 tie, so the balance stays 100.
        finishRoomMatch(activity, startRoomMatch(activity), true, 30);
        assertEquals(100, coins());
        // Wrong answers score 0 against 5 × 1 = 5, so the middle stake of 50 is lost.
        finishRoomMatch(activity, startRoomMatch(activity), false, 1);
        assertEquals(50, coins());
    }

    @Test
    public void answersPastTheFifthChangeNothing() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        StartActivity activity = launch();
        OnlineGameFragment game = startRoomMatch(activity);
        for (int i = 0; i < 6; i++) click(game.getView().findViewById(R.id.btnAnswer1_SOG));
        // The sixth tap is ignored: still five answers, and five answer messages after the
        // question set.
        assertEquals(5, game.myInfo.listEndingAnswer.size());
        assertEquals(6, opponent.received.size());
        pass(40);
        assertEquals(5, game.myInfo.listEndingAnswer.size());
        // Time passing adds no answers past five, and the match keeps waiting for the opponent.
        assertTrue(activity.isRunGame());
    }

    @Test
    public void questionsFromTheRoomCreatorStartTheGame() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        StartActivity activity = launch();
        search(activity, R.id.tvMinimalRate_DR);
        activity.mRoom.join(opponent);
        // A message starting with 0 carries question indices; it alone starts the game, with
        // question 4 first.
        activity.mRoom.deliver(opponent.getParticipantId(), new byte[]{0, 4, 3, 2, 1, 0});
        idle();
        assertEquals(questions.get(4).getQuestion(), text(game(activity).getView(), R.id.question_text_view));
    }

    @Test
    public void noCoinsStakeLeadsToTheShop() {
        StartActivity activity = launch();
        SharedPreferencesManager.saveCoins(context, 0);
        click(activity, R.id.btnStartOnlineGame_SM);
        clickInDialog(R.id.tvVipRate_DR);
        assertNotNull(openDialog().findViewById(R.id.rlContainer300_DGC));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(activity.mRoom);
        OpenIabHelper.setPurchasesPaid(true);
        // With purchases marked paid, buying the 300 pack raises the balance from 0 to 300.
        clickInDialog(R.id.rlContainer300_DGC);
        assertEquals(300, coins());
    }

    @Test
    public void leaderboardButtonSubmitsTheBalanceAndOpensTheBoard() {
        StartActivity activity = launch();
        click(activity, R.id.imBtnLeaderboard_SM);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals(100, Games.Leaderboards.getScore(context.getString(R.string.leaderboard_key)));
    }
}
