/*
 * Builds a fixed catalogue of conveyer object configurations once, when the class is initialised,
 * and hands out random picks from pools chosen by stage. A static block fills each tile map and
 * creates one anonymous ConveyerObjectConfig per map. It then appends those configs to five lists,
 * repeating an entry to make it more likely to be drawn. Each pool's size is cached in a matching
 * totalAmount field right after the pool is filled, and both public getters index their pool with
 * MathHelper.getRandomInt, bounded by that cached size. getInitConveyerObjectConfig draws only
 * cats, while getRandomConveyerObjectConfig picks one of four pools by stage; the later pools add
 * heart and slow specials.
 */
package ch.norvovel.catbento.actors.game.conveyer_objects;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.helpers.MathHelper;

import java.util.ArrayList;

public class ConveyerObjectConfigs {

    /**
     * Weighted draw pools. A config listed n times in a pool of size s is drawn with chance n/s
     * when the index is uniform. configsInit holds 12 entries and feeds
     * getInitConveyerObjectConfig; configs1 to configs4 feed the stage ranges of
     * getRandomConveyerObjectConfig.
     */
    private static final ArrayList<ConveyerObjectConfig> configsInit = new ArrayList<>();
    /**
     * 36 entries, all cats and no specials, used for stage 1 and below.
     */
    private static final ArrayList<ConveyerObjectConfig> configs1 = new ArrayList<>();
    /**
     * 79 entries, one of which is SPECIAL_HEART_001, used for stages 2 and 3.
     */
    private static final ArrayList<ConveyerObjectConfig> configs2 = new ArrayList<>();
    /**
     * 76 entries, including SPECIAL_SLOW and the first two hearts, used for stages 4 to 6.
     */
    private static final ArrayList<ConveyerObjectConfig> configs3 = new ArrayList<>();
    /**
     * 79 entries, including SPECIAL_SLOW and all three hearts, used for stage 7 and above.
     */
    private static final ArrayList<ConveyerObjectConfig> configs4 = new ArrayList<>();


    /**
     * Tile maps: each int[] is one row and each list entry adds a row below the previous one. A
     * map's row length therefore equals its config's horizontal tile amount, and its row count
     * equals the vertical tile amount. Cells are 1 or 0, and for every cat config the score equals
     * the number of 1 cells in its map.
     */
    private static final ArrayList<int[]> MAP_SPECIAL_HEART = new ArrayList<>();
    /**
     * Same 3x3 all-ones shape as the heart map, but a separate list, so SPECIAL_SLOW shares no
     * rows with the hearts.
     */
    private static final ArrayList<int[]> MAP_SPECIAL_SLOW = new ArrayList<>();

    /**
     * One map per cat config (MAP_001 for CAT_001 and so on). Each map is filled in the static
     * block just before its config is created, although the config only returns the list
     * reference, so the contents are read at call time.
     */
    private static final ArrayList<int[]> MAP_001 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_002 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_003 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_004 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_005 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_006 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_007 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_008 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_009 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_010 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_011 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_012 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_013 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_014 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_015 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_016 = new ArrayList<>();
    private static final ArrayList<int[]> MAP_017 = new ArrayList<>();

    /**
     * The three heart configs share one map and one 3x3 size, and differ only in their assets and
     * in scores of 1, 2 and 3.
     */
    private static final ConveyerObjectConfig SPECIAL_HEART_001;
    private static final ConveyerObjectConfig SPECIAL_HEART_002;
    private static final ConveyerObjectConfig SPECIAL_HEART_003;

    /**
     * The only config whose score is 0.
     */
    private static final ConveyerObjectConfig SPECIAL_SLOW;

