/*
 * Scene2d stage that owns a collision manager, keeps the screen switch it was built with, holds
 * one replaceable event listener and reads the shared preferences store. Each act step runs in a
 * fixed order: first UPDATE goes to the listener, then collisions are updated, then the normal
 * actor actions run. So the listener and the collision pass both work on positions from before
 * this frame's actor updates. globalsHaveChanged walks the top-level actors, and groups pass the
 * notice on to their own children.
 */
package ch.norvovel.catbento.stages;

import ch.norvovel.catbento.collisions.CollisionManager;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.screens.managers.ScreenSwitch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class AdvancedStage extends Stage {
    /**
     * Starts as a no-op so act can call it before any listener is set; it becomes null only if
     * setBasicListener is given null.
     */
    private BasicListener basicListener = (type, object) -> {};
    private final ScreenSwitch screenSwitch;
    private final CollisionManager collisionManager;

    public ScreenSwitch getScreenSwitch() {
        return screenSwitch;
    }
    public CollisionManager getCollisionManager() {
        return collisionManager;
    }

    public AdvancedStage(Viewport viewport, ScreenSwitch screenSwitch) {
        super(viewport);
        this.screenSwitch = screenSwitch;
        this.collisionManager = new CollisionManager();
    }

    public void setBasicListener(BasicListener basicListener) {
        this.basicListener = basicListener;
    }
    public BasicListener getBasicListener() {return basicListener;}

    /**
     * Looked up on each call from the store named by Globals.PREFERENCES_STORE; writes persist
     * only after the caller flushes.
     */
    public Preferences getPreferences() {
        return Gdx.app.getPreferences(Globals.PREFERENCES_STORE);
    }

    public void globalsHaveChanged() {
        for (Actor child : this.getActors()) {
            // Same two-cast dispatch as AbstractGroup: actors of neither type are skipped
            // silently.
            try {
                ((AbstractActor)child).globalsHaveChanged();
            } catch (ClassCastException ignore) {}
            try {
                ((AbstractGroup)child).globalsHaveChanged();
            } catch (ClassCastException ignore) {}
        }
    }

    @Override
    public void act(float delta) {
        basicListener.handle(BasicListenerType.UPDATE, null);

        // Runs before super.act, so collision results are ready before any actor acts this frame.
        collisionManager.update();

        super.act(delta);
    }
}
