/*
 * Draws one bento background texture, fetched once from the asset store in the constructor and
 * stretched over the actor's bounds each frame. The constructor is package-private, so only
 * classes in this package, such as BentoBox, can create one.
 */
package ch.norvovel.catbento.actors.game.bentos;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.assets.Assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BentoBackground extends Actor
{
  private final Texture texture;

  BentoBackground(Assets assets,float x, float y, float width, float height)
  {
    this.texture = assets.get(ActorAssets.BENTO_BACKGROUND.getValue(),Texture.class);
    setPosition(x, y);
    setWidth(width);
    setHeight(height);
  }

  @Override
  public void draw(Batch batch, float delta) {
    batch.draw(this.texture, getX(), getY(), getWidth(), getHeight());
    super.draw(batch, delta);
  }

}
