/*
 * A floating score number that reports its points once and then drifts away. The constructor
 * builds a centered label and queues one action sequence. The sequence shows the group, then plays
 * a lower-pitched collect sound if the sound-effects preference is on and sends ADD_SCORE with the
 * score to the stage's listener. It then animates the rise, fade and growth, and finally removes
 * the popup from its parent. All of this runs through actions, so nothing happens until act is
 * called.
 */
package ch.norvovel.catbento.actors.game.indicators;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.FontAssets;
import ch.norvovel.catbento.assets.SoundAssets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.stages.AbstractGroup;
import ch.norvovel.catbento.stages.BasicListenerType;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ScorePopUp extends AbstractGroup {

    public ScorePopUp(Assets assets, int score, float x, float y, FontAssets font) {
        setPosition(x, y);
        // The group's alpha starts at 0, which hides the label until the first action sets it to
        // 1.
        setColor(getColor().r, getColor().g, getColor().b, 0);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        BitmapFont f = assets.get(font.getValue(), BitmapFont.class);
        f.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        labelStyle.font = f;
        label = new Label(String.valueOf(score), labelStyle);
        label.setPosition(0, 0);
        label.setOrigin(getWidth() / 2, getHeight() / 2);
        label.setColor(Globals.COLOR_FONT_SCORE);
        label.setFontScale(0.8f);
        label.setAlignment(Align.center);

        addActor(label);

        addAction(Actions.sequence(
                Actions.alpha(1, 0),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        if (getAdvancedStage().getPreferences().getBoolean(Globals.PREF_SFX)) {
                            Sound s = assets.get(SoundAssets.COLLECT_POINTS.getValue(), Sound.class);
                            // play returns the id of the new sound instance, and setPitch lowers
                            // only that instance to 0.9.
                            s.setPitch(s.play(Globals.COLLECT_POINTS_VOLUME), 0.9f);
                        }
                        getAdvancedStage().getBasicListener().handle(BasicListenerType.ADD_SCORE, score);
                        return true;
                    }
                },
                Actions.parallel(
                        Actions.moveBy(0, 240, 1),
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


    public void setFontScale(float fontScale) {
        label.setFontScale(fontScale);
    }


    private final Label label;
}
