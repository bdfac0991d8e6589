/*
 * Mutable record of one placement attempt on the bento grid. PlaceHelper fills it in and copies
 * it, and all fields start at zero or false.
 */
package ch.norvovel.catbento.actors.game.helpers;

public class Place {

    private boolean isPlaceable = false;

    /**
     * The cat's x minus the bento space's x, written by PlaceHelper.fitX.
     */
    private float normCatX = 0;

    private float normCatY = 0;

    /**
     * PlaceHelper computes offsetJ as a row counted from the top, and offsetI as a column counted
     * from the left.
     */
    private int offsetJ = 0;

    private int offsetI = 0;

    /**
     * PlaceHelper.updatePlace copies these from the Place passed to placeInBentoSpace.
     */
    private float placedCatX = 0;

    private float placedCatY = 0;

    public void setNormCatX(float normCatX) {
        this.normCatX = normCatX;
    }

    public void setNormCatY(float normCatY) {
        this.normCatY = normCatY;
    }

    public void setOffsetJ(int offsetJ) {
        this.offsetJ = offsetJ;
    }

    public void setOffsetI(int offsetI) {
        this.offsetI = offsetI;
    }

    public void setPlaceable(boolean placeable) {
        isPlaceable = placeable;
    }

    public void setPlacedCatX(float placedCatX) {
        this.placedCatX = placedCatX;
    }

    public void setPlacedCatY(float placedCatY) {
        this.placedCatY = placedCatY;
    }

    public boolean isPlaceable() {
        return isPlaceable;
    }

    public float getNormCatX() {
        return normCatX;
    }

    public float getNormCatY() {
        return normCatY;
    }

    public int getOffsetJ() {
        return offsetJ;
    }

    public int getOffsetI() {
        return offsetI;
    }

    public float getPlacedCatX() {
        return placedCatX;
    }

    public float getPlacedCatY() {
        return placedCatY;
    }
}
