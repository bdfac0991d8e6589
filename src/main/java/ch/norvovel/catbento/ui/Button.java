/*
 * Pressable image actor used inside this package that keeps two flags. The pressed flag picks the
 * hover texture. The handle flag stays set for other code to poll. The drag listener sets both on
 * touch down and recomputes both while the pointer moves in or out of the bounds. Touch up clears
 * only pressed, so handle stays true when the touch ends over the button.
 */
package ch.norvovel.catbento.ui;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.UIAssets;
import ch.norvovel.catbento.helpers.MathHelper;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

public class Button extends Actor {
    /**
     * Set on touch down; in this class it is cleared only when a drag moves outside the bounds,
     * never on touch up.
     */
    private boolean handle = false;
    private boolean isPressed = false;
    private final Texture textureButton;
    private final Texture textureButtonHover;
    private final Actor self;

    public boolean isHandle() {return handle;}

    Button(Assets assets, float x, float y, float width, float height) {
        this.textureButton = assets.get(UIAssets.BUTTON.getValue(), Texture.class);
        this.textureButtonHover = assets.get(UIAssets.BUTTON_HOVER.getValue(), Texture.class);
        // Stored so the anonymous listener can pass the actor itself to MathHelper.
        self = this;

        setPosition(x, y);
        setWidth(width);
        setHeight(height);
        setBounds(getX(), getY(), getWidth(), getHeight());

        addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                // The listener's x and y are local to this actor, and each axis is tested against
                // the actor with MathHelper.
                if (MathHelper.fitX(self, x) && MathHelper.fitY(self, y)) {
                    isPressed = true;
                    handle = true;
                } else {
                    isPressed = false;
                    handle = false;
                }
                super.drag(event, x, y, pointer);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isPressed = true;
                handle = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isPressed = false;
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The hover texture shows only while a touch is held over the button.
        if (isPressed) {
            batch.draw(this.textureButtonHover, this.getX(), this.getY(), getWidth(), getHeight());
        } else {
            batch.draw(this.textureButton, this.getX(), this.getY(), getWidth(), getHeight());
        }
        super.draw(batch, alpha);
    }
}
