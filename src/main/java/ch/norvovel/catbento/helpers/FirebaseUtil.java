/*
 * Lazily fetches the GdxFIRDatabase instance and enables persistence on the first call only, then
 * returns that same reference on every later call.
 */
package ch.norvovel.catbento.helpers;

import mk.gdx.firebase.GdxFIRDatabase;

public class FirebaseUtil {

    private static GdxFIRDatabase gdxFIRDatabase;

    public static GdxFIRDatabase getFIRDatabase() {
        if (gdxFIRDatabase == null) {
            gdxFIRDatabase = GdxFIRDatabase.instance();
            gdxFIRDatabase.setPersistenceEnabled(true);
        }
        return gdxFIRDatabase;
    }

}
