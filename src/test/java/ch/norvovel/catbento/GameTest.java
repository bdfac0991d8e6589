/*
 * Plays the game screen through its stage the way a player would. Touches go in as screen
 * coordinates and time passes in small act steps. Results are read back from actors: the timer
 * label, the bento space's progress and level, the stage's texts, plus preferences, the database
 * and shared speed globals. Every test starts from startGame(), which leaves the game screen, its
 * stage and the first box's bento space in these fields for the helpers below.
 */
package ch.norvovel.catbento;

import ch.norvovel.catbento.actors.game.bentos.BentoBox;
import ch.norvovel.catbento.actors.game.bentos.BentoSpace;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfig;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfigs;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectTypes;
import ch.norvovel.catbento.actors.game.conveyer_objects.cats.Cat;
import ch.norvovel.catbento.actors.game.conveyer_objects.specials.Heart;
import ch.norvovel.catbento.actors.game.conveyer_objects.specials.Slow;
import ch.norvovel.catbento.actors.game.helpers.MultiLayerInputHandler;
import ch.norvovel.catbento.actors.game.helpers.Place;
import ch.norvovel.catbento.actors.game.indicators.Timer;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.VariableGlobals;
import ch.norvovel.catbento.models.Score;
import ch.norvovel.catbento.screens.GameOverScreen;
import ch.norvovel.catbento.screens.MenuScreen;
import ch.norvovel.catbento.screens.ScreenTypes;
import ch.norvovel.catbento.screens.managers.ScreenManager;
import ch.norvovel.catbento.stages.AdvancedStage;
import ch.norvovel.catbento.stages.BasicListenerType;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GameTest extends HeadlessTest {

    /**
     * Kept across a test so it can switch screens and check which screen or pause stage is
     * current.
     */
    private ScreenManager manager;
    private AdvancedStage stage;
    private BentoSpace bentoSpace;

    /** The game screen after its first frame, with cats on the belt. */
    private void startGame() {
        manager = start();
        stage = (AdvancedStage) show(manager, ScreenTypes.GAME);
        stage.act(0.05f);
        // The first BentoBox on the stage supplies the space that cats are placed into.
        bentoSpace = find(stage.getRoot(), BentoBox.class).get(0).getBentoSpace();
    }

    @Test
    void aCatDroppedOnAFreeSpotIsPlacedAndCanBePickedUpAgain() {
        startGame();
        Cat cat = beltCat();
        Vector2 grip = grip(cat);
        // The cat is dragged in two moves, first 40 units right and then to the target.
        down(stage, grip.x, grip.y);
        drag(stage, grip.x + 40, grip.y);
        float targetX = bentoSpace.getX() + 120, targetY = bentoSpace.getY() + 120;
        // Keeps the grip's offset from the cat's corner. If the cat followed the first move,
        // cat.getX() already includes the 40, so the corner ends exactly at targetX, targetY.
        drag(stage, targetX - cat.getX() + grip.x + 40, targetY - cat.getY() + grip.y);
        stage.act(0.05f);
        up(stage);

        assertEquals(targetX, cat.getX());
        assertEquals(targetY, cat.getY());
        // Progress is the share of covered tiles out of 120; a four-tile cat would give 4 / 120 =
        // 0.0333.
        float progress = tiles(cat.getConveyerObjectConfig()) / 120f;
        assertEquals(progress, bentoSpace.getProgress());

        grip = grip(cat);
        down(stage, grip.x, grip.y);
        // Lifting a placed cat takes its tiles out of the box at once.
        assertEquals(0f, bentoSpace.getProgress());
        stage.act(0.05f);
        up(stage);
        // Releasing it without a move puts it back on the same spot and restores the same
        // progress.
        assertEquals(progress, bentoSpace.getProgress());
    }

    @Test
    void aCatDroppedWhereItDoesNotFitShakesRunsAwayAndCostsOne() {
        startGame();
        Cat cat = beltCat();
        Vector2 grip = grip(cat);
        // Pressing and releasing on the belt without a drag counts as a drop where the cat does
        // not fit.
        down(stage, grip.x, grip.y);
        stage.act(0.05f);
        up(stage);

        // Half a second later the cat is rotated by its shake but the timer still shows its start
        // value of 10. After seven more seconds one second has been taken and the cat has left the
        // stage.
        act(stage, 0.5f);
        assertNotEquals(0f, cat.getRotation());
        assertEquals("10", timeLeft());
        act(stage, 7f);
        assertEquals("9", timeLeft());
        assertNull(cat.getStage());
    }

    @Test
    void aCatThatLeavesTheBeltCostsOne() {
        startGame();
        act(stage, 8.5f);
        assertEquals("9", timeLeft());
    }

    @Test
    void aHeartAddsItsTimeAndASlowHalvesTheBeltForTenSeconds() {
        startGame();
        // A separate, fully loaded asset store gives the specials built in this test their
        // textures.
        Assets assets = new Assets();
        assets.load();
        assets.finishLoading();

        ConveyerObjectConfig heartConfig = special(ConveyerObjectTypes.HEART);
        Heart heart = new Heart(assets, 100, 400, heartConfig);
        heart.setMultiLayerInputHandler(inputHandler());
        stage.addActor(heart);
        // The tap at (190, 490) lies 90 units inside the heart's corner at (100, 400).
        tap(stage, 190, 490);
        assertEquals(String.valueOf(10 + heartConfig.getScore()), timeLeft());

        touchSlow(assets);
        // The belt speed reads 32 while the slow lasts and 16 once its ten seconds are over, so
        // the check after ten seconds still sees 32 and the one 0.6 s later sees 16.
        assertEquals(32f, VariableGlobals.CONVEYER_SPEED);
        act(stage, 10f);
        assertEquals(32f, VariableGlobals.CONVEYER_SPEED);
        act(stage, 0.6f);
        assertEquals(16f, VariableGlobals.CONVEYER_SPEED);

        // A slow is left running, then a new game screen is shown and touched by another slow. The
        // speed reads 32 as after a single slow, so the earlier slow does not carry over into the
        // new game.
        touchSlow(assets);
        stage = (AdvancedStage) show(manager, ScreenTypes.GAME);
        touchSlow(assets);
        assertEquals(32f, VariableGlobals.CONVEYER_SPEED);
    }

    /**
     * Adds a slow at (400, 400), taps inside it, and lets one frame pass so the effect is applied.
     */
    private void touchSlow(Assets assets) {
        Slow slow = new Slow(assets, 400, 400, special(ConveyerObjectTypes.SLOW));
        slow.setMultiLayerInputHandler(inputHandler());
        stage.addActor(slow);
        tap(stage, 430, 430);
        stage.act(0.05f);
    }

    @Test
    void theNextBoxComesOnTapFromNinetyPercentAndByItselfAtAHundred() {
        startGame();
        Cat cat = beltCat();
        ConveyerObjectConfig config = cat.getConveyerObjectConfig();
        int placed = 0;
        // Placing the same cat config over and over raises progress by fixed steps until it
        // reaches 90 %.
        while (bentoSpace.getProgress() < 0.9f) {
            bentoSpace.place(cat, new Place(), config);
            placed++;
        }
        float progress = bentoSpace.getProgress();
        stage.act(0.05f);
        // (690, 680) is where this test taps to call the next box early.
        tap(stage, 690, 680);
        // The bonus is 3 seconds above 91 % and 2 seconds otherwise, so 0.92 turns 10 into 13.
        assertEquals(String.valueOf(10 + (progress > 0.91f ? 3 : 2)), timeLeft());
        assertTrue(texts(stage.getRoot()).contains("Bentos: 1"));

        // After 15 s the new box has arrived, so the level has risen and progress is back to zero.
        act(stage, 15f);
        assertEquals(2, bentoSpace.getLevel());
        assertEquals(0f, bentoSpace.getProgress());
        assertEquals(15.3f, VariableGlobals.CONVEYER_SPEED, 0.001f);
        // Each placement scores the config's points, plus 5 for the box and 20 more from 91 %. For
        // example, 30 placements of 2 points at 0.92 give 60 + 5 + 20 = 85.
        int score = placed * config.getScore() + 5 + (progress >= 0.91f ? 20 : 0);
        assertTrue(texts(stage.getRoot()).contains("Score: " + score));
        assertTrue(log.stream().anyMatch(line -> line.startsWith("Analytics: bento_finish1")));

        // A known speed before the second box, so the change can be checked: 5 becomes 4.5 after
        // the full box.
        VariableGlobals.CONVEYER_SPEED = 5f;
        String before = timeLeft();
        while (bentoSpace.getProgress() < 1f) bentoSpace.place(cat, new Place(), config);
        stage.act(0.05f);
        assertEquals(String.valueOf(Integer.parseInt(before) + 7), timeLeft());
        assertTrue(texts(stage.getRoot()).contains("Bentos: 2"));
        act(stage, 20f);
        assertEquals(4.5f, VariableGlobals.CONVEYER_SPEED);
    }

    @Test
    void thePauseScreenComesWithTheButtonBackOrAPauseAndLeadsBackOrToTheMenu() {
        startGame();
        Stage pause = manager.getCurrentScreenPause().getStage();
        // (760, 1060) is the top-right spot tapped for the pause button; success is seen when the
        // pause stage takes the input.
        tap(stage, 760, 1060);
        assertSame(pause, input.processor);
        tap(pause, "Back to Game");
        assertSame(stage, input.processor);

        stage.keyDown(Input.Keys.BACK);
        assertSame(pause, input.processor);
        tap(pause, "Back to Game");
        // Pausing and resuming the app while the game runs brings up the pause screen, not the
        // game.
        manager.pause();
        manager.resume();
        assertSame(pause, input.processor);

        tap(pause, "Back to Menu");
        // The menu switch is only requested by the button and happens on the next update.
        manager.update();
        assertInstanceOf(MenuScreen.class, manager.getCurrentScreen());
    }

    @Test
    void atZeroTheResultsAreSavedAndTheGameOverScreenShowsThem() {
        // A player id and name must exist before the game starts, for the online score to be
        // written under that name.
        preferences().putString("uid", "u1").putString("player_name", "Mochi").flush();
        startGame();
        Cat cat = beltCat();
        bentoSpace.place(cat, new Place(), cat.getConveyerObjectConfig());
        // Ten timer reductions take the timer from 10 to 0.
        for (int i = 0; i < 10; i++) stage.getBasicListener().handle(BasicListenerType.REDUCE_TIMER, null);
        // Six seconds cover the end of the game before the manager's update switches to the game
        // over screen.
        act(stage, 6f);
        manager.update();

        int score = cat.getConveyerObjectConfig().getScore();
        assertInstanceOf(GameOverScreen.class, manager.getCurrentScreen());
        assertEquals(score, preferences().getInteger("last_score"));
        assertEquals(score, preferences().getInteger("high_score"));
        assertEquals(0, preferences().getInteger("last_bento"));
        // The single score written to the database holds the name, zero finished bentos and the
        // score of the one placed cat.
        Score online = MenuTest.onlineScores().get(0);
        assertEquals(List.of("Mochi", 0L, (long) score), List.of(online.name, online.bentos, online.score));
        List<String> shown = texts(manager.getCurrentScreen().getStage().getRoot());
        assertTrue(shown.containsAll(List.of("Game Over", "Your Highscore", String.valueOf(score))));

        // On the game over screen the back key opens the pause stage.
        manager.getCurrentScreen().getStage().keyDown(Input.Keys.BACK);
        assertSame(manager.getCurrentScreenPause().getStage(), input.processor);
        assertTrue(texts(manager.getCurrentScreenPause().getStage().getRoot()).contains("Pause"));
    }

    @Test
    void everyTintIsTakenOffTheBatchAfterDrawing() {
        startGame();
        stage.draw();
        assertEquals(Color.WHITE, stage.getBatch().getColor());
    }

    /** The frontmost cat on the belt: one of the first, which are small enough to fill a box by steps. */
    private Cat beltCat() {
        // The cat with the largest x is the one that has travelled furthest along the belt.
        Cat front = null;
        for (Cat cat : find(stage.getRoot(), Cat.class)) if (front == null || cat.getX() > front.getX()) front = cat;
        return front;
    }

    /** The middle of a tile of the cat that can be touched and lies in the window. */
    private static Vector2 grip(Cat cat) {
        // Map rows are listed top first, so row j sits map.size() - j - 1 tiles above the cat's y,
        // each tile 60 units. In a two-row map row 0's middle is 1.5 * 60 = 90 above the corner.
        List<int[]> map = cat.getConveyerObjectConfig().getMap();
        for (int j = 0; j < map.size(); j++) {
            for (int i = 0; i < map.get(j).length; i++) {
                float x = cat.getX() + (i + 0.5f) * 60, y = cat.getY() + (map.size() - j - 0.5f) * 60;
                // Only set tiles whose middle lies within x 0 to 800 are used, so the touch hits
                // the cat on screen.
                if (map.get(j)[i] == 1 && x > 0 && x < 800) return new Vector2(x, y);
            }
        }
        throw new AssertionError("no tile to touch");
    }

    /**
     * Counts covered tiles by adding up the map's cells, as progress counts them.
     */
    private static int tiles(ConveyerObjectConfig config) {
        int tiles = 0;
        for (int[] row : config.getMap()) for (int tile : row) tiles += tile;
        return tiles;
    }

    private static ConveyerObjectConfig special(ConveyerObjectTypes type) {
        // Draws random configs until one of the wanted type comes up, failing after 10000 tries.
        for (int i = 0; i < 10000; i++) {
            ConveyerObjectConfig config = ConveyerObjectConfigs.getRandomConveyerObjectConfig(7);
            if (config.getConveyerObjectType() == type) return config;
        }
        throw new AssertionError(type + " never drawn");
    }

    /**
     * Specials added by hand need the same input handler the stage root already carries, found
     * among its listeners.
     */
    private MultiLayerInputHandler inputHandler() {
        for (EventListener listener : stage.getRoot().getListeners()) {
            if (listener instanceof MultiLayerInputHandler) return (MultiLayerInputHandler) listener;
        }
        throw new AssertionError("no input handler");
    }

    private String timeLeft() {
        // The timer's first child is the label that shows the seconds left.
        return ((Label) find(stage.getRoot(), Timer.class).get(0).getChildren().get(0)).getText().toString();
    }
}
