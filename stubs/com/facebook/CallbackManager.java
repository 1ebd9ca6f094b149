// Stand-in, not the real Facebook SDK: login answers at once, so results carry nothing.
package com.facebook;
import android.content.Intent;
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) { return false; }
            };
        }
    }
}
