/*
 * Holds nine fixed bento layouts and picks one at random for a new box. Each layout fills a grid
 * of 10 int arrays of 12 cells and marks some cells with 1. Its tile total is 120 minus the marked
 * cells, and it also reports a space asset and a score. All layouts write into one shared list, so
 * a grid from getSpace holds only until the next getSpace call on any layout. getRandomBentoConfig
 * raises the lowest allowed index as max grows.
 */
package ch.norvovel.catbento.actors.game.bentos;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.helpers.MathHelper;

import java.util.ArrayList;

public class BentoConfigs
{
  /**
   * Filled once by the static block; list position is the index getRandomBentoConfig draws.
   */
  private static final ArrayList<BentoConfig> bentoConfigs = new ArrayList<>();
  /**
   * Every getSpace clears and refills this one list and returns it, so callers must read a grid
   * before asking any layout for another.
   */
  private static final ArrayList<int[]> SPACE = new ArrayList<>();


  private static final BentoConfig BENTO_001 = new BentoConfig(){
    @Override
    public ArrayList<int[]> getSpace() {
      // Clearing first keeps the list at exactly ten arrays; without it each call would append ten
      // more.
      SPACE.clear();
      // New int arrays start at 0, so this layout marks no cells.
      for(int i = 0 ; i < 10; i++) SPACE.add(new int[12]);
      return SPACE;
    }
    @Override
    public ActorAssets getBentoAssets() { return ActorAssets.BENTO_SPACE_001; }
    @Override
    public int getScore() { return 5; }
    @Override
    public int getTilesTotal() { return 10 *12 * 1; }
  };

  private static final BentoConfig BENTO_002 = new BentoConfig(){
    @Override
    public ArrayList<int[]> getSpace() {
      SPACE.clear();
      for(int i = 0 ; i < 10; i++) SPACE.add(new int[12]);
      // Cell 6 in each of the ten arrays, a line of 10 marked cells.
      SPACE.get(0)[6] = 1;
      SPACE.get(1)[6] = 1;
      SPACE.get(2)[6] = 1;
      SPACE.get(3)[6] = 1;
      SPACE.get(4)[6] = 1;
      SPACE.get(5)[6] = 1;
      SPACE.get(6)[6] = 1;
      SPACE.get(7)[6] = 1;
      SPACE.get(8)[6] = 1;
      SPACE.get(9)[6] = 1;
      return SPACE;
    }
    @Override
    public ActorAssets getBentoAssets() { return ActorAssets.BENTO_SPACE_002; }
    @Override
    public int getScore() { return 15; }

    @Override
    public int getTilesTotal() { return 10 *12 - 10; }

  };

  private static final BentoConfig BENTO_003 = new BentoConfig(){
    @Override
    public ArrayList<int[]> getSpace() {
      SPACE.clear();
      for(int i = 0 ; i < 10; i++) SPACE.add(new int[12]);
      // All 12 cells of array 5.
      SPACE.get(5)[0] = 1;
      SPACE.get(5)[1] = 1;
      SPACE.get(5)[2] = 1;
      SPACE.get(5)[3] = 1;
      SPACE.get(5)[4] = 1;
      SPACE.get(5)[5] = 1;
      SPACE.get(5)[6] = 1;
      SPACE.get(5)[7] = 1;
      SPACE.get(5)[8] = 1;
      SPACE.get(5)[9] = 1;
      SPACE.get(5)[10] = 1;
      SPACE.get(5)[11] = 1;
      return SPACE;
    }
    @Override
    public ActorAssets getBentoAssets() { return ActorAssets.BENTO_SPACE_003; }
    @Override
    public int getScore() { return 17; }
    @Override
    public int getTilesTotal() { return 10 *12 - 12; }
  };

  private static final BentoConfig BENTO_004 = new BentoConfig(){
    @Override
    public ArrayList<int[]> getSpace() {
      SPACE.clear();
      for(int i = 0 ; i < 10; i++) SPACE.add(new int[12]);
      // Cells 2 to 5 in arrays 3 and 4, a block of 8.
      SPACE.get(3)[2] = 1;
      SPACE.get(3)[3] = 1;
      SPACE.get(3)[4] = 1;
      SPACE.get(3)[5] = 1;
      SPACE.get(4)[2] = 1;
      SPACE.get(4)[3] = 1;
      SPACE.get(4)[4] = 1;
      SPACE.get(4)[5] = 1;
      return SPACE;
    }
    @Override
    public ActorAssets getBentoAssets() { return ActorAssets.BENTO_SPACE_004; }
    @Override
    public int getScore() { return 13; }
    @Override
    public int getTilesTotal() { return 10 *12 - 8; }
  };

