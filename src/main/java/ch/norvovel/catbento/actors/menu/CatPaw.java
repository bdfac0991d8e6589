/*
 * Draws one pooled paw sprite that fades out and then flags itself as finished so its owner can
 * recycle it. The constructor adds the paw to the stage once, and init positions it and starts the
 * fade. When the fade ends, a custom action sets used to false, which the owner reads in its act
 * loop before returning the paw to the pool. reset, called by the pool on free, restores full
 * alpha and hides the actor for its next init.
 */
package ch.norvovel.catbento.actors.menu;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;

public class CatPaw extends Actor implements Pool.Poolable {
    /**
     * True from init until the fade-out action finishes; the owner frees the paw only once this
     * turns false.
     */
    public boolean used;

    private final TextureRegion textureRegion;

    /**
     * The CAT_PAW texture must already be loaded in the given Assets, because get does not load it
     * on demand; Assets.load queues it.
     */
    CatPaw(final Stage stage,
           final Assets assets) {
        this.textureRegion = new TextureRegion(
                assets.get(ActorAssets.CAT_PAW.getValue(),
                        Texture.class));
        stage.addActor(this);
    }

    public void init(final float x,
                     final float y,
                     final float width,
                     final float height,
                     final float rotation) {
        used = true;
        setVisible(true);
        setZIndex(1);
        setPosition(x, y);
        setRotation(rotation);
        setWidth(width);
        setHeight(height);
        // The origin is centred so that the rotation from init turns the sprite around its middle
        // rather than its lower-left corner.
        setOrigin(getWidth() / 2, getHeight() / 2);

        startFadeOutAction();
    }

    private void startFadeOutAction() {
        addAction(Actions.sequence(
                Actions.fadeOut(Globals.CAT_PAW_FADE_OUT_TIME),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        used = false;
                        return true;
                    }
                }
        ));
    }

    @Override
    public void draw(final Batch batch,
                     final float parentAlpha) {
        // The batch colour is copied and restored below so the fade alpha tints only this sprite
        // and not whatever the batch draws next.
        Color temp = batch.getColor().cpy();
        batch.setColor(
                getColor().r,
                getColor().g,
                getColor().b,
                getColor().a
        );
        batch.draw(
                textureRegion,
                getX(),
                getY(),
                getOriginX(),
                getOriginY(),
                getWidth(),
                getHeight(),
                getScaleX(),
                getScaleY(),
                getRotation()
        );
        batch.setColor(temp);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void reset() {
        // fadeOut leaves alpha at 0, so without this a reused paw would be invisible from the
        // start.
        setColor(getColor().r, getColor().g, getColor().b ,1f);
        setVisible(false);
        used = false;
    }
}
