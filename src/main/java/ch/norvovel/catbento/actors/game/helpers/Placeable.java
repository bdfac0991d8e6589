/*
 * Lets an actor receive the PlaceHelper that maps it onto the bento grid.
 */
package ch.norvovel.catbento.actors.game.helpers;

public interface Placeable {
	public void setPlaceHelper(PlaceHelper placeHelper);
}
