/*
 * Group base that returns its stage as an AdvancedStage and passes globals-changed notices on to
 * its direct children, and nested groups repeat this down the tree.
 */
package ch.norvovel.catbento.stages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class AbstractGroup extends Group {
    public AdvancedStage getAdvancedStage() {
        return (AdvancedStage)this.getStage();
    }

    public void globalsHaveChanged() {
        for (Actor child : this.getChildren()) {
            // Both casts are tried on each child, and a failed cast is swallowed, so plain scene2d
            // actors are skipped without error.
            try {
                ((AbstractActor)child).globalsHaveChanged();
            } catch (ClassCastException ignore) {}
            try {
                ((AbstractGroup)child).globalsHaveChanged();
            } catch (ClassCastException ignore) {}
        }
    }
}
