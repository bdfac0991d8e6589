/*
 * Checks that every asset listed in the asset enums loads. Also checks that the high score screen
 * builds its table from the local preferences and the scores in the database: the player's own row
 * first, then the ten best online rows, highest score first. Database rows are written directly in
 * the form the game uses, and texts are read after the posted runnables have run.
 */
package ch.norvovel.catbento;

import ch.norvovel.catbento.assets.ActorAssets;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.FontAssets;
import ch.norvovel.catbento.assets.SoundAssets;
import ch.norvovel.catbento.assets.SystemAssets;
import ch.norvovel.catbento.assets.UIAssets;
import ch.norvovel.catbento.helpers.FirebaseUtil;
import ch.norvovel.catbento.models.Score;
import ch.norvovel.catbento.screens.ScreenTypes;
import ch.norvovel.catbento.screens.managers.ScreenManager;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HighScoreTest extends HeadlessTest {

    @Test
    void everyTextureFontAndSoundLoads() {
        Assets assets = new Assets();
        assets.load();
        assets.finishLoading();
        List<String> paths = new ArrayList<>();
        // Paths are gathered from all five asset enums, so a new entry whose file is missing fails
        // here.
        for (ActorAssets asset : ActorAssets.values()) paths.add(asset.getValue());
        for (SystemAssets asset : SystemAssets.values()) paths.add(asset.getValue());
        for (UIAssets asset : UIAssets.values()) paths.add(asset.getValue());
        for (FontAssets asset : FontAssets.values()) paths.add(asset.getValue());
        for (SoundAssets asset : SoundAssets.values()) paths.add(asset.getValue());
        for (String path : paths) assertTrue(assets.isLoaded(path), path);
    }

    @Test
    void listsYouAndTheTopTenHighestFirst() {
        // These preferences fill the player's own row, shown with "-" as its rank.
        preferences().putInteger("max_bento", 3).putInteger("high_score", 42).flush();
        // Twelve players pN with N bentos and N * 10 points. Only the ten best, p11 down to p2,
        // are expected.
        for (int i = 0; i < 12; i++) writeScore("uid" + i, "p" + i, i, i * 10);

        List<String> texts = highScores(start());

        List<String> expected = new ArrayList<>(List.of("-", "You", "3", "42"));
        for (int rank = 1; rank <= 10; rank++) {
            // Rank 1 is p11 with 11 bentos and 110 points, and rank 10 is p2.
            int player = 12 - rank;
            expected.addAll(List.of(String.valueOf(rank), "p" + player, String.valueOf(player), String.valueOf(player * 10)));
        }
        // The list starts at the own row's "-" and drops the menu button's text, leaving only
        // table cells.
        assertEquals(expected, texts.subList(texts.indexOf("-"), texts.size()).stream().filter(text -> !text.equals("Back to Menu")).toList());
    }

    @Test
    void aPlayerWithANameButNoScoreIsLeftOut() {
        writeScore("scored", "Anna", 2, 50);
        // This user has a name but no score fields.
        FirebaseUtil.getFIRDatabase().inReference("users/renamed/name").setValue("Bob");

        ScreenManager manager = start();
        List<String> texts = highScores(manager);
        // A few more frames let late results reach the table; the texts read before must still end
        // with Anna's row as rank 1.
        for (int frame = 0; frame < 3; frame++) manager.render();

        assertEquals(List.of("1", "Anna", "2", "50"), texts.subList(texts.size() - 4, texts.size()));
    }

    /** Written the way the game screen writes a result. */
    private static void writeScore(String uid, String name, long bentos, long score) {
        FirebaseUtil.getFIRDatabase().inReference("users/" + uid).setValue(new Score(name, bentos, score));
    }

    private static List<String> highScores(ScreenManager manager) {
        Stage stage = show(manager, ScreenTypes.HIGH_SCORE);
        // Runs what was posted to the render thread so far, so the database results are in the
        // table before its texts are read.
        app.executeRunnables();
        return texts(stage.getRoot());
    }
}
