/*
 * Drives the menu screen through its scene2d stage with simulated taps, drags and timed acting. It
 * then checks the screen switches, the paw trail, the sound toggles and the name prompt through
 * the stage's labels, the saved preferences and the shared in-memory users list. A screen change
 * requested by a tap becomes visible only after ScreenManager.update(), so each tap that leaves a
 * screen is followed by one. In the toggle test, audio is a Mockito mock so that music playback
 * can be verified.
 */
package ch.norvovel.catbento;

import ch.norvovel.catbento.actors.menu.CatPaw;
import ch.norvovel.catbento.models.Score;
import ch.norvovel.catbento.screens.GameScreen;
import ch.norvovel.catbento.screens.HighScoreScreen;
import ch.norvovel.catbento.screens.MenuScreen;
import ch.norvovel.catbento.screens.ScreenTypes;
import ch.norvovel.catbento.screens.ShopScreen;
import ch.norvovel.catbento.screens.managers.ScreenManager;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mk.gdx.firebase.GdxFIRDatabase;
import mk.gdx.firebase.annotations.MapConversion;
import mk.gdx.firebase.listeners.DataChangeListener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

class MenuTest extends HeadlessTest {

    /**
     * The route goes menu, highscores, menu, shop, menu, game. It covers three menu buttons and
     * the back button of two screens, and each switch is asserted only after update() has run.
     */
    @Test
    void theButtonsBringUpTheirScreens() {
        ScreenManager manager = start();
        Stage menu = manager.getCurrentScreen().getStage();
        assertTrue(texts(menu.getRoot()).contains("Remove Ads"));

        tap(menu, "Highscores");
        manager.update();
        assertInstanceOf(HighScoreScreen.class, manager.getCurrentScreen());
        tap(manager.getCurrentScreen().getStage(), "Back to Menu");
        manager.update();
        tap(manager.getCurrentScreen().getStage(), "Remove Ads");
        manager.update();
        assertInstanceOf(ShopScreen.class, manager.getCurrentScreen());
        tap(manager.getCurrentScreen().getStage(), "Back to Menu");
        manager.update();
        assertInstanceOf(MenuScreen.class, manager.getCurrentScreen());
        tap(manager.getCurrentScreen().getStage(), "Start Game");
        manager.update();
        assertInstanceOf(GameScreen.class, manager.getCurrentScreen());
    }

    /**
     * A tap leaves one visible paw, and a drag from x 100 to 700 in 20-unit steps must leave a
     * trail of at least four. At 0.4 s the paws are still fading, and drawing them must leave the
     * batch color reset to white. By 1.0 s all have faded, so the next tap must reuse a hidden paw
     * rather than add an actor, keeping the CatPaw count taken before the fade.
     */
    @Test
    void aTapLeavesAPawADragATrailAndFadedPawsAreReused() {
        Stage menu = start().getCurrentScreen().getStage();
        tap(menu, 400, 600);
        assertEquals(1, visiblePaws(menu));

        down(menu, 100, 600);
        for (int x = 120; x <= 700; x += 20) drag(menu, x, 600);
        up(menu);
        assertTrue(visiblePaws(menu) >= 4);
        act(menu, 0.4f);
        menu.draw();
        assertEquals(Color.WHITE, menu.getBatch().getColor());

        int paws = find(menu.getRoot(), CatPaw.class).size();
        act(menu, 0.6f);
        assertEquals(0, visiblePaws(menu));
        tap(menu, 400, 600);
        assertEquals(1, visiblePaws(menu));
        assertEquals(paws, find(menu.getRoot(), CatPaw.class).size());
    }

    @Test
    void theTogglesSaveTheirSettingAndTheGameMusicFollowsIt() {
        Map<String, Music> musics = new HashMap<>();
        Gdx.audio = mock(Audio.class);
        // Each file name gets one mock, kept in the map. Every load of the same track then returns
        // the same Music, and the verify calls below can look it up as bgm1.mp3.
        when(Gdx.audio.newMusic(any())).thenAnswer(call -> musics.computeIfAbsent(((FileHandle) call.getArgument(0)).name(), name -> mock(Music.class)));
        when(Gdx.audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
        // Both settings start on, so each of the next two taps turns one off.
        preferences().putBoolean("sfx", true).putBoolean("music", true).flush();

        ScreenManager manager = start();
        Stage menu = manager.getCurrentScreen().getStage();
        // The later tap at 470 turns music back on, which shows 470 is the music toggle and 330
        // the sound one.
        tap(menu, 330, 65);
        tap(menu, 470, 65);
        assertFalse(preferences().getBoolean("sfx"));
        assertFalse(preferences().getBoolean("music"));
        // The game screen must still load its track, or musics.get would return null, but it must
        // not play it while music is off.
        show(manager, ScreenTypes.GAME);
        verify(musics.get("bgm1.mp3"), never()).play();

        // show returns the menu stage, which is tapped at once.
        tap(show(manager, ScreenTypes.MENU), 470, 65);
        assertTrue(preferences().getBoolean("music"));
        show(manager, ScreenTypes.GAME);
        verify(musics.get("bgm1.mp3")).play();
    }

    /**
     * The name label doubles as the button: a tap opens the text prompt, which is answered with
     * input.answer, and the label then shows the outcome. That is why each later tap targets the
     * last message. "ab" has 2 characters and "abcdefghijklmnop" has 16, one under and one over
     * the 3 to 15 range, and neither may replace Mochi locally or online.
     */
    @Test
    void aNameOfThreeToFifteenCharactersIsSavedShownAndWrittenOnline() {
        preferences().putString("uid", "u1").flush();
        Stage menu = start().getCurrentScreen().getStage();

        input.answer = "Mochi";
        tap(menu, "Click to change your name");
        assertTrue(texts(menu.getRoot()).containsAll(List.of("Mochi", "Name updated successfully!")));
        assertEquals("Mochi", preferences().getString("player_name"));
        assertEquals("Mochi", onlineScores().get(0).name);

        input.answer = "ab";
        tap(menu, "Name updated successfully!");
        assertTrue(texts(menu.getRoot()).contains("Enter at least 3 characters!"));
        input.answer = "abcdefghijklmnop";
        tap(menu, "Enter at least 3 characters!");
        assertTrue(texts(menu.getRoot()).contains("Enter at most 15 characters!"));
        assertEquals("Mochi", preferences().getString("player_name"));
        assertEquals("Mochi", onlineScores().get(0).name);
    }

    /**
     * Even with an answer ready, a tap on the unavailable message saves nothing: player_name stays
     * at the Preferences empty default, and no record reaches the users list.
     */
    @Test
    void withoutAnIdTheNameCannotBeChanged() {
        Stage menu = start().getCurrentScreen().getStage();
        input.answer = "Mochi";
        tap(menu, "Can not change name at the moment!");
        assertEquals("", preferences().getString("player_name"));
        assertTrue(onlineScores().isEmpty());
    }

    /**
     * Only visible paws count, because faded paws stay on the stage, hidden, for reuse.
     */
    private static int visiblePaws(Stage stage) {
        return (int) find(stage.getRoot(), CatPaw.class).stream().filter(paw -> paw.isVisible()).count();
    }

    static List<Score> onlineScores() {
        List<Score> scores = new ArrayList<>();
        GdxFIRDatabase.instance().inReference("users").onDataChange(List.class, new DataChangeListener<List<Score>>() {
            @Override
            @MapConversion(Score.class)
            public void onChange(List<Score> data) {
                scores.addAll(data);
            }

            @Override
            public void onCanceled(Exception e) {}
        });
        return scores;
    }
}
