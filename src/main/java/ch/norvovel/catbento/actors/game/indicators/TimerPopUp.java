/*
 * A short-lived label for one timer change, created by Timer on each addTime or reduceTime. It
 * starts hidden and becomes visible on the first action. Over one second it rises 120 units while
 * fading to 0.1 alpha, and its scale triples in the first half second. It then removes itself from
 * its parent. Unlike ScorePopUp, it plays no sound and notifies no listener.
 */
package ch.norvovel.catbento.actors.game.indicators;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.FontAssets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.stages.AbstractGroup;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

class TimerPopUp extends AbstractGroup {

    TimerPopUp(Assets assets, int addingTime, float x, float y, FontAssets font) {
        setPosition(x, y);
        setColor(getColor().r, getColor().g, getColor().b, 0);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        BitmapFont f = assets.get(font.getValue(), BitmapFont.class);
        f.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        labelStyle.font = f;
        // String.valueOf adds no plus sign, so +3 shows as "3" and -3 as "-3".
        Label label = new Label(String.valueOf(addingTime), labelStyle);
        label.setPosition(0, 0);
        label.setOrigin(getWidth() / 2, getHeight() / 2);
        // Zero is not greater than 0, so a zero change takes the reduce color.
        if (addingTime > 0) label.setColor(Globals.COLOR_FONT_TIMER_ADD);
        else label.setColor(Globals.COLOR_FONT_TIMER_REDUCE);
        label.setFontScale(0.8f);
        label.setAlignment(Align.center);

        addActor(label);

        addAction(Actions.sequence(
                Actions.alpha(1, 0),
                Actions.parallel(
                        Actions.moveBy(0, 120, 1),
                        Actions.alpha(0.1f, 1),
                        Actions.scaleBy(2, 2, 0.5f)
                ),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        remove();
                        return true;
                    }
                }
        ));
    }
}
