/*
 * The contract for an actor in layered touch routing: hit-test data, accepting a touch, and drag
 * callbacks.
 */
package ch.norvovel.catbento.actors.game.helpers;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public interface MultiLayerListener {
	Actor getActor();
	ArrayList<int[]> getTouchMap();
	boolean touchDown();
	void touchUp();
	void dragStart();
	void drag();
}
