/*
 * A heart that rides the conveyer and adds timer time when touched. A touch stops the listening
 * and the belt move, sends ADD_TIMER with the configured score to the stage, and then the heart
 * grows to twice its size while fading out over 0.5 s before removing itself. The draw step tints
 * the texture with the actor colour, which makes the fade visible.
 */
package ch.norvovel.catbento.actors.game.conveyer_objects.specials;

import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObject;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfig;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.VariableGlobals;
import ch.norvovel.catbento.stages.BasicListenerType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Item which gives additional timer duration
 */
public class Heart extends ConveyerObject
{
	private Action actionMove;
	private boolean isOnConvoyer = true;
	
	private final ConveyerObjectConfig conveyerObjectConfig;
	private final TextureRegion textureRegion;
	
	public Heart(Assets assets, float x, float y, ConveyerObjectConfig conveyerObjectConfig)
	{
		super(x, y, conveyerObjectConfig);
		
		this.conveyerObjectConfig = conveyerObjectConfig;
		textureRegion = new TextureRegion(assets.get(this.conveyerObjectConfig.getAssets().getValue(), Texture.class));
	}
	
	@Override
	public void initOnConvoyer(float time)
	{	
		// The previous move is dropped so a speed change does not run two moves at once; the new
		// move restarts the full distance from the current x.
		removeAction(actionMove);
		actionMove = Actions.sequence(
			Actions.moveBy(Globals.CONVEYER_OBJECT_MOVE_BY_X, 0.0f, time),
			new Action() {
				public boolean act(float delta) {
					remove();
					return true;
				}
			}
		);
		
		addAction(actionMove);
	}
	
	@Override
	public boolean touchDown()
	{
		// Removing the listener first keeps a second tap during the 0.5 s fade from adding time
		// again.
		getMultiLayerInputHandler().removeListener(this);
		removeAction(actionMove);
		
		// The config score is passed as the amount of time to add.
		getAdvancedStage().getBasicListener().handle(BasicListenerType.ADD_TIMER, this.conveyerObjectConfig.getScore());
		addAction(
			Actions.sequence(
				Actions.parallel(
					Actions.scaleTo(2.0f, 2.0f, 0.5f),
					Actions.alpha(0.0f, 0.5f)
				),
				new Action() {
					public boolean act(float delta) {
						remove();
						return true;
					}
				}
			)
		);
		
		return true;
	}
	
	@Override
	public void globalsHaveChanged()
	{
		if(this.isOnConvoyer) {
			initOnConvoyer(VariableGlobals.CONVEYER_SPEED);
		}
		
		super.globalsHaveChanged();
	}
	
	@Override
	public void draw(Batch batch, float delta)
	{
		Color color = batch.getColor().cpy();
		// The actor colour carries the alpha that Actions.alpha animates; the batch colour is
		// copied and restored so that other draws are not tinted.
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
		batch.draw(textureRegion, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
		batch.setColor(color);
		
		super.draw(batch, delta);
	}
	
	@Override
	public void act(float delta)
	{
		// Once past the right edge the heart no longer reacts to speed changes; unlike Cat,
		// leaving the belt sends no penalty.
		if(isOnConvoyer && this.getX() > Globals.WORLD_WIDTH) {
			this.isOnConvoyer = false;
		}
		
		super.act(delta);
	}
}
