/*
 * Base actor that returns its stage cast to AdvancedStage and has an empty globals-changed hook.
 */
package ch.norvovel.catbento.stages;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class AbstractActor extends Actor {
    public AdvancedStage getAdvancedStage() {
        return (AdvancedStage)this.getStage();
    }
    public void globalsHaveChanged() {}
}
