/*
 * Paths of the TrueType fonts. Assets uses each path as both the font file and the asset key.
 */
package ch.norvovel.catbento.assets;

public enum FontAssets {
    BLACKCHANCERY("fonts/blackchancery.ttf"),
    EXPRESSWAY("fonts/expressway.ttf"),
    LIEBEL("fonts/liebel.ttf");
    private final String path;

    FontAssets(String path) {
        this.path = path;
    }

    public String getValue() {
        return path;
    }
}
