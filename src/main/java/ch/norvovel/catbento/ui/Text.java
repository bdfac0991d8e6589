/*
 * Actor that draws a fixed string with a bitmap font taken from the asset store, laid out once
 * when built. setBitmap sets linear filtering, scale and color on the font, then measures the text
 * into a GlyphLayout. draw renders that stored layout at the actor position. The longer
 * constructor can center the text inside a given box.
 */
package ch.norvovel.catbento.ui;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.FontAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Text extends Actor {
    private BitmapFont bitmapFont;
    private GlyphLayout glyphLayout;
    private final Assets assets;
    private FontAssets fontAssets;

    public Text(Assets assets, String text, float x, float y, float width, float height, boolean centered, float size, Color color, FontAssets fontAssets) {
        this.assets = assets;
        this.fontAssets = fontAssets;

        this.bitmapFont = assets.get(this.fontAssets.getValue(), BitmapFont.class);
        setBitmap(text, size, color);

        // BitmapFont draws downward from y, so y adds the text height. For a box height of 100 at
        // y 0 with text height 20, the top lands at 60, leaving 40 above and 40 below.
        if (centered) {
            setPosition(x + (width - this.glyphLayout.width) / 2, y + (height + this.glyphLayout.height) / 2);
        } else {
            setPosition(x, y);
        }
    }

    public Text(Assets assets, String text, float x, float y, float size, Color color, FontAssets fontAssets) {
        this.assets = assets;
        this.fontAssets = fontAssets;

        setBitmap(text, size, color);

        setPosition(x, y);
    }

    private void setBitmap(String text, float size, Color color) {
        this.bitmapFont = assets.get(this.fontAssets.getValue(), BitmapFont.class);

        this.bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Scale and color are set before setText, so the layout's width, height and glyph colors
        // already include them.
        this.bitmapFont.getData().setScale(size);
        this.bitmapFont.setColor(color);

        this.glyphLayout = new GlyphLayout();
        this.glyphLayout.setText(bitmapFont, text);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        this.bitmapFont.draw(batch, this.glyphLayout, this.getX(), this.getY());
        super.draw(batch, alpha);
    }
}
