/*
 * Music on/off toggle. Every touch down flips its state, writes the new value under
 * Globals.PREF_MUSIC and flushes at once. draw shows the on or off texture to match. The starting
 * state comes from the caller and is not read from preferences here. The actor must be on an
 * AdvancedStage when touched, because the listener reaches the preferences through
 * getAdvancedStage.
 */
package ch.norvovel.catbento.ui;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.UIAssets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.stages.AbstractActor;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonMusic extends AbstractActor {
    /**
     * Current toggle state; after construction only the touch listener changes it.
     */
    private boolean isOn;
    private final Texture textureButtonOn;
    private final Texture textureButtonOff;

    public ButtonMusic(Assets assets, float x, float y, float width, float height, boolean isOn) {
        this.isOn = isOn;
        this.textureButtonOn = assets.get(UIAssets.BUTTON_MUSIC_ON.getValue(), Texture.class);
        this.textureButtonOff = assets.get(UIAssets.BUTTON_MUSIC_OFF.getValue(), Texture.class);
        setPosition(x, y);
        setWidth(width);
        setHeight(height);
        setBounds(getX(), getY(), getWidth(), getHeight());
        createListener();
    }

    private void createListener() {
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isOn) {
                    isOn = false;
                    Preferences preferences = getAdvancedStage().getPreferences();
                    preferences.putBoolean(Globals.PREF_MUSIC, false);
                    // Flushing right away persists the choice without waiting for another write.
                    preferences.flush();
                } else {
                    isOn = true;
                    Preferences preferences = getAdvancedStage().getPreferences();
                    preferences.putBoolean(Globals.PREF_MUSIC, true);
                    preferences.flush();
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The texture always reflects isOn, so it switches in the frame after the touch.
        if (isOn) {
            batch.draw(this.textureButtonOn, this.getX(), this.getY(), getWidth(), getHeight());
        } else {
            batch.draw(this.textureButtonOff, this.getX(), this.getY(), getWidth(), getHeight());
        }
        super.draw(batch, alpha);
    }
}
