/*
 * A cat that rides the conveyer to the right, can be picked up and dragged, and on release either
 * snaps into a bento place or shakes and runs off screen. Input arrives as touchDown, dragStart,
 * drag, then touchUp, and each step relies on the placeHelper given earlier through
 * setPlaceHelper, which draw and act also use every frame. The flags isOnConvoyer, isTouched and
 * isShaking carry state between the input calls and act. Two paths send REDUCE_TIMER to the stage:
 * leaving past the right edge while still on the belt, and running away after a failed placement.
 */
package ch.norvovel.catbento.actors.game.conveyer_objects.cats;

import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObject;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfig;
import ch.norvovel.catbento.actors.game.helpers.PlaceHelper;
import ch.norvovel.catbento.actors.game.helpers.Placeable;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.MathHelper;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.helpers.VariableGlobals;
import ch.norvovel.catbento.stages.BasicListenerType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Cat extends ConveyerObject implements Placeable
{
	/**
	 * Upper clamp for the scale computed in drag; the lower clamp is the global minimum object
	 * scale.
	 */
	private static final float maxScale = 1.0f;
	
	private Action actionMove;
	private Action actionShake;
	private PlaceHelper placeHelper;
	private boolean isTouched = false;
	private boolean isShaking = false;
	private float touchX = 0;
	private float touchY = 0;
	/**
	 * Cleared by touchDown or by passing the world width; while set, a change of globals rebuilds
	 * the belt movement.
	 */
	private boolean isOnConvoyer = true;
	
	private final ConveyerObjectConfig conveyerObjectConfig;
	private final TextureRegion textureRegion;
	private final TextureRegion textureRegionMask;
	
	public ConveyerObjectConfig getConveyerObjectConfig()
	{
		return conveyerObjectConfig;
	}
	
	@Override
	public void setPlaceHelper(PlaceHelper placeHelper)
	{
		this.placeHelper = placeHelper;
	}
	
	public Cat(Assets assets, float x, float y, ConveyerObjectConfig conveyerObjectConfig)
	{
		super(x, y, conveyerObjectConfig);
		
		this.conveyerObjectConfig = conveyerObjectConfig;
		textureRegion = new TextureRegion(assets.get(this.conveyerObjectConfig.getAssets().getValue(), Texture.class));
		// The mask texture is drawn only in draw, as the preview at the target place.
		textureRegionMask = new TextureRegion(assets.get(this.conveyerObjectConfig.getAssetsMask().getValue(), Texture.class));
	}
	
	@Override
	public void initOnConvoyer(float time)
	{	
		// Removing the old move first keeps a speed change from stacking two moves; the new moveBy
		// covers the full distance again from the current position over the given time.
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
	
	private void prepareRunAway()
	{
		isShaking = true;
		// The first phase lasts 15 × 0.2 s = 3 s and the second 15 × 0.1 s = 1.5 s, so runAway
		// fires after 4.5 s unless touchDown removes this action first.
		actionShake = Actions.sequence(
			// shake first slowly, then fast
			Actions.repeat(15, Actions.sequence(Actions.rotateTo(5f, 0.1f), Actions.rotateTo(0f, 0f), Actions.rotateTo(-5f, 0.1f))),
			Actions.repeat(15, Actions.sequence(Actions.rotateTo(10f, 0.05f), Actions.rotateTo(0f, 0f), Actions.rotateTo(-10f, 0.05f))),
			// run away (call runAway() in new Action)
			new Action() {
				public boolean act(float delta) {
					runAway();
					return true;
				}
			}
		);
		
		addAction(actionShake);
	}
	
	private void runAway()
	{
		// stop listening for input while running away
		getMultiLayerInputHandler().removeListener(this);
		
		// run out on the left or the right side of the screen
		float getsOutsideMarginX;
		float randomInt = MathHelper.getRandomInt(0, 10);
		if(randomInt >= 5) {
			// run left, beyond the left edge
			getsOutsideMarginX = -(MathHelper.getRandomInt(0, (int) Pos.getCenterWidth()) + 240.0f);
		} else {
			// run right, beyond the right edge
			getsOutsideMarginX = Pos.getWidth() + 240.0f + MathHelper.getRandomInt(0, (int) Pos.getCenterWidth());
		}
		
		// run out on the bottom or the top on the screen
		float getsOutsideMarginY;
		randomInt = MathHelper.getRandomInt(0, 10);
		if(randomInt >= 5) {
			// run down, below the bottom edge
			 getsOutsideMarginY = -(MathHelper.getRandomInt(0, (int) Pos.getCenterHeight()) + 240.0f);
		} else {
			// run up, above the top edge
			getsOutsideMarginY = Pos.getHeight() + 240.0f + MathHelper.getRandomInt(0, (int) Pos.getCenterHeight());
		}
		
		// The penalty is sent once at the start, then the cat travels for 1 s and removes itself.
		addAction(
			Actions.sequence(
				new Action() {
					public boolean act(float delta) {
						// reduce timer because of false cat placement
						getAdvancedStage().getBasicListener().handle(BasicListenerType.REDUCE_TIMER, null);
						return true;
					}
				},
				Actions.moveTo(getsOutsideMarginX, getsOutsideMarginY, 1.0f),
				new Action() {
					public boolean act(float delta) {
						remove();
						return true;
					}
				}
			)
		);
	}
	
	@Override
	public boolean touchDown()
	{
		// Picking the cat up stops the belt move for good, because isOnConvoyer is cleared, and
		// cancels any pending shake and run-away.
		this.isTouched = true;
		this.isShaking = false;
		this.removeAction(actionMove);
		this.isOnConvoyer = false;
		this.removeAction(actionShake);
		this.setRotation(0);
		
		// A cat that is already placed is freed from its place so it can be moved somewhere else.
		if(placeHelper.isPlaced()) {
			placeHelper.unplaceFromBentoSpace(this);
		}
		
		return true;
	}
	
	@Override
	public void dragStart()
	{
		Vector3 worldCoordinates = MathHelper.getWorldCoordinates(getStage(), Gdx.input.getX(), Gdx.input.getY());
		// The offset between the pointer and the actor's corner keeps the grab point under the
		// finger during drag.
		touchX = worldCoordinates.x - getX();
		touchY = worldCoordinates.y - getY();
	}
	
	@Override
	public void drag()
	{
		Vector3 worldCoordinates = MathHelper.getWorldCoordinates(getStage(), Gdx.input.getX(), Gdx.input.getY());
		
		// over the half of convoyer scale from 1.0f to 0.7f
		float limit = Globals.SCALE_AREA_HEIGHT;
		float zeroLimit = Globals.CONVEYER_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + Globals.CONVEYER_Y;
		// With y = zeroLimit - limit the scale is 1.0, and with y = zeroLimit it is 0.5, before
		// clamping; the current Y is read before setPosition, so the scale follows the previous
		// frame's position.
		float scale = 1.0f - ((getY()+limit - zeroLimit) * 0.5f / limit);
		if(scale < Globals.CONVEYER_OBJECT_MIN_SCALE) {
			scale = Globals.CONVEYER_OBJECT_MIN_SCALE;
		} else if(scale > maxScale) {
			scale = maxScale;
		}
		setScale(scale);
		
		setPosition(worldCoordinates.x - touchX, worldCoordinates.y - touchY);
	}
	
	@Override
	public void touchUp()
	{
		this.isTouched = false;
		
		// The position is snapped to the place and stored on the place before placeInBentoSpace is
		// called.
		if(placeHelper.isPlaceable()) {
			setX(placeHelper.getPlaceX());
			setY(placeHelper.getPlaceY());
			placeHelper.getPlace().setPlacedCatX(getX());
			placeHelper.getPlace().setPlacedCatY(getY());
			placeHelper.placeInBentoSpace(this, placeHelper.getPlace());
		} else {
			// An invalid drop starts the 4.5 s shake, which a new touchDown can still cancel.
			prepareRunAway();
		}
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
		// Until the cat is placed, a mask preview at the place position shows placeable, or not
		// placeable when the cat fits both axes; the batch colour is restored afterwards.
		if(!placeHelper.isPlaced()) {
			Color color = batch.getColor().cpy();
			if(placeHelper.isPlaceable()) {
				batch.setColor(Globals.COLOR_CAT_PLACEABLE);
				batch.draw(textureRegionMask, placeHelper.getPlaceX(), placeHelper.getPlaceY(), getWidth(), getHeight());
			} else if(placeHelper.fitX(getX()) && placeHelper.fitY(getY())) {
				batch.setColor(Globals.COLOR_CAT_NOT_PLACEABLE);
				batch.draw(textureRegionMask, placeHelper.getPlaceX(), placeHelper.getPlaceY(), getWidth(), getHeight());
			}
			batch.setColor(color);
		}
		
		batch.draw(textureRegion, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
		
		super.draw(batch, delta);
	}
	
	@Override
	public void act(float delta)
	{
		// Clearing the flag makes the penalty fire only once per cat.
		if(isOnConvoyer && this.getX() > Globals.WORLD_WIDTH) {
			this.isOnConvoyer = false;
			
			getAdvancedStage().getBasicListener().handle(BasicListenerType.REDUCE_TIMER, null);
		}
		
		if(isTouched) {
			toFront();
			
			// The helper is fed the current position every frame while the cat is held, so
			// isPlaceable and the preview follow the drag.
			placeHelper.update(getX(), getY());
		} else if(isShaking) {
			toFront();
		}
		
		super.act(delta);
	}
}
