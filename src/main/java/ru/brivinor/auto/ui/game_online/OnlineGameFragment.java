/*
 * Runs one quiz match screen. onCreateView prepares the two answer sounds and the worker.
 * onViewCreated builds both players' progress and then takes either the bot path or the room path.
 * Once the questions are stored, initializeLevel starts both status views and shows the question
 * the worker points at. Each answer tap or OnProgramiticalyNext call advances the worker and
 * redraws. Opponent results arrive through onInputRequestMessage into enemyInfo, the same object
 * passed to enemyStatus, so later calls depend on initializeInfo having run first.
 */
package ru.brivinor.auto.ui.game_online;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.games.multiplayer.Participant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import me.grantland.widget.AutofitTextView;

import ru.brivinor.auto.R;
import ru.brivinor.auto.parser.JSONDataParser;
import ru.brivinor.auto.parser.models.Question;
import ru.brivinor.auto.server.ThreadGetBotQuestions;
import ru.brivinor.auto.ui.StartActivity;
import ru.brivinor.auto.ui.base.activities.start.BaseStartGameActivity;
import ru.brivinor.auto.ui.base.fragments.BaseFragment;
import ru.brivinor.auto.ui.game_online.custom.Bot;
import ru.brivinor.auto.ui.game_online.custom.StatusGameView;
import ru.brivinor.auto.ui.game_online.model.ProgressModel;
import ru.brivinor.auto.ui.game_online.model.UserProgressInfo;
import ru.brivinor.auto.ui.views.TypefaceTextView;
import ru.brivinor.auto.utils.gameworkers.ActionOnlineGameWorker;
import ru.brivinor.auto.utils.gameworkers.BaseActionWorker;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Runs a five-question match against either a bot (ARG_BOT set to true) or the other participant
 * of mActivity.mRoom. Only the room path registers for opponent messages and loads its
 * questions here; the bot path hands question loading to ThreadGetBotQuestions.
 */
