/*
 * Toast panel backdrop stretched to the size it is given, drawn at the parent alpha with the batch
 * color saved and restored around the draw, so the fade reaches only this texture.
 */
package ch.norvovel.catbento.ui;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.SystemAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ToastBackground extends Actor {
    private final Texture texture;

    ToastBackground(Assets assets, float width, float height) {
        this.texture = assets.get(SystemAssets.TOAST_BACKGROUND.getValue(), Texture.class);
        setZIndex(0);
        // Placed at the parent origin so that, with the toast's size, it fills the whole panel.
        setPosition(0, 0);
        setWidth(width);
        setHeight(height);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        Color color = batch.getColor().cpy();
        batch.setColor(color.r, color.g, color.b, alpha);

        batch.draw(this.texture, this.getX(), this.getY(), getWidth(), getHeight());

        batch.setColor(color);
        super.draw(batch, alpha);
    }
}
