/*
 * Full-world backdrop actor that stretches one background texture over WORLD_WIDTH by
 * WORLD_HEIGHT, drawn at the parent alpha.
 */
package ch.norvovel.catbento.ui;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.SystemAssets;
import ch.norvovel.catbento.helpers.Globals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Background extends Actor {
    private final Texture texture;

    public Background(Assets assets) {
        this.texture = assets.get(SystemAssets.BACKGROUND.getValue(), Texture.class);
        setZIndex(0);
        setPosition(0, 0);
        setWidth(Globals.WORLD_WIDTH);
        setHeight(Globals.WORLD_HEIGHT);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The batch color is copied and restored after drawing, so the alpha change does not carry
        // over into later draws.
        Color color = batch.getColor().cpy();
        batch.setColor(color.r, color.g, color.b, alpha);

        batch.draw(this.texture, this.getX(), this.getY(), getWidth(), getHeight());

        batch.setColor(color);
        super.draw(batch, alpha);
    }
}
