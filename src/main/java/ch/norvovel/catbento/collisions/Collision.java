/*
 * Contract for objects whose rectangles are overlap-tested and then notified.
 */
package ch.norvovel.catbento.collisions;

import com.badlogic.gdx.math.Rectangle;

public interface Collision {

    void collideWith(Collision collidable);

    Rectangle getRectangle();

    boolean removeCollision();

}
