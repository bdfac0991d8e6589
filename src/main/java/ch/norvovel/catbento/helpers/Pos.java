/*
 * Holds one static viewport and answers world-size and centering queries from it. setViewport must
 * run before any size getter, or they throw NullPointerException; each getter reads the current
 * world size, so later resizes show through.
 */
package ch.norvovel.catbento.helpers;

import com.badlogic.gdx.utils.viewport.Viewport;

public class Pos {

    private static Viewport viewport;

    public static void setViewport(Viewport viewport) {
        Pos.viewport = viewport;
    }

    public static float getCenterWidth() {
        return viewport.getWorldWidth() / 2f;
    }

    public static float getCenterHeight() {
        return viewport.getWorldHeight() / 2f;
    }

    public static float getWidth() {
        return viewport.getWorldWidth();
    }

    public static float getHeight() {
        return viewport.getWorldHeight();
    }

    /**
     * Left edge that centers a span: getX(400, 600) = 100.
     */
    public static float getX(float centerWidth, float width) {
        return centerWidth - width / 2f;
    }

    public static float getY(float centerHeight, float height) {
        return centerHeight - height / 2f;
    }

}
