/*
 * A single belt tile that draws the conveyer part texture stretched over its bounds. Only
 * ConveyerParts creates these tiles, through the package-private constructor.
 */
package ch.norvovel.catbento.actors.game.convoyers;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.assets.Assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ConvoyerPart extends Actor {

	private final Texture texture;

	ConvoyerPart(Assets assets, float x, float y, float width, float height) {
		texture = assets.get(ActorAssets.CONVEYER_PART.getValue(),
				Texture.class);
		setPosition(x, y);
		setWidth(width);
		setHeight(height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}
}
