/*
 * The colored fill of the progress bar, built by ProgressBar at an inner offset. setProgress
 * clamps the value to 0..1 and sets the actor's width to that fraction of the full inner width.
 * draw stretches the bar texture over the current size and tints it by progress.
 */
package ch.norvovel.catbento.actors.game.progress;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Bar extends Actor {

    public float getProgress() {
        return progress;
    }


    Bar(Assets assets, float x, float y, float innerWidth, float innerHeight) {
        texture = assets.get(ActorAssets.PROGRESS_BAR.getValue(), Texture.class);
        width = innerWidth;

        setPosition(x, y);
        // Starts empty; the width grows only through setProgress.
        setWidth(0);
        setHeight(innerHeight);
    }


    public void setProgress(float progress) {
        if (progress < 0) progress = 0;
        else if (progress > 1) progress = 1;

        this.progress = progress;

        // With an inner width of 200, progress 0.45 gives a width of 90 drawn red; 0.5 switches to
        // yellow and 0.9 to green.
        setWidth(width * progress);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch color is copied and restored after drawing, so the tint does not carry over to
        // later draws.
        Color c = batch.getColor().cpy();

        if (getProgress() >= 0.9f) batch.setColor(Globals.COLOR_PROGRESS_BAR_GREEN);
        else if (getProgress() >= 0.5f) batch.setColor(Globals.COLOR_PROGRESS_BAR_YELLOW);
        else batch.setColor(Globals.COLOR_PROGRESS_BAR_RED);
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());

        batch.setColor(c);
        super.draw(batch, parentAlpha);
    }


    private float progress;
    private float width;
    private final Texture texture;
}
