/*
 * Runs the conveyer belt: it draws a background texture, holds a looping ConveyerParts strip, and
 * spawns plates and conveyer objects onto the stage rather than into this group. On the first act
 * call, init places two starting cats on cat plates, and the same call spawns one random object.
 * After that, act spawns a new random object each time the newest one passes x -240, and reports
 * it through the stage's basic listener. setBentoSpace and setMultiLayerInputHandler must be
 * called before the first act, because spawned objects and their PlaceHelpers take both values.
 */
package ch.norvovel.catbento.actors.game.convoyers;

import ch.norvovel.catbento.actors.game.bentos.BentoSpace;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObject;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfig;
import ch.norvovel.catbento.actors.game.conveyer_objects.ConveyerObjectConfigs;
import ch.norvovel.catbento.actors.game.conveyer_objects.cats.Cat;
import ch.norvovel.catbento.actors.game.conveyer_objects.specials.Heart;
import ch.norvovel.catbento.actors.game.conveyer_objects.specials.Slow;
import ch.norvovel.catbento.actors.game.helpers.MultiLayerInputHandler;
import ch.norvovel.catbento.actors.game.helpers.PlaceHelper;
import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.helpers.VariableGlobals;
import ch.norvovel.catbento.stages.AbstractGroup;
import ch.norvovel.catbento.stages.BasicListenerType;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Conveyer extends AbstractGroup {

	private final Texture texture;

	private final Assets assets;

	/**
	 * Newest spawned object, and null until the first spawn. Its x decides when the next object is
	 * spawned.
	 */
	private ConveyerObject lastConveyerObject;

	private MultiLayerInputHandler multiLayerInputHandler;

	private BentoSpace bentoSpace;

	public void setBentoSpace(BentoSpace bentoSpace) {
		this.bentoSpace = bentoSpace;
	}

	public void setMultiLayerInputHandler(MultiLayerInputHandler multiLayerInputHandler) {
		this.multiLayerInputHandler = multiLayerInputHandler;
	}

	public Conveyer(Assets assets, float x, float y, float width, float height) {
		this.assets = assets;
		this.texture = assets.get(ActorAssets.CONVEYER_BG.getValue(),
				Texture.class);
		setPosition(x, y);
		setWidth(width);
		setHeight(height);

		// The strip sits 30 above this group's origin and is two screen widths wide.
		ConveyerParts conveyerParts = new ConveyerParts(assets, Globals.CONVEYER_PARTS_MOVE_START_X, 30,
				Pos.getWidth() * 2, Globals.CONVEYER_PART_HEIGHT);
		addActor(conveyerParts);
	}

	/**
	 * Called with i = 1 and 2, giving offsets 290 and 580, so the plates start at x -295 and 5.
	 * The cats start at the spawn x plus the same offset. This does not assign lastConveyerObject,
	 * and these cats are never reported to the basic listener.
	 */
	private void init() {
		for (int i = 1; i < 3; i++) {
			float offsetX = i * 290;
			Plate p = new Plate(assets, -585 + offsetX, 15 + getY(), Globals.PLATE_WIDTH, Globals.PLATE_HEIGHT,
					ActorAssets.PLATE_CAT);
			p.initOnConvoyer(VariableGlobals.CONVEYER_SPEED);
			getStage().addActor(p);
			ConveyerObjectConfig config = ConveyerObjectConfigs.getInitConveyerObjectConfig();
			// Subtracting half the object's tile height centres it vertically around getY() + 110.
			float conveyerObjectY = getY() + 110 - config.getVerticalTileAmount() * Globals.TILE_HALF_SIZE;
			Cat cat = new Cat(assets, Globals.CONVEYER_OBJECT_MOVE_START_X - config.getHorizontalTileAmount() * Globals.TILE_HALF_SIZE
					+ offsetX, conveyerObjectY, config );
			cat.setMultiLayerInputHandler(multiLayerInputHandler);
			cat.setPlaceHelper(new PlaceHelper(bentoSpace, config));
			cat.initOnConvoyer(VariableGlobals.CONVEYER_SPEED);
			getStage().addActor(cat);
		}
	}

	/**
	 * Picks a random config for the bento space's current level. That config's type chooses the
	 * plate texture and the object class, and each new object starts at x -585 on its own plate.
	 * Only the CAT branch gets a PlaceHelper.
	 */
	private ConveyerObject createConveyerObject() {
		ConveyerObjectConfig config = ConveyerObjectConfigs.getRandomConveyerObjectConfig(
				this.bentoSpace.getLevel());
		float conveyerObjectY = getY() + 110 - config.getVerticalTileAmount() * Globals.TILE_HALF_SIZE;
		switch (config.getConveyerObjectType()) {
			case CAT:
				Plate p = new Plate(assets, -585, getY() + 15, Globals.PLATE_WIDTH, Globals.PLATE_HEIGHT, ActorAssets.PLATE_CAT);
				p.initOnConvoyer(VariableGlobals.CONVEYER_SPEED);
				getStage().addActor(p);
				// Subtracting half the horizontal tile span centres the object on the spawn x.
				lastConveyerObject = new Cat(assets, Globals.CONVEYER_OBJECT_MOVE_START_X
						- config.getHorizontalTileAmount() * Globals.TILE_HALF_SIZE, conveyerObjectY, config);
				((Cat) lastConveyerObject).setPlaceHelper(new PlaceHelper(bentoSpace, config));
				lastConveyerObject.initOnConvoyer(VariableGlobals.CONVEYER_SPEED);
				break;

			case SLOW:
				p = new Plate(assets, -585, getY() + 15, Globals.PLATE_WIDTH, Globals.PLATE_HEIGHT,
						ActorAssets.PLATE_SPECIAL);
				p.initOnConvoyer(VariableGlobals.CONVEYER_SPEED);
				getStage().addActor(p);
				lastConveyerObject = new Slow(assets, Globals.CONVEYER_OBJECT_MOVE_START_X
						- config.getHorizontalTileAmount() * Globals.TILE_HALF_SIZE, conveyerObjectY, config);
				lastConveyerObject.initOnConvoyer(VariableGlobals.CONVEYER_SPEED);
				break;

			case HEART:
				p = new Plate(assets, -585, getY() + 15, Globals.PLATE_WIDTH, Globals.PLATE_HEIGHT,
						ActorAssets.PLATE_SPECIAL);
				p.initOnConvoyer(VariableGlobals.CONVEYER_SPEED);
				getStage().addActor(p);
				lastConveyerObject = new Heart(assets, Globals.CONVEYER_OBJECT_MOVE_START_X
						- config.getHorizontalTileAmount() * Globals.TILE_HALF_SIZE, conveyerObjectY, config);
				lastConveyerObject.initOnConvoyer(VariableGlobals.CONVEYER_SPEED);
				break;
		}
		// Every object type gets the input handler, so each one can take part in layered touch
		// handling.
		lastConveyerObject.setMultiLayerInputHandler(multiLayerInputHandler);
		getStage().addActor(lastConveyerObject);
		return lastConveyerObject;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The background is drawn before the children, so the moving belt tiles appear on top of
		// it.
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		// Once a spawn has assigned lastConveyerObject, init is not called again.
		if (lastConveyerObject == null) {
			init();
		}

		// Objects that init creates leave lastConveyerObject null, so the first frame also spawns
		// a random object. After that, an object is spawned again only once the newest object's x
		// exceeds -240.
		if (lastConveyerObject == null || lastConveyerObject.getX() > -240) {
			ConveyerObject actor = createConveyerObject();
			getAdvancedStage().getBasicListener().handle(BasicListenerType.CREATE_CONVEYER_OBJECT, actor);
		}
		super.act(delta);
	}
}
