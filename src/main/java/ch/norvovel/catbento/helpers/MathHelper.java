/*
 * Static helpers for random integers, screen-to-world conversion through a Stage's viewport, and
 * inclusive point-in-actor tests with or without scale shrinking the bounds.
 */
package ch.norvovel.catbento.helpers;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Random;

public class MathHelper {

    public static int getRandomInt(int min, int max) {
        if (min >= max) {
            return max;
        }

        // Yields a value in [min, max): (2, 5) gives 2, 3 or 4, and max comes back only when min
        // >= max. If max - min overflows int, nextInt throws IllegalArgumentException.
        int random = new Random().nextInt(max - min) + min;
        if (random < min) {
            return min;
        } else if (random > max) {
            return max;
        } else {
            return random;
        }
    }

    public static Vector3 getWorldCoordinates(Stage stage, float x, float y) {
        // Camera.unproject takes screen coordinates with y measured down from the top and uses the
        // viewport's screen rectangle, so letterbox offsets are accounted for.
        return stage.getViewport().getCamera().unproject(new Vector3(x, y, 0), stage.getViewport().getScreenX(), stage.getViewport().getScreenY(), stage.getViewport().getScreenWidth(), stage.getViewport().getScreenHeight());
    }

    public static boolean fitXWithScale(Actor actor, float x) {
        // Shrinks the bounds equally on both sides, ignoring the actor's origin: width 100 at
        // scale 0.5 gives offset 25, accepting x from getX()+25 to getX()+75.
        float offset = (actor.getWidth() - actor.getWidth() * actor.getScaleX()) / 2;
        return x >= actor.getX() + offset && x <= actor.getX() + actor.getWidth() - offset;
    }

    public static boolean fitYWithScale(Actor actor, float y) {
        float offset = (actor.getHeight() - actor.getHeight() * actor.getScaleY()) / 2;
        return y >= actor.getY() + offset && y <= actor.getY() + actor.getHeight() - offset;
    }

    public static boolean fitX(Actor actor, float x) {
        return x >= actor.getX() && x <= actor.getX() + actor.getWidth();
    }

    public static boolean fitY(Actor actor, float y) {
        return y >= actor.getY() && y <= actor.getY() + actor.getHeight();
    }

}
