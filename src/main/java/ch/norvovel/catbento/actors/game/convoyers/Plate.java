/*
 * A plate that rides the conveyer beneath an object. Once started, it moves by
 * CONVEYER_OBJECT_MOVE_BY_X over the given time and then removes itself from its parent. A change
 * of globals restarts the move with the current speed.
 */
package ch.norvovel.catbento.actors.game.convoyers;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.VariableGlobals;
import ch.norvovel.catbento.stages.AbstractActor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Plate extends AbstractActor {

	private Action actionMove;
	private final Texture texture;

	Plate(Assets assets, float x, float y, float width, float height, ActorAssets actorAsset) {
		texture = assets.get(actorAsset.getValue(),
				Texture.class);
		setPosition(x, y);
		setWidth(width);
		setHeight(height);
	}

	/**
	 * Removing the previous action first keeps repeated calls from stacking two moves. Each call
	 * moves the full distance from the current position, not the remaining distance.
	 */
	public void initOnConvoyer(float time) {
		removeAction( actionMove );

		actionMove = Actions.sequence(Actions.moveBy(Globals.CONVEYER_OBJECT_MOVE_BY_X, 0, time), new Action() {
			@Override
			public boolean act(float delta) {
				Plate.this.remove();
				return true;
			}
		});

		addAction( actionMove );
	}

	@Override
	public void globalsHaveChanged() {
		initOnConvoyer(VariableGlobals.CONVEYER_SPEED);
		super.globalsHaveChanged();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}
}