    /**
     * Blank finals assigned once in the static block. Java rejects any read of these by simple
     * name in the static block before its assignment, so every pool add below must stay after all
     * the config creations.
     */
    private static final ConveyerObjectConfig CAT_001;
    private static final ConveyerObjectConfig CAT_002;
    private static final ConveyerObjectConfig CAT_003;
    private static final ConveyerObjectConfig CAT_004;
    private static final ConveyerObjectConfig CAT_005;
    private static final ConveyerObjectConfig CAT_006;
    private static final ConveyerObjectConfig CAT_007;
    private static final ConveyerObjectConfig CAT_008;
    private static final ConveyerObjectConfig CAT_009;
    private static final ConveyerObjectConfig CAT_010;
    private static final ConveyerObjectConfig CAT_011;
    private static final ConveyerObjectConfig CAT_012;
    private static final ConveyerObjectConfig CAT_013;
    private static final ConveyerObjectConfig CAT_014;
    private static final ConveyerObjectConfig CAT_015;
    private static final ConveyerObjectConfig CAT_016;
    private static final ConveyerObjectConfig CAT_017;


    /**
     * Cached pool sizes, each set right after the last add of its pool and used as the upper bound
     * for the random index. They hold 12, 36, 79, 76 and 79 only as long as each assignment stays
     * after its pool's final add.
     */
    private static int totalAmountInit;
    private static int totalAmount1;
    private static int totalAmount2;
    private static int totalAmount3;
    private static int totalAmount4;


    static {


        //SPECIAL

        MAP_SPECIAL_HEART.add(new int[]{1, 1, 1});
        // Three rows of three ones give the 3x3 shape that the heart configs report through their
        // horizontal and vertical tile amounts.
        MAP_SPECIAL_HEART.add(new int[]{1, 1, 1});
        MAP_SPECIAL_HEART.add(new int[]{1, 1, 1});

        // Lowest-scoring heart; it is the only special in configs2, and it also appears in
        // configs3 and configs4.
        SPECIAL_HEART_001 = new ConveyerObjectConfig() {
            // HEART is returned by all three heart configs, so the type alone does not tell them
            // apart; their assets and scores do.
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.HEART;
            }

            // Returns the shared MAP_SPECIAL_HEART instance itself, the same list for all three
            // hearts, so any change made through one config's map shows in the other two.
            @Override
            public ArrayList<int[]> getMap() {
                return MAP_SPECIAL_HEART;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.SPECIAL_HEART_001;
            }

            // For specials the mask is the same asset as the image, whereas each cat uses a
            // separate _MASK asset.
            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.SPECIAL_HEART_001;
            }

            // Width 3 matches the length of each heart map row.
            @Override
            public int getHorizontalTileAmount() {
                return 3;
            }

            // Score 1; the hearts' scores do not follow the cat rule of one point per 1 cell,
            // since the heart map has nine.
            @Override
            public int getScore() {
                return 1;
            }

