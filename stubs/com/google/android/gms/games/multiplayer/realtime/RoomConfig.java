// Stand-in, not the real Play Games: settings of a room to create.
package com.google.android.gms.games.multiplayer.realtime;
import android.os.Bundle;
public class RoomConfig {
    private RoomUpdateListener updateListener;
    private RealTimeMessageReceivedListener messageListener;
    private Bundle criteria;
    public static Builder builder(RoomUpdateListener l) { return new Builder(l); }
    public static Bundle createAutoMatchCriteria(int min, int max, long exclusiveBitMask) {
        Bundle b = new Bundle();
        b.putInt("min_automatch_players", min);
        b.putInt("max_automatch_players", max);
        b.putLong("exclusive_bit_mask", exclusiveBitMask);
        return b;
    }
    public RoomUpdateListener getRoomUpdateListener() { return updateListener; }
    public RealTimeMessageReceivedListener getMessageReceivedListener() { return messageListener; }
    public Bundle getAutoMatchCriteria() { return criteria; }
    public static class Builder {
        private final RoomConfig c = new RoomConfig();
        private Builder(RoomUpdateListener l) { c.updateListener = l; }
        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener l) { c.messageListener = l; return this; }
        public Builder setAutoMatchCriteria(Bundle b) { c.criteria = b; return this; }
        /**
         * build() hands back the builder's own instance, so later setter calls also change a
         * config already built; the Play Games builder makes a new config on each build.
         */
        public RoomConfig build() { return c; }
    }
}
