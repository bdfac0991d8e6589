/*
 * Maps every in-game sprite texture to its internal asset path. Assets passes these paths to load,
 * and actors later pass the same strings to get, so each path serves as both the file location and
 * the lookup key. Changing a path here moves both sides together, but the file must exist under
 * that path in the assets folder.
 */
package ch.norvovel.catbento.assets;

public enum ActorAssets {
    /**
     * Used by the menu paw prints. Assets.load queues it directly, while every other constant here
     * is queued in loadGameAssets.
     */
    CAT_PAW("bg/cat_paw.png"),

    CONVEYER_BG("game/conveyer/conveyer_bg.png"),
    CONVEYER_PART("game/conveyer/conveyer_part.png"),
    PLATE_CAT("game/conveyer/plate_cat.png"),
    PLATE_SPECIAL("game/conveyer/plate_special.png"),

    BENTO_BACKGROUND("game/bento/bento_background.png"),
    BENTO_COVER("game/bento/bento_cover.png"),

    /**
     * Nine bento space textures, numbered 001 to 009.
     */
    BENTO_SPACE_001("game/bento/bento_space/bento_space_001.png"),
    BENTO_SPACE_002("game/bento/bento_space/bento_space_002.png"),
    BENTO_SPACE_003("game/bento/bento_space/bento_space_003.png"),
    BENTO_SPACE_004("game/bento/bento_space/bento_space_004.png"),
    BENTO_SPACE_005("game/bento/bento_space/bento_space_005.png"),
    BENTO_SPACE_006("game/bento/bento_space/bento_space_006.png"),
    BENTO_SPACE_007("game/bento/bento_space/bento_space_007.png"),
    BENTO_SPACE_008("game/bento/bento_space/bento_space_008.png"),
    BENTO_SPACE_009("game/bento/bento_space/bento_space_009.png"),

    PROGRESS_BG("game/progress/progress_bar.png"),
    PROGRESS_BAR("game/progress/bar.png"),
    PROGRESS_NEXT("game/progress/next.png"),

    SPECIAL_HEART_001("game/specials/heart_001.png"),
    SPECIAL_HEART_002("game/specials/heart_002.png"),
    SPECIAL_HEART_003("game/specials/heart_003.png"),
    SPECIAL_SLOW("game/specials/slow.png"),

    /**
     * Seventeen cats. Each cat texture is paired with a _MASK texture of the same number, and both
     * are loaded as separate Textures.
     */
    CAT_001("game/cats/cat_001.png"),
    CAT_001_MASK("game/cats/cat_001_mask.png"),
    CAT_002("game/cats/cat_002.png"),
    CAT_002_MASK("game/cats/cat_002_mask.png"),
    CAT_003("game/cats/cat_003.png"),
    CAT_003_MASK("game/cats/cat_003_mask.png"),
    CAT_004("game/cats/cat_004.png"),
    CAT_004_MASK("game/cats/cat_004_mask.png"),
    CAT_005("game/cats/cat_005.png"),
    CAT_005_MASK("game/cats/cat_005_mask.png"),
    CAT_006("game/cats/cat_006.png"),
    CAT_006_MASK("game/cats/cat_006_mask.png"),
    CAT_007("game/cats/cat_007.png"),
    CAT_007_MASK("game/cats/cat_007_mask.png"),
    CAT_008("game/cats/cat_008.png"),
    CAT_008_MASK("game/cats/cat_008_mask.png"),
    CAT_009("game/cats/cat_009.png"),
    CAT_009_MASK("game/cats/cat_009_mask.png"),
    CAT_010("game/cats/cat_010.png"),
    CAT_010_MASK("game/cats/cat_010_mask.png"),
    CAT_011("game/cats/cat_011.png"),
    CAT_011_MASK("game/cats/cat_011_mask.png"),
    CAT_012("game/cats/cat_012.png"),
    CAT_012_MASK("game/cats/cat_012_mask.png"),
    CAT_013("game/cats/cat_013.png"),
    CAT_013_MASK("game/cats/cat_013_mask.png"),
    CAT_014("game/cats/cat_014.png"),
    CAT_014_MASK("game/cats/cat_014_mask.png"),
    CAT_015("game/cats/cat_015.png"),
    CAT_015_MASK("game/cats/cat_015_mask.png"),
    CAT_016("game/cats/cat_016.png"),
    CAT_016_MASK("game/cats/cat_016_mask.png"),
    CAT_017("game/cats/cat_017.png"),
    CAT_017_MASK("game/cats/cat_017_mask.png");

    /**
     * Internal path relative to the assets root, used unchanged as the AssetManager key.
     */
    private final String path;

    ActorAssets(String path) {
        this.path = path;
    }

    /**
     * Returns the raw path; callers must ask for the same type it was queued with, here always
     * Texture.
     */
    public String getValue() {
        return path;
    }

}
