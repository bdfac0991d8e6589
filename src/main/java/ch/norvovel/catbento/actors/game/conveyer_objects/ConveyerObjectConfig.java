/*
 * Describes a conveyer object: its tile map and grid size, its score, its kind and the asset keys
 * for its image and mask.
 */
package ch.norvovel.catbento.actors.game.conveyer_objects;

import ch.norvovel.catbento.assets.ActorAssets;

import java.util.ArrayList;

/**
 * The {@link ConveyerObjectConfig} models a conveyer object config.
 */
public interface ConveyerObjectConfig {

    /**
     * Rows are indexed vertically and cells horizontally; a 1 marks an occupied tile, as the bento
     * grid checks read it.
     */
    ArrayList<int[]> getMap();

    int getVerticalTileAmount();

    int getHorizontalTileAmount();

    int getScore();

    ConveyerObjectTypes getConveyerObjectType();

    ActorAssets getAssets();

    ActorAssets getAssetsMask();


}
