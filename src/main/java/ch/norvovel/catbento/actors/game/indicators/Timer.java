/*
 * A countdown display that spans the world width, with one centered label showing the seconds
 * left. addTime and reduceTime change that value and rewrite the label. Each also puts a
 * TimerPopUp with the signed change on the stage at the timer's horizontal center, and plays an
 * add or reduce sound when the sound-effects preference is on. act recolors the label each frame
 * from the current value. Both time methods call getStage, so the timer must be on a stage when
 * they run.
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class Timer extends AbstractGroup {

    public Timer(Assets assets, int startTime, float x, float y, FontAssets font) {
        this.assets = assets;
        timeLeft = startTime;

        setPosition(x, y);
        setWidth(Globals.WORLD_WIDTH);
        setHeight(Globals.TIMER_HEIGHT);

        add_timer = assets.get(SoundAssets.ADD_TIMER.getValue(), Sound.class);
        reduce_timer = assets.get(SoundAssets.REDUCE_TIMER.getValue(), Sound.class);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        BitmapFont f = assets.get(font.getValue(), BitmapFont.class);
        // A separate font object over the same glyph data and texture region, with the integer
        // flag set so glyphs are drawn at whole-pixel positions.
        BitmapFont scaledFont = new BitmapFont(f.getData(), f.getRegion(), true);
        scaledFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        labelStyle.font = scaledFont;
        label = new Label(String.valueOf(timeLeft), labelStyle);
        label.setPosition(0, 0);
        label.setWidth(Globals.WORLD_WIDTH);
        label.setHeight(Globals.TIMER_HEIGHT);
        label.setOrigin(getWidth() / 2, 0);
        label.setColor(Globals.COLOR_FONT_TIMER_OK);
        label.setFontScale(1);
        label.setAlignment(Align.center);

        addActor(label);
    }


    /**
     * addingTime is not checked for sign, so a negative value lowers the time without the
     * game-over check that reduceTime makes.
     */
    public void addTime(int addingTime) {
        timeLeft += addingTime;
        label.setText(String.valueOf(timeLeft));
        getStage().addActor(new TimerPopUp(assets, addingTime, getX() + getWidth() / 2, getY(), Globals.FONT_TIMER_POP_UP));
        if (getAdvancedStage().getPreferences().getBoolean(Globals.PREF_SFX)) {
            add_timer.play(Globals.ADD_TIMER_VOLUME);
        }
    }


    /**
     * Game over is signalled once, by the step that takes the time from above 0 to 0 or below; a
     * step that jumps below zero, such as 3 minus 5, is clamped to 0.
     */
    public void reduceTime(int reducingTime) {
        timeLeft -= reducingTime;
        if (timeLeft <= 0 && timeLeft + reducingTime > 0) {
            getAdvancedStage().getBasicListener().handle(BasicListenerType.BEFORE_GAME_OVER, null);
        }
        timeLeft = timeLeft < 0 ? 0 : timeLeft;
        label.setText(String.valueOf(timeLeft));
        // The popup gets the negated amount, so reducing by 5 shows -5 in the reduce color.
        getStage().addActor(new TimerPopUp(assets, -reducingTime, getX() + getWidth() / 2, getY(), Globals.FONT_TIMER_POP_UP));
        if (getAdvancedStage().getPreferences().getBoolean(Globals.PREF_SFX)) {
            reduce_timer.play(Globals.REDUCE_TIMER_VOLUME);
        }
    }


    @Override
    public void act(float delta) {
        // The threshold is strict: 9 or fewer seconds use the warning color, while exactly 10
        // still uses the normal one.
        if (timeLeft < 10) {
            label.setColor(Globals.COLOR_FONT_TIMER_NOK);
        } else {
            label.setColor(Globals.COLOR_FONT_TIMER_OK);
        }
        super.act(delta);
    }


    private final Assets        assets;
    /**
     * Never negative after reduceTime because of the clamp there; addTime has no upper limit.
     */
    private int                 timeLeft;
    private final Sound add_timer;
    private final Sound reduce_timer;
    private final Label label;

}
