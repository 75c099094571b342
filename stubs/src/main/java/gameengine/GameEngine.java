// Stand-in for the game engine (not here): the receiving end of the Java-to-game bridge. It logs each
// message text it takes and keeps them in arrival order, for the example and the tests to read.
package gameengine;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GameEngine {
    private static final String TAG = "GameEngine";
    private static final List<String> received = new ArrayList<>();

    public static void receive(String message) {
        Log.i(TAG, "game <- " + message);
        received.add(message);
    }

    public static List<String> received() {
        return received;
    }
}