public class OnlineGameFragment extends BaseFragment implements View.OnClickListener, StatusGameView.OnLineManager, BaseStartGameActivity.MessageListener {
    public StartActivity mActivity;
    public ActionOnlineGameWorker mOnlineGameWorker;
    /**
     * Stays null until mOnGetQuestions stores a list, and initializeLevel does nothing while it is
     * null; it is indexed by the worker's watching position minus one.
     */
    public ArrayList<Question> onlineGameQuestions;
    /**
     * Both are created in initializeInfo. enemyInfo.listEndingAnswer grows by one entry for each
     * new opponent answer position reported to onInputRequestMessage.
     */
    public UserProgressInfo myInfo, enemyInfo;
    public static final String TAG = OnlineGameFragment.class.getSimpleName();
    private static final int VIEW_LAYOUT = R.layout.screen_online_game;
    public static final String ARG_BOT = "bot";
    /**
     * Non-null only when ARG_BOT is true, and it decides both the setup path and whether
     * initializeLevel starts a bot.
     */
    private Bot mBot;
    @BindView(R.id.imMyPhoto_SOG)
    ImageView imMyPhoto;
    @BindView(R.id.imEnemyPhoto_SOG)
    ImageView imEnemyPhoto;
    @BindView(R.id.tvMyName_SOG)
    TextView tvMyName;
    @BindView(R.id.tvEnemeyName_SOG)
    TextView tvEnemeyName;
    @BindView(R.id.question_text_view)
    AutofitTextView questionTextView;
    @BindView(R.id.btnAnswer1_SOG)
    TypefaceTextView btnAnswer1;
    @BindView(R.id.btnAnswer2_SOG)
    TypefaceTextView btnAnswer2;
    @BindView(R.id.btnAnswer3_SOG)
    TypefaceTextView btnAnswer3;
    @BindView(R.id.btnAnswer4_SOG)
    TypefaceTextView btnAnswer4;
    @BindView(R.id.sgvMe_SOG)
    StatusGameView myStatus;
    @BindView(R.id.sgvEnemy_SOG)
    StatusGameView enemyStatus;
    /**
     * Null until the first question is displayed; onClick ignores taps while it is null.
     */
    private Question currentQuestion;
    private MediaPlayer mpBtn, mpBtnError;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View viewFragment = inflater.inflate(VIEW_LAYOUT, container, false);
        // The cast requires the host activity to be StartActivity; any other host throws
        // ClassCastException here.
        mActivity = (StartActivity) getActivity();
        mActivity.setRunGame(true);
        // Both players are created per view and released in onDestroyView.
        mpBtn = MediaPlayer.create(mActivity, R.raw.right_answer);
        mpBtnError = MediaPlayer.create(mActivity, R.raw.error);
        mOnlineGameWorker = new ActionOnlineGameWorker();
        mOnlineGameWorker.registerMenu(this, viewFragment);
        return viewFragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeInfo();
        // Must follow initializeInfo, because the Bot is constructed from enemyInfo.
        mBot = getBot();
        if (mBot != null) {
            Random botRandomNum = new Random();
            tvMyName.setText(getUsername());
            // The bot gets a name from the bot_name string plus a random number from 0 to 9999,
            // for example the name followed by " 4821".
            tvEnemeyName.setText(mActivity.getString(R.string.bot_name) + " " + Integer.toString(botRandomNum.nextInt(10000)));
            new ThreadGetBotQuestions(this).execute();
        } else {
            // Only the room path passes this fragment to the activity as its message listener and
            // gives myStatus a reference to the fragment.
            mActivity.initializeListener(this);
            myStatus.setFragmentGame(this);
            fillDataUsers();
            getQuestionsSubscribtion();
        }
    }


    /**
     * Shows a progress dialog and builds an Observable that parses the full question set and keeps
     * QUESTIONS_COUNT of its entries. The list reaches mOnGetQuestions, which dismisses the
     * dialog.
     */
    private void getQuestionsSubscribtion() {
        showProgressDialog();
        Observable<ArrayList<Question>> observable = Observable.create(new Observable.OnSubscribe<ArrayList<Question>>() {
            @Override
            public void call(Subscriber<? super ArrayList<Question>> subscriber) {
                // Skips parsing entirely when the subscriber is already unsubscribed, so nothing
                // is emitted.
                if (!subscriber.isUnsubscribed()) {
                    final ArrayList<Question> list = JSONDataParser.getParseQuestions(OnlineGameFragment.this.getActivity());
                    final ArrayList<Question> onlineGameList = new ArrayList<>();
                    // startQuestions must hold at least QUESTIONS_COUNT entries, each a valid
                    // index into the parsed list. For example, if it begins with 7, the parsed
                    // question at index 7 becomes the first question of the match; an out-of-range
                    // index throws.
                    final int[] numberSelected = mActivity.startQuestions;
                    for (int i = 0; i < ActionOnlineGameWorker.QUESTIONS_COUNT; i++) {
                        onlineGameList.add(list.get(numberSelected[i]));
                    }
                    subscriber.onNext(onlineGameList);
                    subscriber.onCompleted();
                }
            }
        });

        createAndAddSubscription(bindOnNextAction(observable, mOnGetQuestions));
    }

    /**
     * On a null list it stores an empty list and does not call initializeLevel, so neither status
     * view is started.
     */
    Action1<ArrayList<Question>> mOnGetQuestions = new Action1<ArrayList<Question>>() {
        @Override
        public void call(ArrayList<Question> questions) {
            dismissDialog();
            if (questions != null) {
                onlineGameQuestions = questions;
                initializeLevel(true);
            } else {
                onlineGameQuestions = new ArrayList<>();
            }
        }
    };


    /**
     * Takes the first account of type "com.google" and returns the part of its name before the
     * first "@". A name without "@" is returned whole, because split then yields the full string.
     * With no accounts, the i_am string is returned.
     */
    public String getUsername() {
        AccountManager manager = AccountManager.get(mActivity);
        Account[] accounts = manager.getAccountsByType("com.google");
        List<String> possibleEmails = new LinkedList<String>();

        for (Account account : accounts) {
            // TODO: Check possibleEmail against an email regex or treat
            // account.name as an email address only for certain account.type values.
            possibleEmails.add(account.name);
        }

        if (!possibleEmails.isEmpty() && possibleEmails.get(0) != null) {
            String email = possibleEmails.get(0);
            String[] parts = email.split("@");
            return (parts.length > 0 && parts[0] != null) ? parts[0] : mActivity.getString(R.string.i_am);
        } else {
            return mActivity.getString(R.string.i_am);
        }
    }


    /**
     * Returns a Bot only when ARG_BOT is present and true; a missing argument or false gives null,
     * which selects the room path.
     */
    private Bot getBot() {
        if (getArguments() != null && getArguments().containsKey(ARG_BOT)) {
            boolean bot = getArguments().getBoolean(ARG_BOT);
            if (bot) {
                return new Bot(enemyInfo);
            }
        }
        return null;
    }


    /**
     * The participant whose id equals the room creator id fills the "my" name and photo, and every
     * other participant fills the enemy side. With more than two participants, the last
     * non-creator in the list wins.
     */
    private void fillDataUsers() {
        for (Participant p : mActivity.mRoom.getParticipants()) {
            if (!p.getParticipantId().equals(mActivity.mRoom.getCreatorId())) {
                tvEnemeyName.setText(p.getDisplayName());
                String photoLinkGPlus = p.getIconImageUrl();
                Picasso.with(mActivity).load(photoLinkGPlus).into(imEnemyPhoto);
            } else {
                tvMyName.setText(p.getDisplayName());
                String photoLinkGPlus = p.getIconImageUrl();
                Picasso.with(mActivity).load(photoLinkGPlus).into(imMyPhoto);
            }
        }
    }


    /**
     * Both sides start with an empty answer list and full QUESTION_TIME progress. The same objects
     * are handed to the two status views.
     */
    private void initializeInfo() {
        myInfo = new UserProgressInfo();
        myInfo.listEndingAnswer = new ArrayList<>();
        myInfo.valueProgress = StatusGameView.QUESTION_TIME;


        enemyInfo = new UserProgressInfo();
        enemyInfo.listEndingAnswer = new ArrayList<>();
        enemyInfo.valueProgress = StatusGameView.QUESTION_TIME;


        myStatus.setInfo(myInfo);
        enemyStatus.setInfo(enemyInfo);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mOnlineGameWorker != null) mOnlineGameWorker.updateScore();
    }

    @Override
    public void onDestroyView() {
        // The players are made with the view in onCreateView.
        mpBtn.release();
        mpBtnError.release();
        super.onDestroyView();
    }


    /**
     * withStart starts both status views once; only myStatus receives this fragment as its
     * manager, and the bot starts only on the bot path. Unless the worker is waiting, it shows the
     * question at watching position minus one, so position 1 maps to index 0. getRandomAnswers
     * must return at least four titles.
     */
    public void initializeLevel(boolean withStart) {
        if (onlineGameQuestions != null) {
            if (mOnlineGameWorker != null) {
                if (withStart) {
                    myStatus.startGame(this);
                    if (mBot != null) mBot.startBot(this);
                    enemyStatus.startGame(null);
                }
                if (!mOnlineGameWorker.isWait) {
                    currentQuestion = onlineGameQuestions.get(mOnlineGameWorker.getWatchingPosition() - 1);
                    questionTextView.setText(currentQuestion.getQuestion());
                    final String btnTitles[] = currentQuestion.getRandomAnswers();
                    btnAnswer1.setText(btnTitles[0]);
                    btnAnswer2.setText(btnTitles[1]);
                    btnAnswer3.setText(btnTitles[2]);
                    btnAnswer4.setText(btnTitles[3]);
                }
            }
        }
    }


    @Override
    @OnClick({R.id.btnAnswer1_SOG, R.id.btnAnswer2_SOG, R.id.btnAnswer3_SOG, R.id.btnAnswer4_SOG})
    public void onClick(View v) {
        if (currentQuestion != null) {
            switch (v.getId()) {
                case R.id.btnAnswer1_SOG:
                    clickedAnswerId(0);
                    break;
                case R.id.btnAnswer2_SOG:
                    clickedAnswerId(1);
                    break;
                case R.id.btnAnswer3_SOG:
                    clickedAnswerId(2);
                    break;
                case R.id.btnAnswer4_SOG:
                    clickedAnswerId(3);
                    break;
            }
            mOnlineGameWorker.upWatchedCount(false);
            initializeLevel(false);
        }
    }

    private void clickedAnswerId(int answerId) {
        // A match with getPosAnswer marks the answer right and plays right_answer; any other index
        // marks it wrong and plays the error sound.
        if (currentQuestion.getPosAnswer() == answerId) {
            myStatus.nextQuestion(true);
            playClick(true);
        } else {
            myStatus.nextQuestion(false);
            playClick(false);
        }
    }


    @Override
    public void OnProgramiticalyNext() {
        mOnlineGameWorker.upWatchedCount(false);
        initializeLevel(false);
    }

    @Override
    public void onInputRequestMessage(boolean status, int value, int pos) {
        if (pos < enemyInfo.listEndingAnswer.size()) {
            enemyInfo.listEndingAnswer.get(pos).status = status;
            enemyInfo.listEndingAnswer.get(pos).value = value;
        } else {
            final ProgressModel progressModel = new ProgressModel();
            progressModel.value = value;
            progressModel.status = status;
            enemyInfo.valueProgress = StatusGameView.QUESTION_TIME;
            enemyInfo.listEndingAnswer.add(progressModel);
        }

        // When the list reaches QUESTIONS_COUNT entries (the fifth new entry in a five-question
        // match), the worker is told the opponent has finished.
        if (enemyInfo.listEndingAnswer.size() == ActionOnlineGameWorker.QUESTIONS_COUNT) {
            mOnlineGameWorker.upWatchedCount(true);
        }
    }


    /**
     * Stays silent while the worker is waiting. Otherwise it rewinds whichever clip is still
     * playing, so fast answers restart a clip from the beginning instead of overlapping.
     */
    private void playClick(boolean isExact) {
        if (!mOnlineGameWorker.isWait) {
            if (mpBtn.isPlaying()) {
                mpBtn.pause();
                mpBtn.seekTo(0);
            }
            if (mpBtnError.isPlaying()) {
                mpBtnError.pause();
                mpBtnError.seekTo(0);
            }
            if (isExact) mpBtn.start();
            else {
                mpBtnError.start();
            }
        }
    }


    @Override
    public BaseActionWorker getBaseActionWorker() {
        return mOnlineGameWorker;
    }
}
