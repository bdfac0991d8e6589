/*
 * Builds the moving belt surface: a row of 65 ConvoyerPart tiles inside a group that repeatedly
 * moves by a fixed distance and then snaps back to its start x, giving an endless loop. Speed
 * changes restart the loop without shifting the tile pattern.
 */
package ch.norvovel.catbento.actors.game.convoyers;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.helpers.VariableGlobals;
import ch.norvovel.catbento.stages.AbstractGroup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ConveyerParts extends AbstractGroup {

	private Action moveAction;

	private final float originalX;

	ConveyerParts(Assets assets, float x, float y,
				  float width, float height) {
		this.originalX = x;
		setPosition(x, y);
		setOrigin(0, 0);
		setWidth(width);
		setHeight(height);
		// Tile i sits at i * part width minus one screen width, so the row starts one screen to
		// the left of the group.
		for (int i = 0; i < 65; i++) {
			float posX = i * Globals.CONVEYER_PART_WIDTH - Pos.getWidth();
			ConvoyerPart cp = new ConvoyerPart(assets, posX, 0, Globals.CONVEYER_PART_WIDTH, getHeight());
			addActor( cp );
		}

		moveFinished(originalX);
	}

	/**
	 * Clears the old action so loops never stack. It then moves over CONVEYER_SPEED seconds, after
	 * which the trailing action calls this method again with the same posX, repeating forever.
	 */
	private void moveFinished(final float posX) {
		removeAction(moveAction);
		setPosition(posX, getY());
		moveAction = Actions.sequence(Actions.moveBy(Globals.CONVEYER_PARTS_MOVE_BY_X, 0, VariableGlobals.CONVEYER_SPEED), new Action() {
			@Override
			public boolean act(float delta) {
				moveFinished(posX);
				return true;
			}
		});

		addAction( moveAction );
	}

	@Override
	public void globalsHaveChanged() {
		// The restart keeps the current remainder modulo the part width. With a part width of 50
		// and x at 120, it restarts at originalX + 20, so the tiles don't visibly jump when the
		// speed changes.
		moveFinished(originalX + getX() % Globals.CONVEYER_PART_WIDTH);
		super.globalsHaveChanged();
	}
}
