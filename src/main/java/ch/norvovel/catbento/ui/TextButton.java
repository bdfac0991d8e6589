/*
 * Group that lays a Button and a centered half-scale Text over the same box in local coordinates.
 * shouldHandleTouchUp passes on the button's handle flag, so callers can tell whether the touch is
 * still over the button.
 */
package ch.norvovel.catbento.ui;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.FontAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

public class TextButton extends Group {
    private final Button button;

    public TextButton(Assets assets, String text, float x, float y, float width, float height, Color targetColor, FontAssets fontAssets) {
        setPosition(x, y);
        setWidth(width);
        setHeight(height);
        setOrigin(this.getWidth() / 2f, this.getHeight() / 2f);

        button = new Button(assets, 0f, 0f, getWidth(), getHeight());
        addActor(button);
        addActor(new Text(assets, text,0f, 0f, getWidth(), getHeight(), true, 0.5f, targetColor, fontAssets));
    }
    public boolean shouldHandleTouchUp() {return button.isHandle();}
}
