// Stand-in, not the real Play Games: a room; tests join players and deliver messages.
package com.google.android.gms.games.multiplayer.realtime;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Participant;
import java.util.ArrayList;
/**
 * Unlike Play Games, join and deliver are test hooks: join calls onRoomConnected synchronously,
 * once, when a second member arrives; deliver passes messages straight to the listener.
 */
public class Room {
    private final String id;
    private final RoomConfig config;
    private final ArrayList<Participant> participants = new ArrayList<Participant>();
    private boolean connected;
    Room(String id, RoomConfig config, Participant creator) {
        this.id = id;
        this.config = config;
        participants.add(creator);
    }
    public String getRoomId() { return id; }
    public String getCreatorId() { return participants.get(0).getParticipantId(); }
    public ArrayList<Participant> getParticipants() { return participants; }
    public ArrayList<String> getParticipantIds() {
        ArrayList<String> ids = new ArrayList<String>();
        for (Participant p : participants) ids.add(p.getParticipantId());
        return ids;
    }
    public String getParticipantId(String playerId) {
        for (Participant p : participants) if (p.getPlayerId() != null && p.getPlayerId().equals(playerId)) return p.getParticipantId();
        return null;
    }
    public void join(Participant p) {
        participants.add(p);
        RoomUpdateListener l = config.getRoomUpdateListener();
        if (l != null && !connected && participants.size() >= 2) {
            connected = true;
            l.onRoomConnected(GamesStatusCodes.STATUS_OK, this);
        }
    }
    public void deliver(String senderParticipantId, byte[] data) {
        RealTimeMessageReceivedListener l = config.getMessageReceivedListener();
        if (l != null) l.onRealTimeMessageReceived(new RealTimeMessage(senderParticipantId, data));
    }
}
