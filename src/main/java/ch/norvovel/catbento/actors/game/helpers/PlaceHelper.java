/*
 * Maps a cat's position onto the bento grid for one fixed config. update normalises the position
 * against the bento space and checks that the whole footprint fits inside the bento bounds. It
 * then derives grid offsets and asks the bento space whether the cells are free. The one internal
 * Place is rewritten by every update and by placement, so it always reflects the latest call.
 * placeInBentoSpace and unplaceFromBentoSpace keep isPlaced in step with the bento space.
 */
package ch.norvovel.catbento.actors.game.helpers;

import ch.norvovel.catbento.actors.game.bentos.BentoSpace;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfig;
import ch.norvovel.catbento.actors.game.conveyer_objects.cats.Cat;
import ch.norvovel.catbento.helpers.Globals;

public class PlaceHelper {

    private boolean isPlaced = false;

    private final Place place;

    private final BentoSpace bentoSpace;

    private final ConveyerObjectConfig catConfig;

    public Place getPlace() {
        return place;
    }

    public PlaceHelper(BentoSpace bentoSpace, ConveyerObjectConfig catConfig) {
        this.place = new Place();
        this.bentoSpace = bentoSpace;
        this.catConfig = catConfig;
    }

    public boolean isPlaced() {
        return isPlaced;
    }

    public boolean isPlaceable() {
        return place.isPlaceable();
    }

    /**
     * fitX and fitY store the normalised coordinates that the offset calculation reads, so they
     * must run first. Because && short-circuits, a failing fitX leaves normCatY at its previous
     * value.
     */
    public void update(float x, float y) {
        if (fitX(x) && fitY(y)) {
            place.setOffsetJ(getOffsetJ(place.getNormCatY()));
            place.setOffsetI(getOffsetI(place.getNormCatX()));
            if (bentoSpace.canPlace(place, catConfig)) {
                place.setPlaceable(true);
            } else {
                place.setPlaceable(false);
            }
        } else {
            place.setPlaceable(false);
        }
    }

    /**
     * This also stores normCatX as a side effect. The cat's right edge, normCatX plus its width in
     * tiles times TILE_SIZE, must not pass normMaxX.
     */
    public boolean fitX(float x) {
        place.setNormCatX(x - bentoSpace.getX());
        return place.getNormCatX() >= bentoSpace.getNormMinX()
                && place.getNormCatX() + (catConfig.getHorizontalTileAmount()*Globals.TILE_SIZE) <= bentoSpace.getNormMaxX();
    }

    public boolean fitY(float y) {
        place.setNormCatY(y - bentoSpace.getY());
        return place.getNormCatY() >= bentoSpace.getNormMinY()
                && place.getNormCatY() + (catConfig.getVerticalTileAmount()*Globals.TILE_SIZE) <= bentoSpace.getNormMaxY();
    }

    /**
     * Rounds to the nearest column. If tiles were 40 wide, x 65 has a remainder of 25, which is
     * above 20, so the column is 2. The result is clamped to 0 through horizontal amount minus cat
     * width, so the footprint stays on the grid.
     */
    private int getOffsetI(float normCatX) {
        int offsetI;

        if (normCatX % Globals.TILE_SIZE > Globals.TILE_HALF_SIZE) {
            offsetI = (int) (normCatX / Globals.TILE_SIZE) + 1;
        } else {
            offsetI = (int) (normCatX / Globals.TILE_SIZE);
        }

        if( offsetI < 0 ) {
            offsetI = 0;
        } else if ( offsetI >= Globals.BENTO_SPACE_AMOUNT_HORIZONTAL - catConfig.getHorizontalTileAmount() ) {
            offsetI = Globals.BENTO_SPACE_AMOUNT_HORIZONTAL - catConfig.getHorizontalTileAmount();
        }

        return offsetI;
    }

    /**
     * Rows are counted from the top. The row from the bottom is rounded from normCatY, then
     * subtracted from the vertical amount minus the cat height. With 6 rows, a 2-tall cat and a
     * rounded bottom row of 1, this gives 6 - 2 - 1 = 3.
     */
    private int getOffsetJ(float normCatY) {
        int offsetJ;

        if (normCatY % Globals.TILE_SIZE > Globals.TILE_HALF_SIZE) {
            offsetJ = Globals.BENTO_SPACE_AMOUNT_VERTICAL - catConfig.getVerticalTileAmount() - (int) (normCatY / Globals.TILE_SIZE) - 1;
        } else {
            offsetJ = Globals.BENTO_SPACE_AMOUNT_VERTICAL - catConfig.getVerticalTileAmount() - (int) (normCatY / Globals.TILE_SIZE);
        }

        if( offsetJ < 0 ) {
            offsetJ = 0;
        } else if ( offsetJ >= Globals.BENTO_SPACE_AMOUNT_VERTICAL - catConfig.getVerticalTileAmount() ) {
            offsetJ = Globals.BENTO_SPACE_AMOUNT_VERTICAL - catConfig.getVerticalTileAmount();
        }

        return offsetJ;
    }

    /**
     * Snaps x to the nearest tile boundary in world coordinates. If tiles were 40 wide, normCatX
     * 65 snaps to 80 plus the bento x.
     */
    public float getPlaceX() {
        if (place.getNormCatX() % Globals.TILE_SIZE >= Globals.TILE_HALF_SIZE) {
            return ((int) (place.getNormCatX() / Globals.TILE_SIZE) + 1) * Globals.TILE_SIZE
                    + bentoSpace.getX();
        } else {
            return (int) (place.getNormCatX() / Globals.TILE_SIZE) * Globals.TILE_SIZE
                    + bentoSpace.getX();
        }
    }

    public float getPlaceY() {
        if (place.getNormCatY() % Globals.TILE_SIZE >= Globals.TILE_HALF_SIZE) {
            return ((int) (place.getNormCatY() / Globals.TILE_SIZE) + 1) * Globals.TILE_SIZE
                    + bentoSpace.getY();
        } else {
            return (int) (place.getNormCatY() / Globals.TILE_SIZE) * Globals.TILE_SIZE
                    + bentoSpace.getY();
        }
    }

    /**
     * The argument's values are copied into this helper's own Place before the bento space records
     * the cat.
     */
    public void placeInBentoSpace(Cat cat, Place place) {

        isPlaced = true;

        updatePlace(place);

        bentoSpace.place(cat, place, catConfig);
    }

    /**
     * Releases the cells described by this helper's internal Place.
     */
    public void unplaceFromBentoSpace(Cat cat) {
        isPlaced = false;

        bentoSpace.unPlace(cat, place, catConfig);
    }

    private void updatePlace(Place place) {
        this.place.setPlacedCatX(place.getPlacedCatX());
        this.place.setPlacedCatY(place.getPlacedCatY());
        this.place.setNormCatX(place.getNormCatX());
        this.place.setNormCatY(place.getNormCatY());
        this.place.setOffsetI(place.getOffsetI());
        this.place.setOffsetJ(place.getOffsetJ());
        this.place.setPlaceable(place.isPlaceable());
    }
}
