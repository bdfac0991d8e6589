/*
 * Queues every texture, font and sound the game uses in one AssetManager subclass. load only adds
 * entries to the manager's queue; the files arrive as the caller drives the usual AssetManager
 * update or finishLoading, and actors then fetch them with get using the same path and type. Fonts
 * depend on the FreeType loaders that setFontLoader registers, so that call has to come before any
 * font is queued. Background, paw and UI textures are queued first, then the game textures.
 */
package ch.norvovel.catbento.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

public class Assets extends AssetManager {

    /**
     * Call once before loading starts. Queuing the same path again adds a reference count instead
     * of loading a second copy.
     */
    public void load() {
        load(SystemAssets.TOAST_BACKGROUND.getValue(), Texture.class);
        load(SystemAssets.BACKGROUND.getValue(), Texture.class);
        // Must come before the three font loads below. Without the FreeType loader for .ttf, the
        // default BitmapFont loader would handle the font files.
        setFontLoader();
        loadLiebel();
        loadExpressway();
        loadBlackchancery();
        loadSound();
        // CatPaw fetches this with get as a Texture, so the type here must stay Texture.
        load(ActorAssets.CAT_PAW.getValue(), Texture.class);
        load(UIAssets.BUTTON.getValue(), Texture.class);
        load(UIAssets.BUTTON_HOVER.getValue(), Texture.class);
        load(UIAssets.BUTTON_PAUSE.getValue(), Texture.class);
        load(UIAssets.BUTTON_SFX_ON.getValue(), Texture.class);
        load(UIAssets.BUTTON_SFX_OFF.getValue(), Texture.class);
        load(UIAssets.BUTTON_MUSIC_ON.getValue(), Texture.class);
        load(UIAssets.BUTTON_MUSIC_OFF.getValue(), Texture.class);
        loadGameAssets();
    }

    /**
     * fontFileName matches the asset key, so the FreeType loader reads the .ttf file the font is
     * stored under. Size 100 is the pixel height of the generated glyphs.
     */
    private void loadExpressway() {
        FreetypeFontLoader.FreeTypeFontLoaderParameter params = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        params.fontFileName = FontAssets.EXPRESSWAY.getValue();
        params.fontParameters.size = 100;
        load(FontAssets.EXPRESSWAY.getValue(), BitmapFont.class, params);
    }

    /**
     * Same setup as loadExpressway, for the Blackchancery font, also generated at size 100.
     */
    private void loadBlackchancery() {
        FreetypeFontLoader.FreeTypeFontLoaderParameter params = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        params.fontFileName = FontAssets.BLACKCHANCERY.getValue();
        params.fontParameters.size = 100;
        load(FontAssets.BLACKCHANCERY.getValue(), BitmapFont.class, params);
    }

    /**
     * Same setup again, for the Liebel font at size 100.
     */
    private void loadLiebel() {
        FreetypeFontLoader.FreeTypeFontLoaderParameter params = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        params.fontFileName = FontAssets.LIEBEL.getValue();
        params.fontParameters.size = 100;
        load(FontAssets.LIEBEL.getValue(), BitmapFont.class, params);
    }

