/*
 * A fixed-size text box: a group sized by the caller holds a label of the same size that wraps its
 * text and centers it by default. The setters pass font scale, alignment, color and text straight
 * to that label. The group itself supplies only position, size and a centered origin for scaling
 * or rotation.
 */
package ch.norvovel.catbento.actors.game.indicators;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.FontAssets;
import ch.norvovel.catbento.helpers.Globals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class StaticLabel extends Group {

    public StaticLabel(Assets assets, String text, float x, float y, float width, float height, FontAssets font) {
        setPosition(x, y);
        setWidth(width);
        setHeight(height);
        setOrigin(width / 2, height / 2);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        BitmapFont f = assets.get(font.getValue(), BitmapFont.class);
        f.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        labelStyle.font = f;

        label = new Label(text, labelStyle);
        label.setPosition(0, 0);
        label.setWidth(width);
        label.setHeight(height);
        label.setOrigin(width / 2, height / 2);
        label.setFontScale(1);
        // Wrapping uses the label width set above, so long text breaks into lines inside the given
        // width instead of running past it.
        label.setWrap(true);
        label.setColor(Globals.COLOR_FONT_MAIN);
        label.setAlignment(Align.center);

        addActor(label);
    }


    public void setFontScale(float fontScale) {
        label.setFontScale(fontScale);
    }


    public void setAlignment(int alignment) {
        label.setAlignment(alignment);
    }


    /**
     * Only this Color overload goes to the label; the four-float setColor still changes the
     * group's own color.
     */
    @Override
    public void setColor(Color color) {
        label.setColor(color);
    }


    public void setText(String text) {
        label.setText(text);
    }


    private final Label label;
}
