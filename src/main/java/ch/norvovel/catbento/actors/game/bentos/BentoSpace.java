/*
 * Models one bento box as a grid of occupied cells and tracks which cats have been placed in it.
 * Each reset raises the level, picks a random config for that level and takes its texture, grid
 * and tile total. canPlace tests a cat's tile map against the grid, and place and unPlace set or
 * clear those cells and keep the placed-tile count in step. At the end of a round, addCats moves
 * the cats into this group, countScore schedules score pop-ups and the cover event, and removeCats
 * detaches them and restores the position.
 */
package ch.norvovel.catbento.actors.game.bentos;

import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfig;
import ch.norvovel.catbento.actors.game.conveyer_objects.cats.Cat;
import ch.norvovel.catbento.actors.game.helpers.Place;
import ch.norvovel.catbento.actors.game.indicators.ScorePopUp;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.SoundAssets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.stages.AbstractGroup;
import ch.norvovel.catbento.stages.BasicListenerType;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * A {@link BentoSpace} represents a bento box. Every {@link BentoSpace} has the same size, although the wide of a
 * bento box map can vary (given in the config class {@link BentoConfig}).
 * For every placement the {@link BentoSpace} holds the occupied squares in form of a 2D map `space`.
 */
public class BentoSpace extends AbstractGroup {
    // level of the bento box
    private int level = 0;

    // level config attributes, like bento texture etc.
    private BentoConfig bentoConfig;

    // placed cats
    private final ArrayList<Cat> cats = new ArrayList<Cat>();
    /**
     * Counts grid cells filled by placed cats; place adds one per occupied tile and unPlace
     * subtracts the same amount.
     */
    private int tilesPlaced;
    /**
     * Number of cells the config's box can hold, used as the denominator of getProgress.
     */
    private int tilesTotal;

    private Texture texture;

    // position on screen
    private final float x;
    /**
     * Kept so draw can use this position and removeCats can restore it after addCats moves the
     * group to 0,0.
     */
    private final float y;

    // 2D map of given width and height, occupied squares are set to 1
    private ArrayList<int[]> space = new ArrayList<int[]>();

    // min max extensions in respect to x or y
    private float normMinX;
    /**
     * Bounds run 30 units past each edge, so a width of 300 gives -30 to 330.
     */
    private float normMaxX;
    private float normMinY;
    private float normMaxY;

    private final Assets assets;

    private Sound catPlaceSound;

    public float getNormMinX() {
        return normMinX;
    }

    public float getNormMaxX() {
        return normMaxX;
    }

    public float getNormMinY() {
        return normMinY;
    }

    public float getNormMaxY() {
        return normMaxY;
    }

    /**
     * initNorm must follow setWidth and setHeight because it reads them, and resetBentoSpace then
     * raises level from 0 to 1 before loading the first config.
     */
    BentoSpace(Assets assets, float x, float y, float width, float height) {
        this.assets = assets;

        this.x = x;
        this.y = y;

        setPosition(x, y);
        setWidth(width);
        setHeight(height);

        catPlaceSound = assets.get(SoundAssets.CAT_PLACE.getValue(), Sound.class);

        initNorm();
        resetBentoSpace();
    }

    public int getLevel() { return level; }

    public void resetBentoSpace() {

        // Level grows by one on every reset, so the config, the bonus amounts and getLevel all
        // follow the number of boxes started.
        level++;

        // get random bento config
        bentoConfig = BentoConfigs.getRandomBentoConfig(level);

        // get texture
        texture = assets.get(bentoConfig.getBentoAssets().getValue(), Texture.class);

        // bento space
        space = bentoConfig.getSpace();

        // bento count variables
        tilesPlaced = 0;
        // Resetting the count here means progress starts at 0 for each new box.
        tilesTotal = bentoConfig.getTilesTotal();
    }

    private void initNorm() {
        normMinX = -30f;
        normMaxX = getWidth()+30f;

        normMinY = -30f;
        normMaxY = getHeight()+30f;
    }

    public float getProgress() {
        // Float division, so a tilesTotal of 0 yields NaN or infinity rather than an exception; 11
        // of 12 tiles gives about 0.917.
        return ((float) tilesPlaced) / tilesTotal;
    }

    public boolean canPlace(Place place, ConveyerObjectConfig conveyerObjectConfig) {
        // Only overlap is checked: a cell fails when both the grid and the cat map are 1. The
        // offsets plus the tile amounts must stay inside the grid, or the list or array access
        // throws.
        for (int j = 0; j < conveyerObjectConfig.getVerticalTileAmount(); j++) {
            for (int i = 0; i < conveyerObjectConfig.getHorizontalTileAmount(); i++) {
                if ( space.get(place.getOffsetJ()+j)[place.getOffsetI()+i] == 1 && conveyerObjectConfig.getMap().get(j)[i] == 1)
                    return false;
            }
        }
        return true;
    }

    public void place(Cat cat, Place place, ConveyerObjectConfig conveyerObjectConfig) {

        // Needs the group to be on a stage, since the preference is read through it.
        if (getAdvancedStage().getPreferences().getBoolean(Globals.PREF_SFX)) {
            catPlaceSound.play(Globals.CAT_PLACE_VOLUME);
        }

        // place cat
        cats.add(cat);

        // set occupied squares in map
        for (int j = 0; j < conveyerObjectConfig.getVerticalTileAmount(); j++) {
            // Only cells set to 1 in the cat map are marked, so tilesPlaced grows by the cat's
            // occupied tiles, not its bounding box.
            for (int i = 0; i < conveyerObjectConfig.getHorizontalTileAmount(); i++) {
                if (conveyerObjectConfig.getMap().get(j)[i] == 1) {
                    space.get(place.getOffsetJ() + j)[place.getOffsetI() + i] = 1;
                    tilesPlaced++;
                }

            }
        }
    }

