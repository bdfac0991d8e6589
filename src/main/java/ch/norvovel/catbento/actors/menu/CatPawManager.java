/*
 * Leaves a trail of fading paw prints across the full-screen area as the user taps or drags. A tap
 * with no drag places one paw of random size and rotation. A drag picks one size per gesture,
 * places the first paw after a short move and the rest at spacings set by that size, and turns
 * each paw along the drag direction. Paws come from a pool; act returns those whose fade has
 * ended.
 */
package ch.norvovel.catbento.actors.menu;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.MathHelper;
import ch.norvovel.catbento.helpers.Pos;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class CatPawManager extends Group {

    /**
     * currentX/currentY hold the point of the last placed paw, and lastX/lastY hold the gesture's
     * start point.
     */
    private float currentX = 0;
    private float currentY = 0;
    private float lastX = 0;
    private float lastY = 0;

    /**
     * Spacing between paws after the first, set to size * 1.8 per gesture; size 60 gives 108.
     */
    private double distance = 0;
    private double initialDistance = 20;
    private float size = 0;

    private boolean hasDragged = false;

    private final Array<CatPaw> activeCatPaw = new Array<>();
    /**
     * newObject passes getStage(), so the manager must be on a stage before the first paw is made;
     * listener events only arrive once it is.
     */
    private final Pool<CatPaw> catPawPool = new Pool<CatPaw>() {
        @Override
        protected CatPaw newObject() {
            return new CatPaw(
                    getStage(),
                    assets
            );
        }
    };

    private final Assets assets;

    public CatPawManager(final Assets assets) {
        this.assets = assets;
        setPosition(0, 0);
        setOrigin(0, 0);
        setWidth(Pos.getWidth());
        setHeight(Pos.getHeight());
        setBounds(getX(), getY(), getWidth(), getHeight());
        addListener(new ClickListener() {
            @Override public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // First drag event of a gesture: record the start point and pick this gesture's
                // paw size and spacing.
                if (!hasDragged) {
                    hasDragged = true;
                    currentX = x;
                    currentY = y;
                    lastX = x;
                    lastY = y;
                    size = MathHelper.getRandomInt(50, 100);
                    distance = size * 1.8f;
                }

                double dist = Math.sqrt((x - currentX) * (x - currentX) + (y - currentY) * (y - currentY));


                // While the current point still equals the start, no paw has been placed yet, so
                // only 20 units are needed. Example: size 60 places a paw 20 units from the start,
                // then every 108 units.
                if (currentX == lastX && currentY == lastY && dist > initialDistance) {
                    // atan2(currentX - x, y - currentY) is 0 degrees for a drag straight up and
                    // -90 for a drag to the right, pointing the paw along the motion.
                    float rotation = (float) Math.toDegrees(Math.atan2((currentX - x),(y - currentY)));
                    drawCatPaw(x, y, size, rotation);
                    currentX = x;
                    currentY = y;
                } else if (dist > distance) {
                    float rotation = (float) Math.toDegrees(Math.atan2((currentX - x),(y - currentY)));
                    drawCatPaw(x, y, size, rotation);
                    currentX = x;
                    currentY = y;
                }
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // No drag happened in this gesture, so it counts as a tap. Resetting hasDragged
                // afterwards makes the next drag choose a fresh size and start point.
                if (!hasDragged) {
                    float size = MathHelper.getRandomInt(50, 100);
                    float rotation = MathHelper.getRandomInt(0, 180);
                    drawCatPaw(x, y, size, rotation);
                }
                hasDragged = false;
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    private void drawCatPaw(
            final float x,
            final float y,
            final float size,
            final float rotation) {
        // Pos.getX and Pos.getY receive the touch point and size before the paw is positioned.
        CatPaw paw = catPawPool.obtain();
        paw.init(Pos.getX(x, size), Pos.getY(y, size), size, size, rotation);
        activeCatPaw.add(paw);
    }


    @Override
    public void act(float delta) {
        // Iterating backwards keeps removeIndex from skipping the element that shifts into the
        // removed slot; free also triggers CatPaw.reset.
        for (int i = activeCatPaw.size; --i >= 0; ) {
            CatPaw paw = activeCatPaw.get(i);
            if (!paw.used) {
                activeCatPaw.removeIndex(i);
                catPawPool.free(paw);
            }
        }
        super.act(delta);
    }
}
