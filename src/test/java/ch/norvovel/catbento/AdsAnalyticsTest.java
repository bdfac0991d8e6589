/*
 * Walks from the menu through four screens in turn and checks two records. One is the exact
 * ordered list of ad actions sent to the mocked handler. The other is the analytics event each
 * screen writes to the log.
 */
package ch.norvovel.catbento;

import ch.norvovel.catbento.ads_pays.AdTypes;
import ch.norvovel.catbento.screens.ScreenTypes;
import ch.norvovel.catbento.screens.managers.ScreenManager;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

class AdsAnalyticsTest extends HeadlessTest {

    @Test
    void eachScreenSendsItsAdActionsAndLogsItsEvent() {
        ScreenManager manager = start();
        // The menu is already showing after start(), so five screens are shown in total.
        for (ScreenTypes type : List.of(ScreenTypes.HIGH_SCORE, ScreenTypes.SHOP, ScreenTypes.GAME, ScreenTypes.GAME_OVER)) show(manager, type);

        ArgumentCaptor<Integer> ads = ArgumentCaptor.forClass(Integer.class);
        verify(handler, atLeastOnce()).sendAdAction(ads.capture());
        // The whole sequence is compared in order, so adding, dropping or reordering one ad call
        // on any of these screens fails the test.
        assertEquals(List.of(AdTypes.SHOW_BANNER, AdTypes.HIDE_BANNER, AdTypes.SHOW_INTERSTITIAL, AdTypes.SHOW_BANNER,
                AdTypes.HIDE_BANNER, AdTypes.HIDE_BANNER, AdTypes.SHOW_INTERSTITIAL), ads.getAllValues());
        // Each log line reads "Analytics: " followed by the message, so split index 1 is the
        // message's first word.
        assertEquals(List.of("show_menu", "show_high_score", "show_shop", "show_game", "show_game_over"),
                log.stream().filter(line -> line.startsWith("Analytics: ")).map(line -> line.split(" ")[1]).toList());
    }
}
