/*
 * Short-lived message panel: a background with a title and a subtitle label. It fades in over 0.5
 * s, holds for 2 s, fades out over 1 s and then removes itself, 3.5 s in all. It brings itself to
 * the front on every act, so actors added later do not cover it.
 */
package ch.norvovel.catbento.ui;

import ch.norvovel.catbento.actors.game.indicators.StaticLabel;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class Toast extends Group {
    public Toast(Assets assets, String title, String subtitle) {
        this.setPosition(30, 30);
        this.setWidth(740f);
        this.setHeight(Globals.WORLD_HEIGHT / 2f);
        // Alpha starts at 0 so nothing shows before the fade-in.
        this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 0f);
        this.addActor(new ToastBackground(assets, this.getWidth(), this.getHeight()));

        // Y is measured from the panel bottom, so the title's lower edge sits 120 units below the
        // top and the subtitle's 210 units below.
        StaticLabel toastTitle = new StaticLabel(assets, title,0f, this.getHeight() - 120f, this.getWidth(), 60f, Globals.FONT_TOAST);
        toastTitle.setFontScale(0.5f);
        toastTitle.setAlignment(Align.center);
        this.addActor(toastTitle);

        StaticLabel toastSubtitle = new StaticLabel(assets, subtitle,0f, this.getHeight() - 210f, this.getWidth(), 60f, Globals.FONT_TOAST);
        toastSubtitle.setFontScale(0.4f);
        toastSubtitle.setAlignment(Align.center);
        this.addActor(toastSubtitle);

        this.addAction(Actions.sequence(
                Actions.alpha(1f, 0.5f),
                Actions.delay(2f),
                Actions.alpha(0f, 1f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // The last step detaches the toast, and returning true ends the action.
                        Toast.this.remove();
                        return true;
                    }
                }
        ));
    }

    @Override
    public void act(float delta) {
        this.toFront();
        super.act(delta);
    }
}