            // Height 3 matches the three rows added to MAP_SPECIAL_HEART.
            @Override
            public int getVerticalTileAmount() {
                return 3;
            }
        };

        // Same type, shape and size as SPECIAL_HEART_001, with its own asset and a score of 2.
        SPECIAL_HEART_002 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.HEART;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_SPECIAL_HEART;
            }

            // Image and mask both point at SPECIAL_HEART_002.
            @Override
            public ActorAssets getAssets() {
                return ActorAssets.SPECIAL_HEART_002;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.SPECIAL_HEART_002;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 3;
            }

            // Score 2, between the other two hearts; this heart is listed only in configs3 and
            // configs4.
            @Override
            public int getScore() {
                return 2;
            }

            @Override
            public int getVerticalTileAmount() {
                return 3;
            }
        };

        // Highest-scoring heart, listed once and only in configs4, so it is drawn only for stage 7
        // and above.
        SPECIAL_HEART_003 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.HEART;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_SPECIAL_HEART;
            }

            // Image and mask both point at SPECIAL_HEART_003.
            @Override
            public ActorAssets getAssets() {
                return ActorAssets.SPECIAL_HEART_003;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.SPECIAL_HEART_003;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 3;
            }

            // Score 3, the top heart value.
            @Override
            public int getScore() {
                return 3;
            }

            @Override
            public int getVerticalTileAmount() {
                return 3;
            }
        };


        // Three rows of three ones, kept in a separate list from the heart map.
        MAP_SPECIAL_SLOW.add(new int[]{1, 1, 1});
        MAP_SPECIAL_SLOW.add(new int[]{1, 1, 1});
        MAP_SPECIAL_SLOW.add(new int[]{1, 1, 1});

        // SLOW special, listed once each in configs3 and configs4 and absent from the earlier
        // pools.
        SPECIAL_SLOW = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                // SLOW is the only type here that is neither HEART nor CAT.
                return ConveyerObjectTypes.SLOW;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_SPECIAL_SLOW;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.SPECIAL_SLOW;
            }

            @Override
            public ActorAssets getAssetsMask() {
                // Mask and image are the same asset, as with the hearts.
                return ActorAssets.SPECIAL_SLOW;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 3;
            }

            // Score 0 even though the map has nine 1 cells, another special that breaks the cat
            // scoring pattern.
            @Override
            public int getScore() {
                return 0;
            }

            @Override
            public int getVerticalTileAmount() {
                return 3;
            }
        };








        //CATS

        MAP_001.add(new int[]{1, 1, 1, 1});



        // Horizontal bar made of one row of four ones: width 4, height 1.
        CAT_001 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_001;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_001;
            }

            // Cats pair each image with a separate _MASK asset.
            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_001_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 4;
            }

            // Score 4, equal to the four 1 cells in MAP_001.
            @Override
            public int getScore() {
                return 4;
            }

            @Override
            public int getVerticalTileAmount() {
                return 1;
            }
        };

        // L shape: a left column of three plus a full bottom row, giving 1 + 1 + 3 = 5 cells.
        MAP_002.add(new int[]{1, 0, 0});
        MAP_002.add(new int[]{1, 0, 0});
        MAP_002.add(new int[]{1, 1, 1});

        // Width 3 and height 3 come from the row length and row count, and the score of 5 matches
        // the five 1 cells. It is absent from configsInit and configs1 and listed twice in each
        // later pool.
        CAT_002 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_002;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_002;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_002_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 3;
            }

            @Override
            public int getScore() {
                return 5;
            }

            @Override
            public int getVerticalTileAmount() {
                return 3;
            }
        };


        // Two rows with the last cell set to 0 above two full rows of three, giving 2 + 2 + 3 + 3
        // = 10 cells.
        MAP_003.add(new int[]{1, 1, 0});
        MAP_003.add(new int[]{1, 1, 0});
        MAP_003.add(new int[]{1, 1, 1});
        MAP_003.add(new int[]{1, 1, 1});

        // Width 3 and height 4 with a score of 10; it appears twice in configs1 and four times in
        // each later pool.
        CAT_003 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_003;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_003;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_003_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 3;
            }

            @Override
            public int getScore() {
                return 10;
            }

            @Override
            public int getVerticalTileAmount() {
                return 4;
            }
        };


        // Single column two rows high.
        MAP_004.add(new int[]{1});
        MAP_004.add(new int[]{1});

        // Width 1, height 2, score 2. It is one of three cats listed eight times in configs2 (8 of
        // 79, about 10 percent), dropping to six in configs3 and configs4.
        CAT_004 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_004;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_004;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_004_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 1;
            }

            @Override
            public int getScore() {
                return 2;
            }

            @Override
            public int getVerticalTileAmount() {
                return 2;
            }
        };


        // Single column four rows high.
        MAP_005.add(new int[]{1});
        MAP_005.add(new int[]{1});
        MAP_005.add(new int[]{1});
        MAP_005.add(new int[]{1});

        // Width 1, height 4 and score 4, the vertical counterpart of CAT_001's bar.
        CAT_005 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_005;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_005;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_005_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 1;
            }

            @Override
            public int getScore() {
                return 4;
            }

            @Override
            public int getVerticalTileAmount() {
                return 4;
            }
        };


        // Two full rows of four cells.
        MAP_006.add(new int[]{1, 1, 1, 1});
        MAP_006.add(new int[]{1, 1, 1, 1});

        // A 4x2 block with a score of 8.
        CAT_006 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_006;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_006;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_006_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 4;
            }

            @Override
            public int getScore() {
                return 8;
            }

            @Override
            public int getVerticalTileAmount() {
                return 2;
            }
        };


        // Full 2x2 square.
        MAP_007.add(new int[]{1, 1});
        MAP_007.add(new int[]{1, 1});

        // Score 4. It fills a third of configsInit (4 of 12 entries), so the starting pool leans
        // heavily on this square.
        CAT_007 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_007;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_007;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_007_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 2;
            }

            @Override
            public int getScore() {
                return 4;
            }

            @Override
            public int getVerticalTileAmount() {
                return 2;
            }
        };


        // Full 4x4 block, the largest footprint in the catalogue.
        MAP_008.add(new int[]{1, 1, 1, 1});
        MAP_008.add(new int[]{1, 1, 1, 1});
        MAP_008.add(new int[]{1, 1, 1, 1});
        MAP_008.add(new int[]{1, 1, 1, 1});

        // Score 16, the highest of any config. It is listed once in configs1 and configs2 and
        // twice in configs3 and configs4.
        CAT_008 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_008;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_008;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_008_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 4;
            }

            @Override
            public int getScore() {
                return 16;
            }

            @Override
            public int getVerticalTileAmount() {
                return 4;
            }
        };


        // Two full rows above two rows with only the right cell set, giving 2 + 2 + 1 + 1 = 6
        // cells.
        MAP_009.add(new int[]{1, 1});
        MAP_009.add(new int[]{1, 1});
        MAP_009.add(new int[]{0, 1});
        MAP_009.add(new int[]{0, 1});

        // 2 wide and 4 high with a score of 6.
        CAT_009 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_009;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_009;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_009_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 2;
            }

            @Override
            public int getScore() {
                return 6;
            }

            @Override
            public int getVerticalTileAmount() {
                return 4;
            }
        };


        // Stair shape across four rows of two cells: 1 + 2 + 1 + 1 = 5 cells.
        MAP_010.add(new int[]{1, 0});
        MAP_010.add(new int[]{1, 1});
        MAP_010.add(new int[]{0, 1});
        MAP_010.add(new int[]{0, 1});

        // Score 5; it first appears in configs2.
        CAT_010 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_010;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_010;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_010_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 2;
            }

            @Override
            public int getScore() {
                return 5;
            }

            @Override
            public int getVerticalTileAmount() {
                return 4;
            }
        };


        // Full block of three rows of two cells.
        MAP_011.add(new int[]{1, 1});
        MAP_011.add(new int[]{1, 1});
        MAP_011.add(new int[]{1, 1});


        // Width 2 and height 3, in that order, matching two columns and three rows; the score of 6
        // counts all six cells.
        CAT_011 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_011;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_011;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_011_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 2;
            }

            @Override
            public int getScore() {
                return 6;
            }

            @Override
            public int getVerticalTileAmount() {
                return 3;
            }
        };


        // The right column rises two rows above a full bottom row, giving 1 + 1 + 4 = 6 cells.
        MAP_012.add(new int[]{0, 0, 0, 1});
        MAP_012.add(new int[]{0, 0, 0, 1});
        MAP_012.add(new int[]{1, 1, 1, 1});


        // 4x3 with a score of 6. configs4 lists it four times, against twice in configs2 and
        // configs3.
        CAT_012 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_012;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_012;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_012_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 4;
            }

            @Override
            public int getScore() {
                return 6;
            }

            @Override
            public int getVerticalTileAmount() {
                return 3;
            }
        };


        // One row of two cells.
        MAP_013.add(new int[]{1, 1});

        // 2x1 with a score of 2; it is listed eight times in configs2, as often as any entry
        // there.
        CAT_013 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_013;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_013;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_013_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 2;
            }

            @Override
            public int getScore() {
                return 2;
            }

            @Override
            public int getVerticalTileAmount() {
                return 1;
            }
        };


        // Three cells inside a 2x2 box, with the lower left cell set to 0.
        MAP_014.add(new int[]{1, 1});
        MAP_014.add(new int[]{0, 1});

        // The score is 3 because only three cells are 1, even though the bounding box is 2 by 2.
        CAT_014 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_014;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_014;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_014_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 2;
            }

            @Override
            public int getScore() {
                return 3;
            }

            @Override
            public int getVerticalTileAmount() {
                return 2;
            }
        };


        // One row of three cells.
        MAP_015.add(new int[]{1, 1, 1});

        // 3x1 with a score of 3, listed six times in each pool from configs2 on.
        CAT_015 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_015;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_015;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_015_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 3;
            }

            @Override
            public int getScore() {
                return 3;
            }

            @Override
            public int getVerticalTileAmount() {
                return 1;
            }
        };



        // One column of three cells.
        MAP_016.add(new int[]{1});
        MAP_016.add(new int[]{1});
        MAP_016.add(new int[]{1});

        // 1x3 with a score of 3, the vertical counterpart of CAT_015.
        CAT_016 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_016;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_016;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_016_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 1;
            }

            @Override
            public int getScore() {
                return 3;
            }

            @Override
            public int getVerticalTileAmount() {
                return 3;
            }
        };


        // Full 3x3 block.
        MAP_017.add(new int[]{1, 1, 1});
        MAP_017.add(new int[]{1, 1, 1});
        MAP_017.add(new int[]{1, 1, 1});

        // Score 9. It has the same footprint as the special maps but is typed CAT and has its own
        // mask.
        CAT_017 = new ConveyerObjectConfig() {
            @Override
            public ConveyerObjectTypes getConveyerObjectType() {
                return ConveyerObjectTypes.CAT;
            }

            @Override
            public ArrayList<int[]> getMap() {
                return MAP_017;
            }

            @Override
            public ActorAssets getAssets() {
                return ActorAssets.CAT_017;
            }

            @Override
            public ActorAssets getAssetsMask() {
                return ActorAssets.CAT_017_MASK;
            }

            @Override
            public int getHorizontalTileAmount() {
                return 3;
            }

            @Override
            public int getScore() {
                return 9;
            }

            @Override
            public int getVerticalTileAmount() {
                return 3;
            }
        };































        // Starting pool of 12 cat-only entries: CAT_007 appears four times (chance 4/12 = 1/3),
        // and eight other cats appear once each (1/12 each).
        configsInit.add(CAT_001);
        configsInit.add(CAT_004);
        configsInit.add(CAT_006);
        configsInit.add(CAT_007);
        configsInit.add(CAT_007);
        configsInit.add(CAT_007);
        configsInit.add(CAT_007);
        configsInit.add(CAT_011);
        configsInit.add(CAT_013);
        configsInit.add(CAT_015);
        configsInit.add(CAT_016);
        configsInit.add(CAT_017);
        // The draw index is bounded by this cached size, so an add placed after this line would
        // sit beyond the bound.
        totalAmountInit = configsInit.size();




        // Stage 1 pool with no specials. CAT_002, CAT_010, CAT_012 and CAT_014 are left out here
        // and first appear in configs2.
        configs1.add(CAT_001);
        configs1.add(CAT_001);
        configs1.add(CAT_001);
        configs1.add(CAT_003);
        configs1.add(CAT_003);
        configs1.add(CAT_004);
        configs1.add(CAT_004);
        configs1.add(CAT_004);
        configs1.add(CAT_004);
        configs1.add(CAT_005);
        configs1.add(CAT_005);
        configs1.add(CAT_005);
        configs1.add(CAT_006);
        configs1.add(CAT_006);
        configs1.add(CAT_007);
        configs1.add(CAT_007);
        configs1.add(CAT_007);
        configs1.add(CAT_007);
        // A single CAT_008 entry, so the 4x4 block has 1 chance in 36.
        configs1.add(CAT_008);
        configs1.add(CAT_009);
        configs1.add(CAT_009);
        configs1.add(CAT_011);
        configs1.add(CAT_011);
        configs1.add(CAT_011);
        configs1.add(CAT_013);
        configs1.add(CAT_013);
        configs1.add(CAT_013);
        configs1.add(CAT_013);
        configs1.add(CAT_015);
        configs1.add(CAT_015);
        configs1.add(CAT_015);
        configs1.add(CAT_016);
        configs1.add(CAT_016);
        configs1.add(CAT_016);
        configs1.add(CAT_017);
        configs1.add(CAT_017);
        // Holds 36, the sum of the repeat counts above.
        totalAmount1 = configs1.size();



        // Stages 2 and 3. The only special is this one heart, with 1 chance in 79.
        configs2.add(SPECIAL_HEART_001);
        configs2.add(CAT_001);
        configs2.add(CAT_001);
        configs2.add(CAT_001);
        configs2.add(CAT_001);
        configs2.add(CAT_001);
        configs2.add(CAT_001);
        configs2.add(CAT_002);
        configs2.add(CAT_002);
        configs2.add(CAT_003);
        configs2.add(CAT_003);
        configs2.add(CAT_003);
        configs2.add(CAT_003);
        configs2.add(CAT_004);
        configs2.add(CAT_004);
        configs2.add(CAT_004);
        configs2.add(CAT_004);
        configs2.add(CAT_004);
        configs2.add(CAT_004);
        configs2.add(CAT_004);
        configs2.add(CAT_004);
        configs2.add(CAT_005);
        configs2.add(CAT_005);
        configs2.add(CAT_005);
        configs2.add(CAT_005);
        configs2.add(CAT_005);
        configs2.add(CAT_005);
        configs2.add(CAT_006);
        configs2.add(CAT_006);
        configs2.add(CAT_006);
        configs2.add(CAT_006);
        configs2.add(CAT_007);
        configs2.add(CAT_007);
        configs2.add(CAT_007);
        configs2.add(CAT_007);
        configs2.add(CAT_007);
        configs2.add(CAT_007);
        configs2.add(CAT_007);
        configs2.add(CAT_007);
        // CAT_008 is still listed only once here, so 1 in 79.
        configs2.add(CAT_008);
        configs2.add(CAT_009);
        configs2.add(CAT_009);
        configs2.add(CAT_009);
        configs2.add(CAT_009);
        configs2.add(CAT_010);
        configs2.add(CAT_010);
        configs2.add(CAT_011);
        configs2.add(CAT_011);
        configs2.add(CAT_011);
        configs2.add(CAT_011);
        configs2.add(CAT_011);
        configs2.add(CAT_011);
        configs2.add(CAT_012);
        configs2.add(CAT_012);
        configs2.add(CAT_013);
        configs2.add(CAT_013);
        configs2.add(CAT_013);
        configs2.add(CAT_013);
        configs2.add(CAT_013);
        configs2.add(CAT_013);
        configs2.add(CAT_013);
        configs2.add(CAT_013);
        configs2.add(CAT_014);
        configs2.add(CAT_014);
        configs2.add(CAT_015);
        configs2.add(CAT_015);
        configs2.add(CAT_015);
        configs2.add(CAT_015);
        configs2.add(CAT_015);
        configs2.add(CAT_015);
        configs2.add(CAT_016);
        configs2.add(CAT_016);
        configs2.add(CAT_016);
        configs2.add(CAT_016);
        configs2.add(CAT_016);
        configs2.add(CAT_016);
        configs2.add(CAT_017);
        configs2.add(CAT_017);
        configs2.add(CAT_017);
        // Holds 79.
        totalAmount2 = configs2.size();



        // Stages 4 to 6. This pool opens with the slow special and two hearts, and lists the
        // common cats six times instead of eight.
        configs3.add(SPECIAL_SLOW);
        configs3.add(SPECIAL_HEART_001);
        configs3.add(SPECIAL_HEART_002);
        configs3.add(CAT_001);
        configs3.add(CAT_001);
        configs3.add(CAT_001);
        configs3.add(CAT_001);
        configs3.add(CAT_001);
        configs3.add(CAT_001);
        configs3.add(CAT_002);
        configs3.add(CAT_002);
        configs3.add(CAT_003);
        configs3.add(CAT_003);
        configs3.add(CAT_003);
        configs3.add(CAT_003);
        configs3.add(CAT_004);
        configs3.add(CAT_004);
        configs3.add(CAT_004);
        configs3.add(CAT_004);
        configs3.add(CAT_004);
        configs3.add(CAT_004);
        configs3.add(CAT_005);
        configs3.add(CAT_005);
        configs3.add(CAT_005);
        configs3.add(CAT_005);
        configs3.add(CAT_005);
        configs3.add(CAT_005);
        configs3.add(CAT_006);
        configs3.add(CAT_006);
        configs3.add(CAT_006);
        configs3.add(CAT_006);
        configs3.add(CAT_007);
        configs3.add(CAT_007);
        configs3.add(CAT_007);
        configs3.add(CAT_007);
        configs3.add(CAT_007);
        configs3.add(CAT_007);
        // CAT_008 rises to two entries from this pool on.
        configs3.add(CAT_008);
        configs3.add(CAT_008);
        configs3.add(CAT_009);
        configs3.add(CAT_009);
        configs3.add(CAT_009);
        configs3.add(CAT_009);
        configs3.add(CAT_010);
        configs3.add(CAT_010);
        configs3.add(CAT_011);
        configs3.add(CAT_011);
        configs3.add(CAT_011);
        configs3.add(CAT_011);
        configs3.add(CAT_011);
        configs3.add(CAT_011);
        configs3.add(CAT_012);
        configs3.add(CAT_012);
        configs3.add(CAT_013);
        configs3.add(CAT_013);
        configs3.add(CAT_013);
        configs3.add(CAT_013);
        configs3.add(CAT_013);
        configs3.add(CAT_013);
        configs3.add(CAT_014);
        configs3.add(CAT_014);
        configs3.add(CAT_015);
        configs3.add(CAT_015);
        configs3.add(CAT_015);
        configs3.add(CAT_015);
        configs3.add(CAT_015);
        configs3.add(CAT_015);
        configs3.add(CAT_016);
        configs3.add(CAT_016);
        configs3.add(CAT_016);
        configs3.add(CAT_016);
        configs3.add(CAT_016);
        configs3.add(CAT_016);
        configs3.add(CAT_017);
        configs3.add(CAT_017);
        configs3.add(CAT_017);
        // Holds 76: 3 specials, 48 for the eight cats listed six times, 12 for the three listed
        // four times, 10 for the five listed twice, and 3 for CAT_017.
        totalAmount3 = configs3.size();


        // Stage 7 and above: configs3's list plus SPECIAL_HEART_003 and two more CAT_012 entries.
        configs4.add(SPECIAL_SLOW);
        configs4.add(SPECIAL_HEART_001);
        configs4.add(SPECIAL_HEART_002);
        // This pool is the only one holding the third heart, at 1 in 79.
        configs4.add(SPECIAL_HEART_003);
        configs4.add(CAT_001);
        configs4.add(CAT_001);
        configs4.add(CAT_001);
        configs4.add(CAT_001);
        configs4.add(CAT_001);
        configs4.add(CAT_001);
        configs4.add(CAT_002);
        configs4.add(CAT_002);
        configs4.add(CAT_003);
        configs4.add(CAT_003);
        configs4.add(CAT_003);
        configs4.add(CAT_003);
        configs4.add(CAT_004);
        configs4.add(CAT_004);
        configs4.add(CAT_004);
        configs4.add(CAT_004);
        configs4.add(CAT_004);
        configs4.add(CAT_004);
        configs4.add(CAT_005);
        configs4.add(CAT_005);
        configs4.add(CAT_005);
        configs4.add(CAT_005);
        configs4.add(CAT_005);
        configs4.add(CAT_005);
        configs4.add(CAT_006);
        configs4.add(CAT_006);
        configs4.add(CAT_006);
        configs4.add(CAT_006);
        configs4.add(CAT_007);
        configs4.add(CAT_007);
        configs4.add(CAT_007);
        configs4.add(CAT_007);
        configs4.add(CAT_007);
        configs4.add(CAT_007);
        configs4.add(CAT_008);
        configs4.add(CAT_008);
        configs4.add(CAT_009);
        configs4.add(CAT_009);
        configs4.add(CAT_009);
        configs4.add(CAT_009);
        configs4.add(CAT_010);
        configs4.add(CAT_010);
        configs4.add(CAT_011);
        configs4.add(CAT_011);
        configs4.add(CAT_011);
        configs4.add(CAT_011);
        configs4.add(CAT_011);
        configs4.add(CAT_011);
        // Four CAT_012 entries, the one cat whose count differs from configs3.
        configs4.add(CAT_012);
        configs4.add(CAT_012);
        configs4.add(CAT_012);
        configs4.add(CAT_012);
        configs4.add(CAT_013);
        configs4.add(CAT_013);
        configs4.add(CAT_013);
        configs4.add(CAT_013);
        configs4.add(CAT_013);
        configs4.add(CAT_013);
        configs4.add(CAT_014);
        configs4.add(CAT_014);
        configs4.add(CAT_015);
        configs4.add(CAT_015);
        configs4.add(CAT_015);
        configs4.add(CAT_015);
        configs4.add(CAT_015);
        configs4.add(CAT_015);
        configs4.add(CAT_016);
        configs4.add(CAT_016);
        configs4.add(CAT_016);
        configs4.add(CAT_016);
        configs4.add(CAT_016);
        configs4.add(CAT_016);
        configs4.add(CAT_017);
        configs4.add(CAT_017);
        configs4.add(CAT_017);
        // Holds 79, which is configs3's 76 plus the third heart and two more CAT_012 entries.
        totalAmount4 = configs4.size();

    }


    /**
     * ArrayList.get accepts only indexes 0 to totalAmountInit - 1 (0 to 11 here), so this relies
     * on getRandomInt staying below its second argument; otherwise get throws
     * IndexOutOfBoundsException. The returned object is the shared static config, not a new one.
     */
    public static ConveyerObjectConfig getInitConveyerObjectConfig() {
        return configsInit.get(MathHelper.getRandomInt(0, totalAmountInit));
    }

    /**
     * Maps a stage number to a pool and draws one weighted entry from it, using the same index
     * rule as the init getter. Stage has no upper bound, so every stage from 7 up draws from
     * configs4.
     */
    public static ConveyerObjectConfig getRandomConveyerObjectConfig(int stage) {
        // Stage 1 and anything lower, including 0 and negative values, falls into configs1.
        if (stage <= 1) {
            return configs1.get(MathHelper.getRandomInt(0, totalAmount1));
        } else if (stage <= 3) {
            // Stages 2 and 3 land here, e.g. stage 3 fails the first test and passes this one.
            return configs2.get(MathHelper.getRandomInt(0, totalAmount2));
        } else if (stage <= 6) {
            // Stages 4, 5 and 6; e.g. stage 5 fails the first two tests and draws from the 76
            // entries of configs3.
            return configs3.get(MathHelper.getRandomInt(0, totalAmount3));
        } else {
            // Any stage of 7 or more, e.g. stage 10, draws from the 79 entries of configs4.
            return configs4.get(MathHelper.getRandomInt(0, totalAmount4));
        }
    }
}