  private static final BentoConfig BENTO_005 = new BentoConfig(){
    @Override
    public ArrayList<int[]> getSpace() {
      SPACE.clear();
      for(int i = 0 ; i < 10; i++) SPACE.add(new int[12]);

      // The line from BENTO_002 plus the line from BENTO_003; they cross at array 5, cell 6.
      SPACE.get(0)[6] = 1;
      SPACE.get(1)[6] = 1;
      SPACE.get(2)[6] = 1;
      SPACE.get(3)[6] = 1;
      SPACE.get(4)[6] = 1;
      SPACE.get(5)[6] = 1;
      SPACE.get(6)[6] = 1;
      SPACE.get(7)[6] = 1;
      SPACE.get(8)[6] = 1;
      SPACE.get(9)[6] = 1;

      SPACE.get(5)[0] = 1;
      SPACE.get(5)[1] = 1;
      SPACE.get(5)[2] = 1;
      SPACE.get(5)[3] = 1;
      SPACE.get(5)[4] = 1;
      SPACE.get(5)[5] = 1;
      // Missing one
      SPACE.get(5)[7] = 1;
      SPACE.get(5)[8] = 1;
      SPACE.get(5)[9] = 1;
      SPACE.get(5)[10] = 1;
      SPACE.get(5)[11] = 1;
      return SPACE;
    }
    @Override
    public ActorAssets getBentoAssets() { return ActorAssets.BENTO_SPACE_005; }
    @Override
    public int getScore() { return 26; }
    @Override
    public int getTilesTotal() { return 10 *12 - 21; }
  };


  private static final BentoConfig BENTO_006 = new BentoConfig(){
    @Override
    public ArrayList<int[]> getSpace() {
      SPACE.clear();
      for(int i = 0 ; i < 10; i++) SPACE.add(new int[12]);

      // Cells 5 to 10 in arrays 1 to 4, a 4 by 6 block of 24 cells.
      SPACE.get(1)[5] = 1;
      SPACE.get(1)[6] = 1;
      SPACE.get(1)[7] = 1;
      SPACE.get(1)[8] = 1;
      SPACE.get(1)[9] = 1;
      SPACE.get(1)[10] = 1;

      SPACE.get(2)[5] = 1;
      SPACE.get(2)[6] = 1;
      SPACE.get(2)[7] = 1;
      SPACE.get(2)[8] = 1;
      SPACE.get(2)[9] = 1;
      SPACE.get(2)[10] = 1;

      SPACE.get(3)[5] = 1;
      SPACE.get(3)[6] = 1;
      SPACE.get(3)[7] = 1;
      SPACE.get(3)[8] = 1;
      SPACE.get(3)[9] = 1;
      SPACE.get(3)[10] = 1;

      SPACE.get(4)[5] = 1;
      SPACE.get(4)[6] = 1;
      SPACE.get(4)[7] = 1;
      SPACE.get(4)[8] = 1;
      SPACE.get(4)[9] = 1;
      SPACE.get(4)[10] = 1;

      return SPACE;
    }
    @Override
    public ActorAssets getBentoAssets() { return ActorAssets.BENTO_SPACE_006; }
    @Override
    public int getScore() { return 30; }
    @Override
    public int getTilesTotal() { return 10 *12 - 24; }
  };

  private static final BentoConfig BENTO_007 = new BentoConfig(){
    @Override
    public ArrayList<int[]> getSpace() {
      SPACE.clear();
      for(int i = 0 ; i < 10; i++) SPACE.add(new int[12]);

      // Cells 2 to 5 in arrays 3 to 8, a 6 by 4 block; same 24 cells, total and score as BENTO_006
      // in another shape.
      SPACE.get(3)[2] = 1;
      SPACE.get(3)[3] = 1;
      SPACE.get(3)[4] = 1;
      SPACE.get(3)[5] = 1;

      SPACE.get(4)[2] = 1;
      SPACE.get(4)[3] = 1;
      SPACE.get(4)[4] = 1;
      SPACE.get(4)[5] = 1;

      SPACE.get(5)[2] = 1;
      SPACE.get(5)[3] = 1;
      SPACE.get(5)[4] = 1;
      SPACE.get(5)[5] = 1;

      SPACE.get(6)[2] = 1;
      SPACE.get(6)[3] = 1;
      SPACE.get(6)[4] = 1;
      SPACE.get(6)[5] = 1;

      SPACE.get(7)[2] = 1;
      SPACE.get(7)[3] = 1;
      SPACE.get(7)[4] = 1;
      SPACE.get(7)[5] = 1;

      SPACE.get(8)[2] = 1;
      SPACE.get(8)[3] = 1;
      SPACE.get(8)[4] = 1;
      SPACE.get(8)[5] = 1;

      return SPACE;
    }
    @Override
    public ActorAssets getBentoAssets() { return ActorAssets.BENTO_SPACE_007; }
    @Override
    public int getScore() { return 30; }
    @Override
    public int getTilesTotal() { return 10 *12 - 24; }
  };

