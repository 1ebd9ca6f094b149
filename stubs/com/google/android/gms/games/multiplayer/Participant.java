// Stand-in, not the real Play Games: a room member and the messages sent to it.
package com.google.android.gms.games.multiplayer;
import java.util.ArrayList;
import java.util.List;
public class Participant {
    public final List<byte[]> received = new ArrayList<byte[]>();
    private final String participantId, displayName, playerId;
    public Participant(String participantId, String displayName) { this(participantId, displayName, null); }
    public Participant(String participantId, String displayName, String playerId) {
        this.participantId = participantId;
        this.displayName = displayName;
        this.playerId = playerId;
    }
    public String getParticipantId() { return participantId; }
    public String getDisplayName() { return displayName; }
    public String getIconImageUrl() { return null; } // no photo
    public String getPlayerId() { return playerId; }
}
