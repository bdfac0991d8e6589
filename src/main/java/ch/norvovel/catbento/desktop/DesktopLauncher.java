package ch.norvovel.catbento.desktop;

import ch.norvovel.catbento.CatBento;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.pay.PurchaseSystem;

import java.awt.EventQueue;

import javax.swing.JOptionPane;

/**
 * Starts the game in a portrait desktop window, with the ad and store stand-ins as its platform.
 */
public class DesktopLauncher {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Cat Bento");
        config.setWindowedMode(450, 800);

        // This must be set before the application starts, because create() installs the purchase
        // system with this manager.
        PurchaseSystem.setManager(new UnpaidPurchaseManager());

        // The constructor runs the game loop and returns only when the window is closed.
        new Lwjgl3Application(new CatBento(new LoggingAdHandler()), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    /**
                     * The backend has no text prompt of its own, so a Swing dialog asks for the
                     * text off the render thread and the answer is handed back on it.
                     */
                    @Override
                    public void getTextInput(TextInputListener listener, String title, String text, String hint, OnscreenKeyboardType type) {
                        EventQueue.invokeLater(() -> {
                            // The dialog has no parent window; the hint is its message and the
                            // text its preset answer.
                            Object input = JOptionPane.showInputDialog(null, hint, title, JOptionPane.QUESTION_MESSAGE, null, null, text);
                            Gdx.app.postRunnable(() -> {
                                // Swing returns null when the dialog is cancelled or closed.
                                if (input != null) listener.input((String) input);
                                else listener.canceled();
                            });
                        });
                    }
                };
            }
        };

        // Swing's threads would keep the program alive once the window is closed.
        System.exit(0);
    }
}
