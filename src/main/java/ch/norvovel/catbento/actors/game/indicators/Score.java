/*
 * Shows a fixed text prefix followed by an integer score in one label, aligned left and bottom at
 * the group's origin. The constructor builds the label from a font taken from the assets. addScore
 * and setScore both change the number and then rewrite the whole label text, so the label always
 * reads prefix plus current value; for example, "Score " and 40 give "Score 40".
 */
package ch.norvovel.catbento.actors.game.indicators;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.FontAssets;
import ch.norvovel.catbento.helpers.Globals;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class Score extends Group {

    private String  text;
    private int     score;

    public int getScore() {
        return score;
    }


    public Score(Assets assets, String text, int score, float x, float y, FontAssets font) {
        this.text = text;
        this.score = score;

        setPosition(x, y);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        BitmapFont f = assets.get(font.getValue(), BitmapFont.class);
        // Linear filtering on the font texture smooths the glyphs when the label is drawn scaled.
        f.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        labelStyle.font = f;
        label = new Label(this.text + String.valueOf(this.score), labelStyle);
        label.setPosition(0, 0);
        label.setOrigin(0, 0);
        label.setFontScale(1);
        label.setColor(Globals.COLOR_FONT_MAIN);
        label.setAlignment(Align.left | Align.bottom);

        addActor(label);
    }


    public void setFontScale(float fontScale) {
        label.setFontScale(fontScale);
    }


    /**
     * The float is added with a compound assignment, which truncates the sum back to int, so 10
     * plus 2.7 becomes 12.
     */
    public void addScore(float score) {
        this.score += score;
        label.setText(text + String.valueOf(this.score));
    }


    public void setScore(int score) {
        this.score = score;
        label.setText(text + String.valueOf(this.score));
    }


    private final Label label;

}
