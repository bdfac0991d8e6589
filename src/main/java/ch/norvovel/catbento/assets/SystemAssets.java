/*
 * Paths of background textures that Assets.load queues first, before the fonts and sounds.
 */
package ch.norvovel.catbento.assets;

public enum SystemAssets {
    TOAST_BACKGROUND("bg/toast_background.png"),
    BACKGROUND("bg/background.png");

    private final String path;

    SystemAssets(String path) {
        this.path = path;
    }

    public String getValue() {
        return path;
    }
}
