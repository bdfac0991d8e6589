/*
 * A special item that, when touched, slows every conveyer object for a while.
 * VariableGlobals.CONVEYER_SPEED is passed as the duration of each object's belt move, so doubling
 * it halves the belt speed; after the change the stage is told that the globals have changed. The
 * static slowing field and the IS_CONVEYER_SPEED_SLOW flag are shared by all Slow instances, so
 * only one effect runs at a time and only the instance that started it ends it. The touched item
 * grows and fades over 0.5 s, waits 10 s, restores the speed if it owns the effect, then removes
 * itself.
 */
package ch.norvovel.catbento.actors.game.conveyer_objects.specials;

import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObject;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfig;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.VariableGlobals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Item which slows down the conveyer belt
 */
public class Slow extends ConveyerObject
{
	private Action actionMove;
	/**
	 * Set to false on touch so that the globals change this item triggers itself does not restart
	 * its own belt movement.
	 */
	private boolean shouldMove = true;
	private boolean isOnConvoyer = true;
	// The Slow whose touch started the running effect; only it ends the effect.
	private static Slow slowing;
	
	private final TextureRegion textureRegion;
	
	public Slow(Assets assets, float x, float y, ConveyerObjectConfig conveyerObjectConfig)
	{
		super(x, y, conveyerObjectConfig);
		
		textureRegion = new TextureRegion(assets.get(conveyerObjectConfig.getAssets().getValue(), Texture.class));
	}
	
	@Override
	public void initOnConvoyer(float time)
	{
		if(shouldMove) {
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
	}
	
	@Override
	public boolean touchDown()
	{
		getMultiLayerInputHandler().removeListener(this);
		shouldMove = false;
		removeAction(actionMove);
		
		addAction(
			Actions.sequence(
				new Action() {
					public boolean act(float delta) {
						// With the speed time at 10 it becomes 20, and the matching undo later
						// divides it back to 10; a touch during an active effect skips this block.
						if(!VariableGlobals.IS_CONVEYER_SPEED_SLOW) {
							VariableGlobals.IS_CONVEYER_SPEED_SLOW = true;
							slowing = Slow.this;
							VariableGlobals.CONVEYER_SPEED *= 2.0f;
							getAdvancedStage().globalsHaveChanged();
						}
						return true;
					}
				},
				Actions.parallel(
					Actions.scaleTo(2.0f, 2.0f, 0.5f),
					Actions.alpha(0.0f, 0.5f)
				),
				Actions.delay(10.0f),
				new Action() {
					public boolean act(float delta) {
						// Only an effect still marked active, and started by this Slow, is undone;
						// a second Slow touched during the same effect leaves it alone.
						if(VariableGlobals.IS_CONVEYER_SPEED_SLOW && slowing == Slow.this) {
							VariableGlobals.IS_CONVEYER_SPEED_SLOW = false;
							VariableGlobals.CONVEYER_SPEED /= 2.0f;
							getAdvancedStage().globalsHaveChanged();
						}
						return true;
					}
				},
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
		// Tinting with the actor colour makes the alpha fade visible; the previous batch colour is
		// restored afterwards.
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
		batch.draw(textureRegion, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
		batch.setColor(color);
		
		super.draw(batch, delta);
	}
	
	@Override
	public void act(float delta)
	{
		// Past the right edge the item no longer rebuilds its move when the globals change.
		if(isOnConvoyer && this.getX() > Globals.WORLD_WIDTH) {
			this.isOnConvoyer = false;
		}
		
		super.act(delta);
	}
}
