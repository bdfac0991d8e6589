/*
 * Describes one bento layout: its cell grid, space asset, score and counted tile total.
 */
package ch.norvovel.catbento.actors.game.bentos;

import ch.norvovel.catbento.assets.ActorAssets;

import java.util.ArrayList;

public interface BentoConfig
{
  ArrayList<int[]> getSpace();
  ActorAssets getBentoAssets();
  int getScore();
  int getTilesTotal();
}
