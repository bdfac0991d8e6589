/*
 * Stand-in for the Firebase analytics client (gdx-fireapp, not served here, and its service is out
 * of reach): each event is written to the application log instead of being sent.
 */
package mk.gdx.firebase;

import com.badlogic.gdx.Gdx;

import java.util.Map;

public class GdxFIRAnalytics {

    private static final GdxFIRAnalytics INSTANCE = new GdxFIRAnalytics();

    public static GdxFIRAnalytics instance() {
        return INSTANCE;
    }

    public void logEvent(String name, Map<String, String> params) {
        Gdx.app.log("Analytics", name + " " + params);
    }
}
