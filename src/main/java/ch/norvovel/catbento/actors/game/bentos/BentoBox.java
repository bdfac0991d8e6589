/*
 * Builds one bento box as a scene2d group of background, space and cover, and runs its round
 * animations. newBox and finish fill and score the inner space. cover slides the lid on and then
 * either ends the game or starts a swap. In a swap, moveAway pushes the group out to x 900 and
 * resets space and cover there. moveIn then slides the group back from the left and signals the
 * stage.
 */
package ch.norvovel.catbento.actors.game.bentos;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.stages.AbstractGroup;
import ch.norvovel.catbento.stages.BasicListenerType;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class BentoBox extends AbstractGroup
{
  private final BentoBackground bentoBackground;
  private final BentoSpace bentoSpace;
  private final BentoCover bentoCover;


  public BentoSpace getBentoSpace() { return bentoSpace; }


  /**
   * Children are drawn in the order they are added, so the cover is painted over the space and the
   * space over the background. Background and cover share one 760 by 640 rectangle; the 720 by 600
   * space sits 30 above the bottom margin instead of BENTO_Y.
   */
  public BentoBox(Assets assets)
  {
    setPosition(0f,0f);
    setOrigin(0f,0f);
    this.bentoBackground = new BentoBackground(assets, Pos.getX(Pos.getCenterWidth(), 760f), Globals.WORLD_HEIGHT_DIFF * Globals.BENTO_MARGIN_BOTTOM + Globals.BENTO_Y, 760f, 640f);
    addActor(this.bentoBackground);
    this.bentoSpace = new BentoSpace(assets, Pos.getX(Pos.getCenterWidth(), 720f), Globals.WORLD_HEIGHT_DIFF * Globals.BENTO_MARGIN_BOTTOM + 30, 720f, 600f);
    addActor(this.bentoSpace);
    this.bentoCover = new BentoCover(assets, Pos.getX(Pos.getCenterWidth(), 760f), Globals.WORLD_HEIGHT_DIFF * Globals.BENTO_MARGIN_BOTTOM + Globals.BENTO_Y, 760f, 640f);
    addActor(this.bentoCover);

  }

  /**
   * newBox and finish both add cats and then count the score; they differ only in the flag passed
   * to countScore.
   */
  public void newBox()
  {
    this.bentoSpace.addCats();
    this.bentoSpace.countScore(true);
  }

  public void finish()
  {
    this.bentoSpace.addCats();
    this.bentoSpace.countScore(false);
  }

  public void cover(final boolean newBox)
  {
    // The parallel step lasts as long as its longest child, 1.5 s, so with the delay the branch
    // below runs 2.5 s after the call. The target is the background's position, where the
    // constructor also put the cover.
    bentoCover.addAction(sequence(
        parallel(
            moveTo(bentoBackground.getX(), bentoBackground.getY(), 1.5f),
            rotateTo(0f, 1f),
            scaleTo(1f, 1f, 1f)
        ),
        Actions.delay(1f)
        ,new Action()
        {
          @Override
          public boolean act(float delta)
          {
            if(newBox)
            {
              moveAway();
            } else {
              getAdvancedStage().getBasicListener().handle(BasicListenerType.GAME_OVER, null);
            }
            // Returning true marks the action done, so the branch runs once rather than every
            // frame.
            return true;
          }
        }
    ));
  }

  private void moveAway()
  {
    // Cats are removed and space and cover are reset only after the 1 s slide to x 900 ends, and
    // moveIn starts only after that.
    addAction(sequence(
        moveTo(900f, getY(), 1f)
        , new Action()
        {
          @Override
          public boolean act(float delta)
          {
            bentoSpace.removeCats();
            bentoSpace.resetBentoSpace();
            bentoCover.resetCover();
            moveIn();
            return true;
          }
        }
    ));
  }

  private void moveIn()
  {
    addAction(sequence(
        moveTo(-800f, 0f, 0f)
        ,moveTo(0f, 0f, 1f)
        , new Action()
        {
          @Override
          public boolean act(float delta)
          {
            getAdvancedStage().getBasicListener().handle(
                BasicListenerType.NEXT_BENTO_BOX_FINISHED,
                null
            );
            return true;
          }
        }
    ));
  }


}
