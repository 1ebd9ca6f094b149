/*
 * Base start activity that keeps a Google Play Games connection while the screen is visible and
 * runs real-time two-player matches. Choosing a stake creates an auto-match room with one
 * opponent. With no connection, or when room creation fails, a bot game starts instead. The room
 * creator draws the match question indices and sends them as a byte message, then both sides call
 * showOnlineGame. During play each answer goes out as a four-byte message and is passed to the
 * registered MessageListener. mRoom, kept current by the room callbacks, decides whether the game
 * counts as a bot game.
 */
package ru.brivinor.auto.ui.base.activities.start;

import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import ru.brivinor.auto.parser.JSONDataParser;
import ru.brivinor.auto.server.ThreadGetBotQuestions;
import ru.brivinor.auto.ui.StartActivity;
import ru.brivinor.auto.ui.base.activities.game.BaseAdsActivity;
import ru.brivinor.auto.ui.dialogs.DialogRateOnline;
import ru.brivinor.auto.ui.game_online.RateListener;
import ru.brivinor.auto.utils.gameworkers.ActionGameWorker;
import ru.brivinor.auto.utils.gameworkers.BaseActionWorker;

/**
 * Базовый стартовый активити: подключение к Google Play Games и онлайн игра в комнате
 */
public abstract class BaseStartGameActivity extends BaseAdsActivity implements RateListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        RoomUpdateListener, RealTimeMessageReceivedListener {

    /**
     * Request code for starting the waiting-room screen; its result comes back under this code.
     */
    protected static final int RC_WAITING_ROOM = 10002;
    /**
     * Сообщение с номерами вопросов: [MESSAGE_QUESTIONS, номер 1 .. номер 5]
     */
    private static final byte MESSAGE_QUESTIONS = 0;
    /**
     * Сообщение с ответом: [MESSAGE_ANSWER, верно ли (1/0), оставшееся время, номер вопроса]
     */
    private static final byte MESSAGE_ANSWER = 1;

    /**
     * Both worker getters return this one object, so coin changes made through either of them act
     * on the same worker.
     */
    private final ActionGameWorker mActionGameWorker = new ActionGameWorker();
    private GoogleApiClient mGoogleApiClient;
    private MessageListener mMessageListener;
    /**
     * Changed only through setRunGame; nothing in this class sets it.
     */
    private boolean isRunGame;

    /**
     * true с выбора ставки до ответа комнаты ожидания
     */
    protected boolean isChoosed;
    /**
     * Null before any room exists and after leaving one. Set when the room is created, joined or
     * connected.
     */
    public Room mRoom;
    /**
     * Номера вопросов матча в списке вопросов
     */
    public int[] startQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once for each activity instance. It connects in onStart and disconnects in onStop,
        // so it is live only while the activity is visible.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    @Override
    public BaseActionWorker getBaseActionWorker() {
        return mActionGameWorker;
    }

    @Override
    protected ActionGameWorker getActionGameWorker() {
        return mActionGameWorker;
    }