  private static final BentoConfig BENTO_008 = new BentoConfig(){
    @Override
    public ArrayList<int[]> getSpace() {
      SPACE.clear();
      for(int i = 0 ; i < 10; i++) SPACE.add(new int[12]);
      SPACE.get(0)[6] = 1;
      SPACE.get(1)[6] = 1;
      SPACE.get(2)[6] = 1;
      SPACE.get(3)[6] = 1;
      SPACE.get(4)[6] = 1;
      SPACE.get(5)[6] = 1;
      SPACE.get(6)[6] = 1;
      SPACE.get(7)[6] = 1;
      SPACE.get(8)[6] = 1;
      SPACE.get(9)[6] = 1;

      SPACE.get(5)[0] = 1;
      SPACE.get(5)[1] = 1;
      SPACE.get(5)[2] = 1;
      SPACE.get(5)[3] = 1;
      SPACE.get(5)[4] = 1;
      SPACE.get(5)[5] = 1;

      // Missing one
      SPACE.get(5)[7] = 1;
      SPACE.get(5)[8] = 1;
      SPACE.get(5)[9] = 1;
      SPACE.get(5)[10] = 1;
      SPACE.get(5)[11] = 1;

      // A line of 4 at cell 9 in arrays 6 to 9, below the cross.
      SPACE.get(6)[9] = 1;
      SPACE.get(7)[9] = 1;
      SPACE.get(8)[9] = 1;
      SPACE.get(9)[9] = 1;

      // Cells 0 and 1 in arrays 1 to 4, 8 more that do not overlap the cross.
      SPACE.get(1)[0] = 1;
      SPACE.get(1)[1] = 1;
      SPACE.get(2)[0] = 1;
      SPACE.get(2)[1] = 1;
      SPACE.get(3)[0] = 1;
      SPACE.get(3)[1] = 1;
      SPACE.get(4)[0] = 1;
      SPACE.get(4)[1] = 1;

      return SPACE;
    }
    @Override
    public ActorAssets getBentoAssets() { return ActorAssets.BENTO_SPACE_008; }
    @Override
    public int getScore() { return 40; }
    @Override
    public int getTilesTotal() { return 10 *12 - 33; }
  };

  private static final BentoConfig BENTO_009 = new BentoConfig(){
    @Override
    public ArrayList<int[]> getSpace() {
      SPACE.clear();
      for(int i = 0 ; i < 10; i++) SPACE.add(new int[12]);

      SPACE.get(0)[6] = 1;
      SPACE.get(1)[6] = 1;
      SPACE.get(2)[6] = 1;
      SPACE.get(3)[6] = 1;
      SPACE.get(4)[6] = 1;
      SPACE.get(5)[6] = 1;
      SPACE.get(6)[6] = 1;
      SPACE.get(7)[6] = 1;
      SPACE.get(8)[6] = 1;
      SPACE.get(9)[6] = 1;

      SPACE.get(5)[0] = 1;
      SPACE.get(5)[1] = 1;
      SPACE.get(5)[2] = 1;
      SPACE.get(5)[3] = 1;
      SPACE.get(5)[4] = 1;
      SPACE.get(5)[5] = 1;

      // Missing one
      SPACE.get(5)[7] = 1;
      SPACE.get(5)[8] = 1;
      SPACE.get(5)[9] = 1;
      SPACE.get(5)[10] = 1;
      SPACE.get(5)[11] = 1;

      // Like BENTO_008's short line but at cell 3, with no extra block.
      SPACE.get(6)[3] = 1;
      SPACE.get(7)[3] = 1;
      SPACE.get(8)[3] = 1;
      SPACE.get(9)[3] = 1;

      return SPACE;
    }
    @Override
    public ActorAssets getBentoAssets() { return ActorAssets.BENTO_SPACE_009; }
    @Override
    public int getScore() { return 40; }
    @Override
    public int getTilesTotal() { return 10 *12 - 25; }
  };



  static {
    // Order matters, because getRandomBentoConfig picks by index. Appending keeps existing indices
    // stable, while inserting shifts which configs each max allows.
    bentoConfigs.add(BENTO_001);
    bentoConfigs.add(BENTO_002);
    bentoConfigs.add(BENTO_003);
    bentoConfigs.add(BENTO_004);
    bentoConfigs.add(BENTO_005);
    bentoConfigs.add(BENTO_006);
    bentoConfigs.add(BENTO_007);
    bentoConfigs.add(BENTO_008);
    bentoConfigs.add(BENTO_009);
  }

  /**
   * Static initializers run in textual order, so this reads the list after the static block and
   * holds 9; moved above the block it would read 0.
   */
  private static int totalBentoAmount = bentoConfigs.size();
  /**
   * Clamps max to the layout count, sets a lower index bound from it and returns the layout at the
   * index MathHelper.getRandomInt draws between them.
   */
  public static BentoConfig getRandomBentoConfig(int max)
  {
    if(max > totalBentoAmount) max = totalBentoAmount;
    int min = 0;
    // Below 5 the lowest index is 0. From 5 to 8 it is 1, leaving out BENTO_001. From 9 up it is
    // 3, leaving out BENTO_001 to BENTO_003. For example, max 12 is clamped to 9 and gives min 3.
    if(max < 5) min = 0;
    else if(max < 9) min = 1;
    else min = 3;

    // Returns the shared config instance from the list, so each draw of one index yields the same
    // object.
    return bentoConfigs.get(MathHelper.getRandomInt(min,max));
  }

}
