/*
 * A fill meter with a next button beside it. The background spans progressBarWidth, the Bar sits 4
 * units inside it, and the Next actor sits to the right. Each act checks the bar's progress
 * against two thresholds. From 0.9 the button blinks, the full sound may loop and touches on the
 * button are accepted. At 1 the group itself sends NEXT_BENTO_BOX_START. Both that event and an
 * accepted touch stop the blinking and the sound.
 */
package ch.norvovel.catbento.actors.game.progress;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.SoundAssets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.stages.AbstractGroup;
import ch.norvovel.catbento.stages.BasicListenerType;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ProgressBar extends AbstractGroup {

    public ProgressBar(Assets assets, float x, float y, float width, float height) {
        setPosition(x, y);
        setWidth(width);
        setHeight(height);
        setOrigin(0, 0);

        full = assets.get(SoundAssets.BENTO_FULL.getValue(), Sound.class);

        // The bar area leaves room for the button and a square the height of the group. For
        // example, width 600, height 60 and a button width of 100 give 440, which leaves a 432 by
        // 52 fill.
        progressBarWidth = getWidth() - getHeight() - Globals.PROGRESS_BAR_NEXT_WIDTH;
        background = assets.get(ActorAssets.PROGRESS_BG.getValue(), Texture.class);

        next = new Next(assets, progressBarWidth + 20, -10, Globals.PROGRESS_BAR_NEXT_WIDTH, Globals.PROGRESS_BAR_NEXT_HEIGHT);
        addActor(next);

        bar = new Bar(assets, 4, 4, progressBarWidth - 8, getHeight() - 8);
        addActor(bar);

        addNextListener();
    }


    private void addNextListener() {
        next.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Touches before the 0.9 threshold trigger nothing here but are still passed on to
                // the ClickListener.
                if (canNext) {
                    stopActionNext();
                    getAdvancedStage().getBasicListener().handle(BasicListenerType.NEXT_BENTO_BOX_START, null);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }


    public void setProgress(float progress) {
        bar.setProgress(progress);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(background, getX(), getY(), progressBarWidth, getHeight());

        super.draw(batch, parentAlpha);
    }


    private void startActionNext() {
        // The flag keeps repeated calls from stacking a second blink action or a second sound
        // loop.
        if (!actionInProgress) {
            actionInProgress = true;
            if (getAdvancedStage().getPreferences().getBoolean(Globals.PREF_SFX)) full.loop(Globals.BENTO_FULL_VOLUME);
            // One blink cycle lasts 0.4 seconds: alpha drops to 0.2 at once, holds for 0.2
            // seconds, returns to 1 and holds again.
            nextAction = Actions.forever(Actions.sequence(Actions.alpha(0.2f), Actions.delay(0.2f), Actions.alpha(1), Actions.delay(0.2f)));
            next.addAction(nextAction);
        }
    }


    private void stopActionNext() {
        next.removeAction(nextAction);
        next.reset();
        full.stop();
        actionInProgress = false;
    }


    /**
     * canNext stays set here; the next act sees progress 0, which is below 0.9, so it clears
     * canNext and stops the blink again.
     */
    public void reset() {
        bar.setProgress(0);
        stopActionNext();
    }


    @Override
    public void act(float delta) {
        // While progress stays at 1 or more, the event is sent again on every act.
        if (bar.getProgress() >= 1) {
            getAdvancedStage().getBasicListener().handle(BasicListenerType.NEXT_BENTO_BOX_START, null);
            stopActionNext();
        } else if (bar.getProgress() >= 0.9f) {
            // canNext ensures the start happens only on the act that first crosses 0.9.
            if (!canNext) {
                canNext = true;
                startActionNext();
            }
        } else if (canNext) {
            canNext = false;
            stopActionNext();
        }

        super.act(delta);
    }


    private boolean         actionInProgress = false;
    private boolean         canNext = false;
    private float           progressBarWidth;
    private RepeatAction    nextAction;
    private Sound           full;
    private final Texture       background;
    private final Next          next;
    private final Bar           bar;
}
