/*
 * Paths of button textures, including the hover, pause and on/off states for sound effects and
 * music. Assets.load queues each one as a Texture.
 */
package ch.norvovel.catbento.assets;

public enum UIAssets {
    BUTTON("ui/button.png"),
    BUTTON_HOVER("ui/button_hover.png"),
    BUTTON_PAUSE("ui/button_pause.png"),
    BUTTON_SFX_ON("ui/button_sfx_on.png"),
    BUTTON_SFX_OFF("ui/button_sfx_off.png"),
    BUTTON_MUSIC_ON("ui/button_music_on.png"),
    BUTTON_MUSIC_OFF("ui/button_music_off.png");

    private final String path;

    UIAssets(String path) {
        this.path = path;
    }

    public String getValue() {
        return path;
    }
}
