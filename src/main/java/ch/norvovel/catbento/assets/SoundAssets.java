/*
 * Paths of audio files. Assets loads BGM and GAME_OVER as Music and the others as Sound, so each
 * lookup must use the matching type.
 */
package ch.norvovel.catbento.assets;

public enum SoundAssets {
    BGM("sounds/bgm1.mp3"),
    BENTO_FULL("sounds/bentofull.mp3"),
    ADD_TIMER("sounds/add_timer.mp3"),
    REDUCE_TIMER("sounds/reduce_timer.mp3"),
    CAT_PLACE("sounds/cat_place.mp3"),
    COLLECT_POINTS("sounds/collect_points.mp3"),
    GAME_OVER("sounds/gameover.mp3");
    private final String path;

    SoundAssets(String path) {
        this.path = path;
    }

    public String getValue() {
        return path;
    }
}
