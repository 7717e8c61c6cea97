/*
 * Runs the app against a local POS server and reports what it shows. The test writes setting.dat
 * pointing at that server and opens main. It waits until the key file exists and keys are drawn,
 * then saves a PNG of the screen and prints each key's text. Finally it taps the first key and
 * waits until the server has received a command.
 */
package com.renvalor.horeca.posby.bumpbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import pos.PosServer;

/**
 * The README's start: the POS stand-in with the sample keys, then main as the launcher opens it.
 * Not a test of its own (a plain mvn test skips it): mvn -B test -Dtest=AppRun
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends Host {

    @Test
    public void run() throws Exception {
        PosServer pos = new PosServer(new String(Files.readAllBytes(Paths.get(PosServer.SAMPLE)), "UTF-8"));
        // Written before main starts, so the first activity_create loads this address.
        write("setting.dat", "server;" + pos.address());
        main m = Robolectric.buildActivity(main.class).setup().get();
        // Waits both for the key file to be written and for at least one key to be drawn.
        pump(() -> file("Keys.AirBump").exists() && !MainTest.keys(m).isEmpty());
        // Gives the looper time to finish the last layout pass before the screen is drawn to the
        // bitmap.
        idle(100);

        View screen = m.getWindow().getDecorView();
        // A bitmap the size of the whole window, so the title bar is included.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/main.png");
        for (TextView key : MainTest.keys(m)) {
            System.out.println("Key shown: " + key.getText());
        }
        TextView first = MainTest.keys(m).get(0);
        System.out.println("Tapping: " + first.getText());
        first.performClick();
        // The tap's POST runs asynchronously, so pump keeps the service and the looper running
        // until the command arrives.
        pump(() -> !pos.commands.isEmpty());
        System.out.println("The POS server received: " + pos.commands);
        pos.stop();
    }
}
