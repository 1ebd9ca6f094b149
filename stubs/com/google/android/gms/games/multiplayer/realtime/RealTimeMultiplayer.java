// Stand-in, not the real Play Games: keeps rooms, hands messages on.
package com.google.android.gms.games.multiplayer.realtime;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import static com.google.android.gms.games.GamesStatusCodes.STATUS_OK;
import com.google.android.gms.games.multiplayer.Participant;
import java.util.HashMap;
/**
 * Unlike Play Games, rooms live in this object: create posts onRoomCreated with the caller as sole
 * member, and sendReliableMessage stores a copy in the recipient's received list and calls the
 * sent callback synchronously, before returning.
 */
public class RealTimeMultiplayer {
    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }
    private final HashMap<String, Room> rooms = new HashMap<String, Room>();
    private int lastRoom, lastToken;
    public void create(GoogleApiClient c, RoomConfig config) {
        String me = Games.Players.getCurrentPlayerId(c);
        final Room room = new Room("room_" + ++lastRoom, config, new Participant("p_" + me, "Me", me));
        rooms.put(room.getRoomId(), room);
        final RoomUpdateListener l = config.getRoomUpdateListener();
        if (l != null) post(new Runnable() { public void run() { l.onRoomCreated(STATUS_OK, room); } });
    }
    public Intent getWaitingRoomIntent(GoogleApiClient c, Room room, int minParticipantsToStart) {
        check(c);
        return new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM").putExtra("room_id", room.getRoomId());
    }
    public void leave(GoogleApiClient c, final RoomUpdateListener l, final String roomId) {
        check(c);
        rooms.remove(roomId);
        if (l != null) post(new Runnable() { public void run() { l.onLeftRoom(STATUS_OK, roomId); } });
    }
    public int sendReliableMessage(GoogleApiClient c, ReliableMessageSentCallback cb, byte[] data, String roomId, String to) {
        check(c);
        Room room = rooms.get(roomId);
        if (room != null) for (Participant p : room.getParticipants()) if (p.getParticipantId().equals(to)) {
            p.received.add(data.clone());
            int token = ++lastToken;
            if (cb != null) cb.onRealTimeMessageSent(STATUS_OK, token, to);
            return token;
        }
        return -1; // no such room or recipient
    }
    public Room getRoom(String roomId) { return rooms.get(roomId); }
    private static void check(GoogleApiClient c) {
        if (!c.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
