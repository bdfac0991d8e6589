/*
 * Checks the start of the game: the loading screen shown before the menu, the first-run defaults
 * saved in preferences, and the world height chosen from the window size. Each test builds its own
 * CatBento and calls create, with or without resize and render. It then reads the result from the
 * input processor, the preferences or the Globals fields that the start writes.
 */
package ch.norvovel.catbento;

import ch.norvovel.catbento.helpers.Globals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends HeadlessTest {

    /**
     * No input processor after the first frame means the menu is not up yet. The loop renders
     * about every 20 ms, for up to 10 s, until a processor is set, and the menu must not appear
     * before a full second has passed.
     */
    @Test
    void showsTheLoadingScreenThenTheMenuAfterASecond() {
        long started = System.currentTimeMillis();
        CatBento game = new CatBento(handler);
        game.create();
        game.resize(450, 800);
        game.render();
        assertNull(input.processor);

        while (input.processor == null && System.currentTimeMillis() - started < 10000) {
            game.render();
            sleep(20);
        }
        assertTrue(System.currentTimeMillis() - started >= 1000);
        assertTrue(texts(((Stage) input.processor).getRoot()).containsAll(java.util.List.of("Cat Bento", "Start Game", "Highscores")));
    }

    /**
     * A second create must keep both a setting changed after the first run and the uid generated
     * then.
     */
    @Test
    void aFirstRunTurnsSoundAndAdsOnAndGivesAnIdWhichALaterRunKeeps() {
        new CatBento(handler).create();
        Preferences preferences = preferences();
        assertTrue(preferences.getBoolean(Globals.PREF_MUSIC) && preferences.getBoolean(Globals.PREF_SFX) && preferences.getBoolean(Globals.PREF_ADS));
        String uid = preferences.getString(Globals.PREF_UID);
        assertFalse(uid.isEmpty());

        preferences.putBoolean(Globals.PREF_MUSIC, false);
        preferences.flush();
        new CatBento(handler).create();
        assertFalse(preferences.getBoolean(Globals.PREF_MUSIC));
        assertEquals(uid, preferences.getString(Globals.PREF_UID));
    }

    /**
     * The results fit an 800-wide world whose height follows the window's aspect ratio. 800 × 800
     * / 450 ≈ 1422.2, which is 322.2 above the 1100 minimum. A square window gives 800, raised to
     * 1100, and 300 by 1000 gives about 2666.7, capped at 1500. WORLD_HEIGHT_DIFF is read after
     * the 450 by 800 run.
     */
    @Test
    void theWorldHeightFollowsTheWindowWithinItsBounds() {
        assertEquals(1422.2f, worldHeightFor(450, 800), 0.1f);
        assertEquals(322.2f, Globals.WORLD_HEIGHT_DIFF, 0.1f);
        assertEquals(1100f, worldHeightFor(600, 600));
        assertEquals(1500f, worldHeightFor(300, 1000));
    }

    /**
     * Swaps in a MockGraphics reporting the given size, creates a game with no ad handler, and
     * returns the static height that create computed.
     */
    private static float worldHeightFor(int width, int height) {
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
        };
        new CatBento(null).create();
        return Globals.WORLD_HEIGHT;
    }
}
