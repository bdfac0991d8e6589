/*
 * Checks the game rules on single actors and helpers: snapping a piece to the bento grid, counting
 * covered tiles, and which boxes and belt objects a level may draw. It also covers the timer's end
 * signal, touch routing through holes in a piece, and one-way collision checks. Tests that need
 * the real grid first show the game screen, then take its bento space and the first belt cat from
 * that stage. The other tests build their own configs, stages and collisions, with config()
 * deriving tile counts from the rows given.
 */
package ch.norvovel.catbento;

import ch.norvovel.catbento.actors.game.bentos.BentoBox;
import ch.norvovel.catbento.actors.game.bentos.BentoConfig;
import ch.norvovel.catbento.actors.game.bentos.BentoConfigs;
import ch.norvovel.catbento.actors.game.bentos.BentoSpace;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObject;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfig;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfigs;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectTypes;
import ch.norvovel.catbento.actors.game.conveyer_objects.cats.Cat;
import ch.norvovel.catbento.actors.game.helpers.MultiLayerInputHandler;
import ch.norvovel.catbento.actors.game.helpers.Place;
import ch.norvovel.catbento.actors.game.helpers.PlaceHelper;
import ch.norvovel.catbento.actors.game.indicators.Timer;
import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.collisions.Collision;
import ch.norvovel.catbento.collisions.CollisionManager;
import ch.norvovel.catbento.screens.ScreenTypes;
import ch.norvovel.catbento.stages.AdvancedStage;
import ch.norvovel.catbento.stages.BasicListenerType;
import ch.norvovel.catbento.helpers.VariableGlobals;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FitViewport;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RulesTest extends HeadlessTest {

    /** Two tiles wide and three tall: a column on the left and a foot to the right. */
    private static final ConveyerObjectConfig L = config(new int[]{1, 0}, new int[]{1, 0}, new int[]{1, 1});
    /**
     * A single tile, used to occupy or free exactly one cell.
     */
    private static final ConveyerObjectConfig DOT = config(new int[]{1});

    private Stage stage;
    private BentoSpace bentoSpace;

    /**
     * Shows the game screen and acts one 0.05 s step before looking up the box. The bento space
     * and beltCat both come from this stage, so any test using them calls this first.
     */
    private void startGame() {
        stage = show(start(), ScreenTypes.GAME);
        stage.act(0.05f);
        bentoSpace = find(stage.getRoot(), BentoBox.class).get(0).getBentoSpace();
    }

    /**
     * The expected values fit 60-unit tiles on a grid 12 columns wide and 10 rows tall, with
     * offsetJ counted from the top and the piece's lowest row at placeY. For L, x+95 is 1.58 tiles
     * and rounds to column 2 at x+120; y+95 rounds to 2 rows up, giving offsetJ 10-3-2 = 5. x+625
     * rounds to column 10, the last one a two-wide piece fits. x-20 rounds to 0 and stays in the
     * box, while x-40 rounds to -1 and x+700 to 12, both off the grid.
     */
    @Test
    void placeHelperRoundsToTheNearestTileAndKeepsTheCatInTheBox() {
        startGame();
        float x = bentoSpace.getX(), y = bentoSpace.getY();
        PlaceHelper helper = new PlaceHelper(bentoSpace, L);

        helper.update(x + 10, y + 10);
        assertPlace(helper, true, 0, 7, x, y);
        helper.update(x + 95, y + 95);
        assertPlace(helper, true, 2, 5, x + 120, y + 120);
        helper.update(x + 625, y + 445);
        assertPlace(helper, true, 10, 0, x + 600, y + 420);
        helper.update(x - 20, y - 20);
        assertPlace(helper, true, 0, 7, x, y);
        helper.update(x - 40, y);
        assertFalse(helper.isPlaceable());
        helper.update(x + 700, y);
        assertFalse(helper.isPlaceable());

        // A dot at (0,7) sits under the top of L's column at that same spot, so L no longer fits
        // there.
        bentoSpace.place(beltCat(), at(0, 7), DOT);
        helper.update(x + 10, y + 10);
        assertFalse(helper.isPlaceable());
    }

    /**
     * The box holds 120 tiles, so each covered tile adds 1/120. L at (0,0) covers (0,0), (0,1),
     * (0,2) and (1,2), leaving the dot's (1,0) free, so both fit and progress reaches 5/120.
     * Unplacing the dot drops progress to 4/120 and frees (1,0) again, while L, placed with the
     * same cat, stays.
     */
    @Test
    void theBentoSpaceCountsOnlyTheTilesACatCovers() {
        startGame();
        Cat cat = beltCat();
        bentoSpace.place(cat, at(1, 0), DOT);
        assertEquals(1 / 120f, bentoSpace.getProgress());
        assertTrue(bentoSpace.canPlace(at(0, 0), L));
        bentoSpace.place(cat, at(0, 0), L);
        assertEquals(5 / 120f, bentoSpace.getProgress());
        assertFalse(bentoSpace.canPlace(at(0, 2), DOT));
        assertFalse(bentoSpace.canPlace(at(1, 0), DOT));

        bentoSpace.unPlace(cat, at(1, 0), DOT);
        assertEquals(4 / 120f, bentoSpace.getProgress());
        assertTrue(bentoSpace.canPlace(at(1, 0), DOT));
    }

    /**
     * There are 500 draws per level. The allowed boxes widen from box 1 alone to 1-4, then slide
     * to 2-5 at level 5 and 2-8 at level 8, and are 4-9 at both level 9 and level 30.
     */
    @Test
    void eachLevelDrawsItsBoxFromTheAllowedConfigsWhoseTileCountsMatchTheirGrids() {
        assertEquals(Set.of(1), boxesDrawn(1));
        assertEquals(Set.of(1, 2, 3, 4), boxesDrawn(4));
        assertEquals(Set.of(2, 3, 4, 5), boxesDrawn(5));
        assertEquals(Set.of(2, 3, 4, 5, 6, 7, 8), boxesDrawn(8));
        assertEquals(Set.of(4, 5, 6, 7, 8, 9), boxesDrawn(9));
        assertEquals(Set.of(4, 5, 6, 7, 8, 9), boxesDrawn(30));
    }

    /**
     * There are 3000 draws per stage. Stage 1 draws only cats and stage 3 adds the first heart.
     * Stage 6 draws every type, with two hearts and the slow special, and stage 7 adds a third
     * heart. At stage 7 only the specials are compared.
     */
    @Test
    void eachStageDrawsFromItsPoolOfCatsAndSpecialsWithMatchingMaps() {
        assertEquals(EnumSet.of(ConveyerObjectTypes.CAT), typesDrawn(1, new TreeSet<>()));
        Set<String> specials = new TreeSet<>();
        assertEquals(EnumSet.of(ConveyerObjectTypes.CAT, ConveyerObjectTypes.HEART), typesDrawn(3, specials));
        assertEquals(Set.of("SPECIAL_HEART_001"), specials);
        specials.clear();
        assertEquals(EnumSet.allOf(ConveyerObjectTypes.class), typesDrawn(6, specials));
        assertEquals(Set.of("SPECIAL_HEART_001", "SPECIAL_HEART_002", "SPECIAL_SLOW"), specials);
        specials.clear();
        typesDrawn(7, specials);
        assertEquals(Set.of("SPECIAL_HEART_001", "SPECIAL_HEART_002", "SPECIAL_HEART_003", "SPECIAL_SLOW"), specials);
    }

    /**
     * Adding 2 and then reducing by 11, 5 and 1 must run the clock out. The listener must see a
     * single BEFORE_GAME_OVER, not one per reduction, and the label must read 0.
     */
    @Test
    void theTimerSignalsTheEndOnceWhenItRunsOut() {
        startGame();
        // Every event type is recorded, so any second signal would show up in the list.
        List<BasicListenerType> events = new ArrayList<>();
        ((AdvancedStage) stage).setBasicListener((type, object) -> events.add(type));
        Timer timer = find(stage.getRoot(), Timer.class).get(0);

        timer.addTime(2);
        timer.reduceTime(11);
        timer.reduceTime(5);
        timer.reduceTime(1);
        assertEquals(List.of(BasicListenerType.BEFORE_GAME_OVER), events);
        assertEquals("0", ((Label) timer.getChildren().get(0)).getText().toString());
    }

    /**
     * Both 3-by-3 objects sit at (300, 300); above is added last, so it is on top, and its middle
     * tile is a hole. The tap at (390, 390) is expected to land in that hole and pass down to
     * below, while (330, 450) hits a solid edge tile of above. (100, 100) misses both, and with
     * HANDLE_TOUCH off the last tap reaches neither.
     */
    @Test
    void aTouchGoesToTheTopmostObjectWithATileUnderIt() {
        Stage stage = new Stage(new FitViewport(800, 1100));
        MultiLayerInputHandler handler = new MultiLayerInputHandler(stage);
        stage.addListener(handler);
        List<String> touched = new ArrayList<>();
        ConveyerObject below = touchable("below", config(new int[]{1, 1, 1}, new int[]{1, 1, 1}, new int[]{1, 1, 1}), touched);
        ConveyerObject above = touchable("above", config(new int[]{1, 1, 1}, new int[]{1, 0, 1}, new int[]{1, 1, 1}), touched);
        below.setMultiLayerInputHandler(handler);
        above.setMultiLayerInputHandler(handler);
        stage.addActor(below);
        stage.addActor(above);

        tap(stage, 390, 390);
        tap(stage, 330, 450);
        tap(stage, 100, 100);
        VariableGlobals.HANDLE_TOUCH = false;
        tap(stage, 330, 450);
        assertEquals(List.of("below", "above"), touched);
    }

    /**
     * first overlaps second (0-10 against 5-15) but not far (at 50). Only first's collideWith
     * runs, so a pair added as (first, second) is checked one way only. Once first reports itself
     * removed, the next update records no hit.
     */
    @Test
    void collisionsAreCheckedOneWayUntilTheObjectIsRemoved() {
        List<String> hits = new ArrayList<>();
        TestCollision first = new TestCollision("first", new Rectangle(0, 0, 10, 10), hits);
        TestCollision second = new TestCollision("second", new Rectangle(5, 5, 10, 10), hits);
        TestCollision far = new TestCollision("far", new Rectangle(50, 50, 10, 10), hits);
        CollisionManager manager = new CollisionManager();
        manager.addCollisionToCheck(first, second);
        manager.addCollisionToCheck(first, far);

        manager.update();
        assertEquals(List.of("first hits second"), hits);
        first.removed = true;
        manager.update();
        assertEquals(1, hits.size());
    }

    /**
     * Packing all four values into one list makes a failure show them together. The list holds
     * boxed ints and floats, so the expected place coordinates must be floats too.
     */
    private void assertPlace(PlaceHelper helper, boolean placeable, int offsetI, int offsetJ, float placeX, float placeY) {
        assertEquals(placeable, helper.isPlaceable());
        assertEquals(List.of(offsetI, offsetJ, placeX, placeY),
                List.of(helper.getPlace().getOffsetI(), helper.getPlace().getOffsetJ(), helper.getPlaceX(), helper.getPlaceY()));
    }

    /**
     * The first cat on the game stage, passed as the cat argument of place and unPlace.
     */
    private Cat beltCat() {
        return find(stage.getRoot(), Cat.class).get(0);
    }

    /**
     * offsetI is the column and offsetJ is the row counted from the top, as the placements above
     * show.
     */
    private static Place at(int offsetI, int offsetJ) {
        Place place = new Place();
        place.setOffsetI(offsetI);
        place.setOffsetJ(offsetJ);
        return place;
    }

    /** The numbers of the boxes drawn for a level, each checked for a tile count that fits its grid. */
    private static Set<Integer> boxesDrawn(int level) {
        Set<Integer> drawn = new TreeSet<>();
        for (int i = 0; i < 500; i++) {
            BentoConfig config = BentoConfigs.getRandomBentoConfig(level);
            int free = 0;
            // Free tiles are the zero cells of the space map, and their count must equal the
            // config's own total; the asset name labels a failure.
            for (int[] row : config.getSpace()) for (int tile : row) if (tile == 0) free++;
            assertEquals(free, config.getTilesTotal(), config.getBentoAssets().name());
            // Box numbers come from the asset's position after BENTO_SPACE_001 in the enum, so
            // BENTO_SPACE_001 itself counts as 1.
            drawn.add(config.getBentoAssets().ordinal() - ActorAssets.BENTO_SPACE_001.ordinal() + 1);
        }
        return drawn;
    }

    private static Set<ConveyerObjectTypes> typesDrawn(int stage, Set<String> specials) {
        Set<ConveyerObjectTypes> types = EnumSet.noneOf(ConveyerObjectTypes.class);
        for (int i = 0; i < 3000; i++) {
            ConveyerObjectConfig config = ConveyerObjectConfigs.getRandomConveyerObjectConfig(stage);
            // Every drawn map must be exactly as tall and as wide as its config reports, and only
            // non-cat asset names are collected as specials.
            assertEquals(config.getVerticalTileAmount(), config.getMap().size());
            for (int[] row : config.getMap()) assertEquals(config.getHorizontalTileAmount(), row.length);
            types.add(config.getConveyerObjectType());
            if (config.getConveyerObjectType() != ConveyerObjectTypes.CAT) specials.add(config.getAssets().name());
        }
        return types;
    }

    /**
     * The object sits at (300, 300), and its touchDown records the name and returns true.
     * Returning true takes the touch, so only one object is recorded per tap.
     */
    private static ConveyerObject touchable(String name, ConveyerObjectConfig config, List<String> touched) {
        return new ConveyerObject(300, 300, config) {
            @Override
            public boolean touchDown() {
                touched.add(name);
                return true;
            }
        };
    }

    /**
     * Builds a cat config from literal rows: height is the row count, width is the first row's
     * length, and the score is simply the row count. The list is made once, so every getMap call
     * returns the same one.
     */
    private static ConveyerObjectConfig config(int[]... rows) {
        ArrayList<int[]> map = new ArrayList<>(List.of(rows));
        return new ConveyerObjectConfig() {
            @Override public ArrayList<int[]> getMap() { return map; }
            @Override public int getVerticalTileAmount() { return map.size(); }
            @Override public int getHorizontalTileAmount() { return map.get(0).length; }
            @Override public int getScore() { return map.size(); }
            @Override public ConveyerObjectTypes getConveyerObjectType() { return ConveyerObjectTypes.CAT; }
            @Override public ActorAssets getAssets() { return ActorAssets.CAT_001; }
            @Override public ActorAssets getAssetsMask() { return ActorAssets.CAT_001_MASK; }
        };
    }

    /**
     * Records each collision it is told of as "name hits other" in a shared list. The test sets
     * removed to make it report itself removed.
     */
    private static class TestCollision implements Collision {
        private final String name;
        private final Rectangle rectangle;
        private final List<String> hits;
        boolean removed;

        TestCollision(String name, Rectangle rectangle, List<String> hits) {
            this.name = name;
            this.rectangle = rectangle;
            this.hits = hits;
        }

        @Override public void collideWith(Collision other) { hits.add(name + " hits " + ((TestCollision) other).name); }
        @Override public Rectangle getRectangle() { return rectangle; }
        @Override public boolean removeCollision() { return removed; }
    }
}
