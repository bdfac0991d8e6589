package ch.norvovel.catbento.actors.game.conveyer_objects;

import ch.norvovel.catbento.actors.game.helpers.MultiLayerInputHandler;
import ch.norvovel.catbento.actors.game.helpers.MultiLayerListener;
import ch.norvovel.catbento.collisions.Collision;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.stages.AbstractActor;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * The {@link ConveyerObject}s are placed on the conveyor belt, and can be moved by touch gestures into the bento box.
 * Instances of this class will have its tiles precisely touchable, and return a rectangle for collision event checking.
 * For both, it will need the defined collision and touchable map in a {@link ConveyerObjectConfig} instance.
 */
public abstract class ConveyerObject extends AbstractActor implements MultiLayerListener, Collision {


    // collision rectangle
    private Rectangle rectangle;
    private boolean removeCollision = false;

    // multi layer input handler
    private MultiLayerInputHandler multiLayerInputHandler;

    // data config
    private final ConveyerObjectConfig conveyerObjectConfig;

    public ConveyerObject(float x, float y, ConveyerObjectConfig conveyerObjectConfig) {
        this.conveyerObjectConfig = conveyerObjectConfig;

        setPosition(x, y);
        // Each tile is 60 units, so a 2 by 3 config gives a 120 by 180 actor, drawn at 0.7 scale
        // about its centre.
        setWidth(conveyerObjectConfig.getHorizontalTileAmount() * Globals.TILE_SIZE);
        setHeight(conveyerObjectConfig.getVerticalTileAmount() * Globals.TILE_SIZE);

        setOrigin(getWidth()/2, getHeight()/2);
        setScale(Globals.CONVEYER_OBJECT_MIN_SCALE);
        setRotation(0f);

        createCollisionRectangle();
    }

    public MultiLayerInputHandler getMultiLayerInputHandler() { return multiLayerInputHandler; }

    /**
     * initialize rectangle
     */
    private void createCollisionRectangle() {
        rectangle = new Rectangle();
        rectangle.x = getX() + getOriginX() * (1 - getScaleX());
        rectangle.y = getY() + getOriginY() * (1 - getScaleY());
        rectangle.width = getWidth() * getScaleX();
        rectangle.height = getHeight() * getScaleY();
    }

    /**
     * update rectangle
     */
    private void updateRectangle() {
        // The rectangle covers the drawn object, scaled about its origin; rotation is ignored.
        rectangle.x = getX() + getOriginX() * (1 - getScaleX());
        rectangle.y = getY() + getOriginY() * (1 - getScaleY());
        rectangle.width = getWidth() * getScaleX();
        rectangle.height = getHeight() * getScaleY();
    }



    @Override
    public ArrayList<int[]> getTouchMap() {
        return conveyerObjectConfig.getMap();
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
    }

    @Override
    public Rectangle getRectangle() {
        return rectangle;
    }

    /**
     * Registers this object with the handler; remove unregisters it, so the handler must be set
     * before remove is called.
     */
    public void setMultiLayerInputHandler(MultiLayerInputHandler multiLayerInputHandler) {
        this.multiLayerInputHandler = multiLayerInputHandler;
        this.multiLayerInputHandler.addListener(this);
    }


    @Override
    public void act(float delta) {
        updateRectangle();
        super.act(delta);
    }


    @Override
    public boolean remove() {
        multiLayerInputHandler.removeListener(this);

        // Iterates a copy of getActions, since removing from the array being iterated would skip
        // entries.
        for (Action action : new Array<>(getActions()))
            removeAction(action);

        // Marks the object so collision checks can drop it once it has been removed.
        removeCollision = true;

        return super.remove();
    }

    /**
     * return removeCollision
     *
     * @return
     */
    @Override
    public boolean removeCollision() {
        return removeCollision;
    }

    @Override
    public Actor getActor() {
        return this;
    }



    public void initOnConvoyer(float dragValue) {

    }

    /**
     * called if the actor is touched
     *
     * @return
     */
    @Override
    public boolean touchDown() {
        return true;
    }

    /**
     * called when you lift the touch press or release the actor
     */
    @Override
    public void touchUp() {

    }

    /**
     * if the actor is dragged
     */
    @Override
    public void drag() {

    }

    /**
     * the dragging gesture started
     */
    @Override
    public void dragStart() {

    }

    /**
     * if the ConveyerObject has collided with another object
     *
     * @param collision
     */
    @Override
    public void collideWith(Collision collision) {

    }
}