    /**
     * Must get the same place and config used in place; otherwise the wrong cells are cleared and
     * tilesPlaced drifts.
     */
    public void unPlace(Cat cat, Place place, ConveyerObjectConfig conveyerObjectConfig) {

        // remove cat
        cats.remove(cat);

        // free occupied squares in map
        for (int j = 0; j < conveyerObjectConfig.getVerticalTileAmount(); j++) {
            for (int i = 0; i < conveyerObjectConfig.getHorizontalTileAmount(); i++) {
                if (conveyerObjectConfig.getMap().get(j)[i] == 1) {
                    space.get(place.getOffsetJ() + j)[place.getOffsetI() + i] = 0;
                    tilesPlaced--;
                }

            }
        }
    }


    /**
     * Moves the group to 0,0 before adding the cats as children; draw uses the stored x and y, so
     * the box texture does not move.
     */
    public void addCats() {
        setPosition(0,0);

        for (Cat cat : cats) {
            addActor(cat);
        }

    }

    /**
     * Every addAction here runs in parallel on this group. Per-cat pop-ups come one per delay,
     * while the box, progress and perfect pop-ups show on the next act, and the cover event fires
     * after cats.size() delays. Progress is read when this is called.
     */
    public void countScore(boolean newBox) {


        // cat score
        Iterator<Cat> catIterator = cats.iterator();

        // The repeat count and the shared iterator are both fixed now, so with 3 cats and a delay
        // d the pop-ups show at d, 2d and 3d.
        addAction(
                Actions.repeat(
                        cats.size(),
                        Actions.sequence(
                                Actions.delay(Globals.SCORE_POP_UP_DELAY),
                                new Action() {
                                    @Override
                                    public boolean act(float v) {
                                        try {
                                            // Guards against cats removed after scheduling, so a
                                            // repeat with no cat left shows nothing.
                                            if (catIterator.hasNext()) {
                                                Cat cat = catIterator.next();
                                                // Each pop-up is centred on its cat and added to the
                                                // stage rather than to this group.
                                                getStage().addActor(
                                                        new ScorePopUp(
                                                                assets,
                                                                cat.getConveyerObjectConfig().getScore(),
                                                                cat.getX()+(cat.getWidth()/2), cat.getY()+(cat.getHeight()/2),
                                                                Globals.FONT_SCORE_POP_UP
                                                        )
                                                );
                                            }
                                        }
                                        catch (ConcurrentModificationException exception) {
                                            // cats changed meanwhile, skip the remaining pop ups
                                        }

                                        // Returning true ends this one-shot step so the sequence
                                        // can finish.
                                        return true;
                                    }
                                }
                        )
                )
        );

        // bento score
        if (newBox) {
            addAction(
                    Actions.sequence(
                            new Action() {
                                @Override
                                public boolean act(float v) {
                                    ScorePopUp scorePopUp = new ScorePopUp(
                                            assets,
                                            bentoConfig.getScore(),
                                            getX()+(getWidth()/2), getY()+(getHeight()/2),
                                            Globals.FONT_SCORE_POP_UP
                                    );
                                    // Drawn at twice the font scale to stand out from the per-cat
                                    // pop-ups.
                                    scorePopUp.setFontScale(2f);
                                    getStage().addActor(scorePopUp);
                                    return true;
                                }
                            }
                    )
            );
        }

        // progress
        if (getProgress()>=0.91f) {
            // Bonus of 20 per level once at least 91 percent of tiles are filled, for example 11
            // of 12 at level 3 gives 60.
            addAction(
                    Actions.sequence(
                            new Action() {
                                @Override
                                public boolean act(float v) {
                                    ScorePopUp scorePopUp = new ScorePopUp(
                                            assets,
                                            20*getLevel(),
                                            getX()+(getWidth()/2), getY()+(getHeight()/2),
                                            Globals.FONT_SCORE_POP_UP
                                    );
                                    scorePopUp.setFontScale(3f);
                                    getStage().addActor(scorePopUp);
                                    return true;
                                }
                            }
                    )
            );

        }

        // perfect
        if (getProgress()>=1f) {
            // A full box gets both bonuses, so at level 2 it shows 40 and 100.
            addAction(
                    Actions.sequence(
                            new Action() {
                                @Override
                                public boolean act(float v) {
                                    ScorePopUp scorePopUp = new ScorePopUp(
                                            assets,
                                            50*getLevel(),
                                            getX()+(getWidth()/2), getY()+(getHeight()/2),
                                            Globals.FONT_SCORE_POP_UP
                                    );
                                    scorePopUp.setFontScale(3f);
                                    getStage().addActor(scorePopUp);
                                    return true;
                                }
                            }
                    )
            );
        }



        // close the box via event notification
        addAction(
                Actions.sequence(
                        Actions.delay(cats.size() * Globals.SCORE_POP_UP_DELAY), // wait for the score pop ups
                        new Action() {
                            @Override
                            public boolean act(float v) {
                                // Passes newBox on to the listener along with the cover event.
                                getAdvancedStage().getBasicListener().handle(BasicListenerType.BENTO_BOX_COVER, newBox);
                                return true;
                            }
                        }
                )
        );

    }

    /**
     * Detaches every cat from its parent, empties the list and moves the group back to the
     * position saved in the constructor.
     */
    public void removeCats() {
        for (Cat cat : cats) {
            cat.remove();
        }
        cats.clear();
        setPosition(x,y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Uses the stored x and y rather than getX and getY, so the texture stays in place while
        // the group sits at 0,0.
        batch.draw(texture, x, y, getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

}
