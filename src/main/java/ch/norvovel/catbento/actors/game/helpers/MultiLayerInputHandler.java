/*
 * Routes touches to exactly one of several registered MultiLayerListeners. On touchDown, it
 * converts the pointer to stage coordinates and sorts the listeners by their actor's z-index,
 * highest first. It picks the first listener whose actor bounds and optional touch map contain the
 * point and whose touchDown returns true. Later dragStart, drag and touchUp calls go only to that
 * chosen listener. When HANDLE_TOUCH is false, touchDown returns false without choosing a
 * listener.
 */
package ch.norvovel.catbento.actors.game.helpers;

import ch.norvovel.catbento.helpers.MathHelper;
import ch.norvovel.catbento.helpers.VariableGlobals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MultiLayerInputHandler extends DragListener {
    private final ArrayList<MultiLayerListener> listeners;
    private final Stage stage;
    /**
     * The listener chosen by the latest accepted touchDown, or null when no listener accepted it.
     */
    private MultiLayerListener currentListener;

    public MultiLayerInputHandler(Stage stage) {
        this.stage = stage;
        listeners = new ArrayList<MultiLayerListener>();
    }

    public void addListener(MultiLayerListener multiLayerListener) {
        listeners.add(multiLayerListener);
    }

    public void removeListener(MultiLayerListener multiLayerListener) {
        listeners.remove(multiLayerListener);
    }

    /**
     * A null touch map means the actor's whole bounds count. Otherwise the touched cell must hold
     * 1. For example, take an actor 100 wide and 60 tall with 3 rows of 5 cells, so each cell is
     * 20 by 20. The local point (45, 50) gives i = 2 and j = 3 - 1 - 2 = 0, which is the top row.
     */
    private boolean isTouched(Actor actor, ArrayList<int[]> touchMap, float x, float y) {

        if (MathHelper.fitX(actor, x) && MathHelper.fitY(actor, y)) {

            if (touchMap != null) {

                // map the touch point onto a cell of the touch map; the first row is the top of the actor
                int lenI = touchMap.get(0).length;
                // The map must have at least one row, because its width is read from row 0.
                int lenJ = touchMap.size();

                x -= actor.getX();
                y -= actor.getY();

                float dx = actor.getWidth() / lenI;
                float dy = actor.getHeight() / lenJ;
                int i = (int) Math.floor(x / dx);
                // Clamping keeps edge points inside the grid. For example, x equal to the actor
                // width would give i = lenI, which becomes lenI - 1.
                if (i > lenI - 1) {
                    i = lenI - 1;
                }

                if (i < 0) {
                    i = 0;
                } else if (i >= lenI) {
                    i = lenI - 1;
                }

                int j = lenJ - 1 - (int) Math.floor(y / dy);
                if (j > lenJ - 1) {
                    j = lenJ - 1;
                }

                if (j < 0) {
                    j = 0;
                } else if (j >= lenJ) {
                    j = lenJ - 1;
                }

                int[] touchValues = touchMap.get(j);

                if (touchValues[i] != 1) {
                    return false;
                }
            } else {
                return true;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The topmost actor is tried first. Collections.sort is stable, so listeners with equal
     * z-index keep their registration order.
     */
    private void order() {
        Collections.sort(listeners, new Comparator<MultiLayerListener>() {
            @Override
            public int compare(MultiLayerListener first, MultiLayerListener second) {
                if (first.getActor().getZIndex() > second.getActor().getZIndex()) {
                    return -1;
                } else if (first.getActor().getZIndex() == second.getActor().getZIndex()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!VariableGlobals.HANDLE_TOUCH) {
            return false;
        }

        // This reads the raw pointer instead of the event's x and y, which are local to the actor
        // the listener is attached to.
        Vector3 xyCoord = MathHelper.getWorldCoordinates(stage, Gdx.input.getX(), Gdx.input.getY());
        currentListener = null;
        order();
        for (MultiLayerListener listener : listeners) {
            // A hit listener whose touchDown returns false passes the touch on to the next, lower
            // listener.
            if (isTouched(listener.getActor(), listener.getTouchMap(), xyCoord.x, xyCoord.y) && listener.touchDown()) {
                currentListener = listener;
                break;
            }
        }
        // The super call keeps DragListener tracking the pointer, which it needs to deliver the
        // dragStart, drag and touchUp calls.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void dragStart(InputEvent event, float x, float y, int pointer) {
        if (currentListener != null) {
            currentListener.dragStart();
        }
        super.dragStart(event, x, y, pointer);
    }

    @Override
    public void drag(InputEvent event, float x, float y, int pointer) {
        if (currentListener != null) {
            currentListener.drag();
        }
        super.drag(event, x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (currentListener != null) {
            currentListener.touchUp();
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
