/*
 * Draws the bento box cover as a rotated, scaled texture and keeps it above its siblings. On
 * construction it stores the position and size, then queues an instant reset that parks the cover
 * off to the left, rotated and enlarged.
 */
package ch.norvovel.catbento.actors.game.bentos;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.assets.Assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The {@link BentoCover} models the bento box cover.
 */
public class BentoCover extends Actor {
    private final TextureRegion textureRegion;

    /**
     * Package-private, so the cover is created within the bentos package; the texture must already
     * be loaded in the given Assets, since it is fetched by key.
     */
    BentoCover(Assets assets, float x, float y, float width, float height) {

        // set texture region
        textureRegion = new TextureRegion(assets.get(ActorAssets.BENTO_COVER.getValue(), Texture.class));

        setPosition(x, y);
        setWidth(width);
        setHeight(height);

        // The reset actions run on the first act() call, not right away, so the cover shows at the
        // given position until the stage acts once.
        resetCover();

    }

    public void resetCover() {
        // Each action has zero duration, so all three finish on the next act(): x becomes -100
        // with y kept at its value when this is called, rotation 90 degrees and scale 1.2 on both
        // axes.
        addAction(
                Actions.parallel(
                        Actions.moveTo(-100f, getY(), 0f),
                        Actions.rotateTo(90f, 0f),
                        Actions.scaleTo(1.2f, 1.2f, 0f)
                )
        );

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Rotation and scale are passed with the origin so the texture turns and grows about that
        // point.
        batch.draw(
                textureRegion,
                getX(), getY(),
                getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation()
        );

        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // Moving to the front on every frame keeps the cover drawn over any actor added to the
        // same parent later.
        toFront();
        super.act(delta);
    }
}