    /**
     * Ставка выбрана: с подключением ищется соперник в комнате, без него начинается игра с ботом
     */
    @Override
    public void onChoosed() {
        // A second choice while one is in progress is ignored, and so is a choice made while
        // isHaveCoins returns false.
        if (isChoosed || !isHaveCoins()) return;
        isChoosed = true;
        if (mGoogleApiClient.isConnected()) {
            // Auto-match with exactly one other player: the minimum and maximum opponent counts
            // are both 1, and 0 sets no exclusive role.
            RoomConfig roomConfig = RoomConfig.builder(this)
                    .setMessageReceivedListener(this)
                    .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0))
                    .build();
            // Keeps the screen on while waiting for the match. The failure path in onRoomCreated
            // and leaveRoom clear the flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Games.RealTimeMultiplayer.create(mGoogleApiClient, roomConfig);
        } else {
            DialogRateOnline.showBotGameActivity((StartActivity) this);
        }
    }

    @Override
    public void onRoomCreated(int statusCode, Room room) {
        // On failure, the screen flag and isChoosed are reset so another stake can be chosen, and
        // a bot game starts in place of the match.
        if (statusCode != GamesStatusCodes.STATUS_OK) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            isChoosed = false;
            DialogRateOnline.showBotGameActivity((StartActivity) this);
            return;
        }
        mRoom = room;
        // The waiting room allows the match to start once 2 participants, this player included,
        // are present.
        startActivityForResult(Games.RealTimeMultiplayer.getWaitingRoomIntent(mGoogleApiClient, room, 2), RC_WAITING_ROOM);
    }

    @Override
    public void onJoinedRoom(int statusCode, Room room) {
        mRoom = room;
    }

    @Override
    public void onRoomConnected(int statusCode, Room room) {
        mRoom = room;
    }

    @Override
    public void onLeftRoom(int statusCode, String roomId) {
        // Setting it to null makes isGameWithBot return true again.
        mRoom = null;
    }

    /**
     * @return true, пока в комнату не вошёл соперник
     */
    public boolean isGameWithBot() {
        // A room that lists only this player has a participant count of 1, so the game still
        // counts as a bot game; the result turns false once two participants are listed.
        return mRoom == null || mRoom.getParticipants().size() < 2;
    }

    public boolean isRunGame() {
        return isRunGame;
    }

    public void setRunGame(boolean runGame) {
        isRunGame = runGame;
    }

    public void initializeListener(MessageListener messageListener) {
        // Only one listener is kept: a new one replaces the old, and answer messages that arrive
        // while none is set are dropped.
        mMessageListener = messageListener;
    }

    /**
     * Создатель комнаты выбирает вопросы матча, отправляет их сопернику и начинает игру;
     * соперник начинает игру, получив их
     */
    protected void sendMessageToAllInRoom() {
        // Only the creator picks the questions, so both players get the same set. The other side
        // starts when the message reaches onRealTimeMessageReceived.
        if (getMyParticipantId().equals(mRoom.getCreatorId())) {
            // The indices are positions in the parsed question list.
            startQuestions = ThreadGetBotQuestions.getRandomPositions(JSONDataParser.getParseQuestions(this).size());
            // Layout: byte 0 is the type, then one byte per index. With indices 4, 17, 9, 0, 22
            // the message is [0, 4, 17, 9, 0, 22].
            byte[] message = new byte[startQuestions.length + 1];
            message[0] = MESSAGE_QUESTIONS;
            for (int i = 0; i < startQuestions.length; i++) {
                message[i + 1] = (byte) startQuestions[i];
            }
            sendToOpponents(message);
            // The creator starts right after sending; the opponent starts when the message
            // arrives.
            showOnlineGame();
        }
    }

    /**
     * Отправляет ответ игрока сопернику в комнате
     */
    public void sendAnswerToRoom(boolean status, int value, int pos) {
        // A correct answer with value 7 on question 2 is sent as [1, 1, 7, 2]. value and pos are
        // each narrowed to one byte.
        sendToOpponents(new byte[]{MESSAGE_ANSWER, (byte) (status ? 1 : 0), (byte) value, (byte) pos});
    }

    private void sendToOpponents(byte[] message) {
        String myId = getMyParticipantId();
        // Sends to every participant except this player, so in a one-on-one room exactly one
        // message goes out. The null callback means delivery results are not tracked.
        for (Participant participant : mRoom.getParticipants()) {
            if (!participant.getParticipantId().equals(myId)) {
                Games.RealTimeMultiplayer.sendReliableMessage(mGoogleApiClient, null, message,
                        mRoom.getRoomId(), participant.getParticipantId());
            }
        }
    }

    private String getMyParticipantId() {
        // Maps the signed-in player's id to the participant id used inside this room; needs mRoom
        // and a connected client.
        return mRoom.getParticipantId(Games.Players.getCurrentPlayerId(mGoogleApiClient));
    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {
        byte[] message = realTimeMessage.getMessageData();
        // The first byte selects the type; any value other than the question type is read as an
        // answer.
        if (message[0] == MESSAGE_QUESTIONS) {
            startQuestions = new int[message.length - 1];
            for (int i = 0; i < startQuestions.length; i++) {
                // Copies each byte after the type byte into startQuestions, so the array length
                // equals the message length minus one.
                startQuestions[i] = message[i + 1];
            }
            showOnlineGame();
        } else if (mMessageListener != null) {
            // Reads bytes 1 to 3 in the order sendAnswerToRoom writes them: correctness, value,
            // question position.
            mMessageListener.onInputRequestMessage(message[1] == 1, message[2], message[3]);
        }
    }

    /**
     * Выход из комнаты после матча с соперником
     */
    public void leaveRoom() {
        // Leaves the room only in a real two-player game with a live connection; a bot game has no
        // room to leave. The keep-screen-on flag is cleared in every case.
        if (!isGameWithBot() && mGoogleApiClient.isConnected()) {
            Games.RealTimeMultiplayer.leave(mGoogleApiClient, this, mRoom.getRoomId());
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once after a suspension.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Called on both devices once the match questions are known: by the creator after sending and
     * by the opponent when the message arrives.
     */
    protected abstract void showOnlineGame();

    public interface MessageListener {
        /**
         * Receives the fields of an answer message: whether the answer was correct, the value sent
         * with it and the question position.
         */
        void onInputRequestMessage(boolean status, int value, int pos);
    }
}
