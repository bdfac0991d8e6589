/*
 * Pause icon actor that only draws its texture over the given bounds; it adds no input listener
 * itself, so any touch handling must be attached by whoever creates it.
 */
package ch.norvovel.catbento.ui;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.UIAssets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ButtonPause extends Actor {
    private final Texture textureButton;

    public ButtonPause(Assets assets, float x, float y, float width, float height) {
        this.textureButton = assets.get(UIAssets.BUTTON_PAUSE.getValue(), Texture.class);
        setPosition(x, y);
        setWidth(width);
        setHeight(height);
        setBounds(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public void draw(Batch batch, float alpha) {
        batch.draw(this.textureButton, this.getX(), this.getY(), getWidth(), getHeight());
        super.draw(batch, alpha);
    }
}