    /**
     * Both loaders read from internal storage. The generator loader lets the FreeType font loader
     * obtain a FreeTypeFontGenerator for each .ttf through the manager.
     */
    private void setFontLoader() {
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        // Registered only for the .ttf suffix, so BitmapFonts with other suffixes keep the default
        // loader.
        setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));
    }

    /**
     * BGM and GAME_OVER are queued as streamed Music. The short effects are queued as Sound, held
     * in memory for fast replay. Each lookup must use the same class as its load call.
     */
    private void loadSound() {
        load(SoundAssets.BGM.getValue(), Music.class);
        load(SoundAssets.BENTO_FULL.getValue(), Sound.class);
        load(SoundAssets.ADD_TIMER.getValue(), Sound.class);
        load(SoundAssets.REDUCE_TIMER.getValue(), Sound.class);
        load(SoundAssets.CAT_PLACE.getValue(), Sound.class);
        load(SoundAssets.COLLECT_POINTS.getValue(), Sound.class);
        load(SoundAssets.GAME_OVER.getValue(), Music.class);
    }

    /**
     * Every in-game actor texture except CAT_PAW, which load queues directly. The section order
     * does not matter to AssetManager.
     */
    private void loadGameAssets() {
        /*
                    GAME-Progress
         */
        load(ActorAssets.PROGRESS_BG.getValue(), Texture.class);
        // The progress bar's background, fill and next-marker textures.
        load(ActorAssets.PROGRESS_BAR.getValue(), Texture.class);
        load(ActorAssets.PROGRESS_NEXT.getValue(), Texture.class);

        /*
            GAME-Conveyer
         */
        load(ActorAssets.CONVEYER_BG.getValue(), Texture.class);
        load(ActorAssets.CONVEYER_PART.getValue(), Texture.class);
        load(ActorAssets.PLATE_CAT.getValue(), Texture.class);
        load(ActorAssets.PLATE_SPECIAL.getValue(), Texture.class);

        /*
            GAME-Bento
         */
        load(ActorAssets.BENTO_BACKGROUND.getValue(), Texture.class);
        load(ActorAssets.BENTO_COVER.getValue(), Texture.class);
        load(ActorAssets.BENTO_SPACE_001.getValue(), Texture.class);
        load(ActorAssets.BENTO_SPACE_002.getValue(), Texture.class);
        load(ActorAssets.BENTO_SPACE_003.getValue(), Texture.class);
        load(ActorAssets.BENTO_SPACE_004.getValue(), Texture.class);
        load(ActorAssets.BENTO_SPACE_005.getValue(), Texture.class);
        load(ActorAssets.BENTO_SPACE_006.getValue(), Texture.class);
        load(ActorAssets.BENTO_SPACE_007.getValue(), Texture.class);
        load(ActorAssets.BENTO_SPACE_008.getValue(), Texture.class);
        load(ActorAssets.BENTO_SPACE_009.getValue(), Texture.class);

        /*
            GAME- Special
         */
        load(ActorAssets.SPECIAL_HEART_001.getValue(), Texture.class);
        load(ActorAssets.SPECIAL_HEART_002.getValue(), Texture.class);
        load(ActorAssets.SPECIAL_HEART_003.getValue(), Texture.class);
        load(ActorAssets.SPECIAL_SLOW.getValue(), Texture.class);

        /*
            GAME - Cats
         */
        load(ActorAssets.CAT_001.getValue(), Texture.class);
        load(ActorAssets.CAT_001_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_002.getValue(), Texture.class);
        load(ActorAssets.CAT_002_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_003.getValue(), Texture.class);
        load(ActorAssets.CAT_003_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_004.getValue(), Texture.class);
        load(ActorAssets.CAT_004_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_005.getValue(), Texture.class);
        load(ActorAssets.CAT_005_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_006.getValue(), Texture.class);
        load(ActorAssets.CAT_006_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_007.getValue(), Texture.class);
        load(ActorAssets.CAT_007_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_008.getValue(), Texture.class);
        load(ActorAssets.CAT_008_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_009.getValue(), Texture.class);
        load(ActorAssets.CAT_009_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_010.getValue(), Texture.class);
        load(ActorAssets.CAT_010_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_011.getValue(), Texture.class);
        load(ActorAssets.CAT_011_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_012.getValue(), Texture.class);
        load(ActorAssets.CAT_012_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_013.getValue(), Texture.class);
        load(ActorAssets.CAT_013_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_014.getValue(), Texture.class);
        load(ActorAssets.CAT_014_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_015.getValue(), Texture.class);
        load(ActorAssets.CAT_015_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_016.getValue(), Texture.class);
        load(ActorAssets.CAT_016_MASK.getValue(), Texture.class);
        load(ActorAssets.CAT_017.getValue(), Texture.class);
        load(ActorAssets.CAT_017_MASK.getValue(), Texture.class);
    }
}
