package ch.norvovel.catbento.actors.game.progress;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.assets.Assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * "Next" button beside the progress bar; it is drawn with its own alpha, which the blink action
 * of the progress bar animates.
 */
public class Next extends Actor {

    Next(Assets assets, float x, float y, float width, float height) {
        texture = assets.get(ActorAssets.PROGRESS_NEXT.getValue(), Texture.class);

        setPosition(x, y);
        setWidth(width);
        setHeight(height);
    }


    /**
     * Shows the button fully opaque again after a blink was stopped.
     */
    public void reset() {
        getColor().a = 1;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The copy keeps the old color while setColor changes the batch's own color.
        Color c = batch.getColor().cpy();

        // The batch's tint is kept; only the alpha comes from this actor.
        batch.setColor(c.r, c.g, c.b, getColor().a);
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());

        // The batch color is restored so later actors are not faded.
        batch.setColor(c);
        super.draw(batch, parentAlpha);
    }


    private final Texture texture;
}
