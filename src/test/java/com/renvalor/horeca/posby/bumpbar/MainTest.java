/*
 * Runs the main activity against a local PosServer and checks the keys it draws, the command a
 * tapped key sends, the fallback to stored keys, and airbump's parsing of key layouts and
 * settings. Each test gets a fresh server from the file at PosServer.SAMPLE, and stopPos stops it.
 * launch writes setting.dat before the activity is built, so main starts with those settings. The
 * static airbump fields read in the last two tests hold whatever the latest parse or load left.
 */
package com.renvalor.horeca.posby.bumpbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import pos.PosServer;

public class MainTest extends Host {
    static String sample;
    PosServer pos;

    @Before
    public void startPos() throws Exception {
        sample = new String(Files.readAllBytes(Paths.get(PosServer.SAMPLE)), "UTF-8");
        pos = new PosServer(sample);
    }

    @After
    public void stopPos() throws Exception {
        pos.stop();
    }

    static List<TextView> keys(main m) {
        return labels(m.layout, t -> t.getTag() != null);
    }

    /** Starts main with the given settings and waits until it shows the stored or served keys. */
    main launch(String settings) throws Exception {
        write("setting.dat", settings);
        main m = Robolectric.buildActivity(main.class).setup().get();
        // && binds before ||, so this waits either for the stored file plus five tagged keys or
        // for any toast, which lets the server-down test get through launch too.
        pump(() -> file("Keys.AirBump").exists() && keys(m).size() == 5 || ShadowToast.getLatestToast() != null);
        idle(100);
        return m;
    }

    @Test
    public void showsTheServedKeysAndSendsATappedKeysCommand() throws Exception {
        main m = launch("server;" + pos.address());
        // The served text is stored in Keys.AirBump unchanged apart from surrounding whitespace.
        assertEquals(sample, read("Keys.AirBump").trim());
        // The layout is a grid four columns wide and three rows high: Undo starts in column 2 of
        // row 0 and spans two columns, and Priority starts in column 0 of row 1 and spans two
        // rows.
        int w = m.layout.getWidth() / 4;
        int h = m.layout.getHeight() / 3;
        TextView undo = text(m, "Undo");
        assertEquals(2 * w, undo.getLeft());
        assertEquals(0, undo.getTop());
        assertEquals(2 * w, undo.getWidth());
        assertEquals(-1086464, ((ColorDrawable) undo.getBackground()).getColor());
        assertEquals(-16777216, undo.getCurrentTextColor());
        TextView prio = text(m, "Priority");
        assertEquals(0, prio.getLeft());
        assertEquals(h, prio.getTop());
        assertEquals(2 * h, prio.getHeight());
        assertEquals(28, prio.getTextSize(), 0.5);

        text(m, "Recall").performClick();
        pump(() -> pos.commands.size() == 1);
        assertEquals("RECALL", pos.commands.get(0));
    }

    @Test
    public void captionsAreEmptyWhenTheSettingsSayNo() throws Exception {
        main m = launch("server;" + pos.address() + "\nvedicaption;0");
        for (TextView key : keys(m)) {
            assertEquals("", key.getText().toString());
        }
    }

    @Test
    public void withTheServerDownTheStoredKeysShowAndAToastTellsTheError() throws Exception {
        // The file is written and the server stopped before launch, so the five keys can come only
        // from the stored file.
        write("Keys.AirBump", sample);
        pos.stop();
        main m = launch("server;" + pos.address());
        pump(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertEquals(5, keys(m).size());
        text(m, "Bump");
    }

    @Test
    public void keyConfigurationRules() throws Exception {
        BA ba = processBA();
        // By these asserts, header 999 gives 2 rows, 3 columns and footer F, key 0 with width 4
        // and height 0 comes out 1 by 1, slot 1 holds key 5, and slot 2 has Index -1.
        airbump._parsekeyconfig(ba, "999:2:3:F;0:4:0:A:0:a:0:1:2;64:1:1:B:0:b:0:1:2;-1:1:1:C:0:c:0:1:2;"
                + "1:1:1:D;5:1:2:E:0:e:0:1:2");
        assertEquals(2, airbump._maxheight);
        assertEquals(3, airbump._maxwidth);
        assertEquals("F", airbump._footercmd);
        assertEquals(0, airbump._keytable[0].Index);
        assertEquals(1, airbump._keytable[0].Width);
        assertEquals(1, airbump._keytable[0].Height);
        assertEquals(5, airbump._keytable[1].Index);
        assertEquals(2, airbump._keytable[1].Height);
        assertEquals(-1, airbump._keytable[2].Index);
        // Zero sizes in the header come out as 1.
        airbump._parsekeyconfig(ba, "999:0:0:G");
        assertEquals(1, airbump._maxheight);
        assertEquals(1, airbump._maxwidth);

        write("Keys.AirBump", "0:1:1:S:0:s:0:1:2");
        // With an empty string the stored Keys.AirBump is parsed instead, and the file is left as
        // it was.
        airbump._parsekeyconfig(ba, "");
        assertEquals("S", airbump._keytable[0].Cmd);
        assertEquals("0:1:1:S:0:s:0:1:2", read("Keys.AirBump"));
    }

    @Test
    public void settingsNamesInAnyCaseAndLinesWithoutSemicolonIgnored() throws Exception {
        // "vedicaption 0" has no semicolon, so vedicaption stays 1.
        write("setting.dat", "SERVER;pos:8080\nvedicaption 0\n");
        airbump._loadsettings(processBA());
        assertEquals("pos:8080", airbump._serveraddress);
        assertEquals(1, airbump._vedicaption);
    }
}
