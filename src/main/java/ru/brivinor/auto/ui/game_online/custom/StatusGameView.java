/*
 * Draws one side's match progress as five answer cells plus the seconds left, and runs the
 * per-question countdown on the view's own message queue. The view reads and writes the shared
 * UserProgressInfo, which setInfo must supply before startGame or any answer. startGame begins a
 * once-a-second tick; when time runs out with a manager set, the tick records a wrong answer and
 * tells the manager to move on. nextQuestion records an answer, resets the timer to 30 and, when a
 * fragment is set, sends the answer to the room.
 */
package ru.brivinor.auto.ui.game_online.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.brivinor.auto.ui.game_online.OnlineGameFragment;
import ru.brivinor.auto.ui.game_online.model.ProgressModel;
import ru.brivinor.auto.ui.game_online.model.UserProgressInfo;
import ru.brivinor.auto.utils.gameworkers.ActionOnlineGameWorker;

/**
 * Прогресс стороны матча: пять ячеек ответов (ожидает, верно, неверно) и отсчёт времени на вопрос
 */
public class StatusGameView extends View {

    /**
     * Seconds per question; nextQuestion restores valueProgress to this after each answer.
     */
    public static final int QUESTION_TIME = 30;
    private static final long TICK_MS = 1000;

    private UserProgressInfo mInfo;
    private OnlineGameFragment mFragmentGame;
    private OnLineManager mManager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Раз в секунду уменьшает оставшееся время; у игрока истёкшее время - неверный ответ
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Once five answers are in, the tick returns without reposting, so the countdown stops
            // for good.
            if (mInfo.listEndingAnswer.size() >= ActionOnlineGameWorker.QUESTIONS_COUNT) return;
            // Without a manager, the count drops to 0 and stays there with no answer recorded.
            // With one, reaching 0 records a wrong answer worth 0 and resets the time to 30.
            if (mInfo.valueProgress > 0 && --mInfo.valueProgress == 0 && mManager != null) {
                nextQuestion(false);
                mManager.OnProgramiticalyNext();
            }
            invalidate();
            // Reposting here keeps one tick per second until the answers are complete or the view
            // detaches.
            postDelayed(this, TICK_MS);
        }
    };

    public StatusGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(UserProgressInfo info) {
        mInfo = info;
    }

    /**
     * После этого ответы игрока уходят сопернику в комнате
     */
    public void setFragmentGame(OnlineGameFragment fragmentGame) {
        mFragmentGame = fragmentGame;
    }

    /**
     * @param manager - получает переход к следующему вопросу по истечении времени, null - без него
     */
    public void startGame(OnLineManager manager) {
        mManager = manager;
        // Removing first stops a second startGame call from running two ticks at once.
        removeCallbacks(mTick);
        postDelayed(mTick, TICK_MS);
    }

    /**
     * Записывает ответ на текущий вопрос (не больше пяти) и заново запускает отсчёт
     */
    public void nextQuestion(boolean status) {
        int pos = mInfo.listEndingAnswer.size();
        if (pos >= ActionOnlineGameWorker.QUESTIONS_COUNT) return;
        ProgressModel answer = new ProgressModel();
        answer.status = status;
        // Stores the seconds left as the answer's score: a right answer given with 18 seconds left
        // counts 18 points at match end.
        answer.value = mInfo.valueProgress;
        mInfo.listEndingAnswer.add(answer);
        mInfo.valueProgress = QUESTION_TIME;
        if (mFragmentGame != null) {
            // pos is the zero-based index of the answer just added.
            mFragmentGame.mActivity.sendAnswerToRoom(status, answer.value, pos);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick so it does not keep running for a detached view.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mInfo == null) return;
        // Six equal columns, five for answer cells and one for the countdown text: a 360 px wide
        // view gives 60 px cells.
        float cell = getWidth() / (ActionOnlineGameWorker.QUESTIONS_COUNT + 1f);
        float height = getHeight();
        for (int i = 0; i < ActionOnlineGameWorker.QUESTIONS_COUNT; i++) {
            if (i >= mInfo.listEndingAnswer.size()) {
                mPaint.setColor(Color.LTGRAY);
            } else {
                mPaint.setColor(mInfo.listEndingAnswer.get(i).status ? Color.rgb(46, 160, 67) : Color.rgb(200, 40, 40));
            }
            // The 2 px inset on each side leaves a gap between neighbouring cells.
            canvas.drawRect(i * cell + 2, 2, (i + 1) * cell - 2, height - 2, mPaint);
        }
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(height / 2);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Centered in the sixth column at 70% of the height, so the half-height text sits near the
        // vertical middle.
        canvas.drawText(String.valueOf(mInfo.valueProgress), ActionOnlineGameWorker.QUESTIONS_COUNT * cell + cell / 2, height * 0.7f, mPaint);
    }

    public interface OnLineManager {
        void OnProgramiticalyNext();
    }
}
