/*
 * Starts main against a PosServer serving two keys, opens its Setup screen through the options
 * menu, and checks what Setup saves and how main and the keyboard react. openSetup clicks the
 * first menu item, then pauses and stops main as a covering activity would. A test that checks
 * main afterwards must therefore restart it first.
 */
package com.renvalor.horeca.posby.bumpbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import anywheresoftware.b4a.keywords.Common;
import pos.PosServer;

public class SetupTest extends Host {
    PosServer pos;
    ActivityController<main> mc;
    String server;

    @Before
    public void startMain() throws Exception {
        // Header 999:1:2 gives one row of two columns holding keys 0 and 1, hence the wait for two
        // keys below.
        pos = new PosServer("999:1:2:F;0:1:1:A:0:Alpha:0:-16777216:-1;1:1:1:B:0:Beta:0:-16777216:-1");
        server = pos.address();
        write("setting.dat", "server;" + server);
        mc = Robolectric.buildActivity(main.class).setup();
        pump(() -> MainTest.keys(mc.get()).size() == 2);
    }

    @After
    public void stopPos() throws Exception {
        pos.stop();
    }

    /** Main's Setup menu, as the action bar shows it. */
    private Activity openSetup() throws Exception {
        RoboMenu menu = new RoboMenu(app);
        mc.get().onCreateOptionsMenu(menu);
        assertEquals("Setup", menu.getItem(0).getTitle().toString());
        ((RoboMenuItem) menu.getItem(0)).click();
        idle(50);
        mc.pause().stop();
        return startAsked();
    }

    private void click(View v) {
        v.performClick();
        idle(100);
    }

    @Test
    public void captionSwitchIsSavedAndMainShowsNoCaptions() throws Exception {
        Activity setup = openSetup();
        click(text(setup, "Caption"));
        // Toggling the caption switch appends vedicaption;0 after the server line.
        assertEquals("server;" + server + "\nvedicaption;0", read("setting.dat"));
        setup.onBackPressed();
        assertTrue(setup.isFinishing());
        mc.restart().start().resume();
        // Restarting main is enough for the saved setting to blank every key, while both keys stay
        // on screen.
        pump(() -> MainTest.keys(mc.get()).stream().allMatch(key -> key.getText().length() == 0));
        assertEquals(2, MainTest.keys(mc.get()).size());
    }

    @Test
    public void serverAddressThroughTheKeyboardAndTheLightSwitch() throws Exception {
        Activity setup = openSetup();
        click(text(setup, "Server: " + server));
        Activity keyboard = startAsked();
        text(keyboard, server);
        // One press on the key drawn in style._colorshadow drops the last character, and clicking
        // the key captioned Chr(0xE5CA) then stores the shorter address, as the asserts below
        // show.
        click(label(keyboard, t -> t.getCurrentTextColor() == style._colorshadow));
        click(text(keyboard, String.valueOf(Common.Chr(0xE5CA))));
        String shorter = server.substring(0, server.length() - 1);
        assertEquals(shorter, airbump._serveraddress);
        assertEquals("server;" + shorter + "\nvedicaption;1", read("setting.dat"));
        text(setup, "Server: " + shorter);

        click(text(setup, "Server: " + shorter));
        keyboard = startAsked();
        // A long press on that key followed by the same closing key leaves the address unchanged.
        label(keyboard, t -> t.getCurrentTextColor() == style._colorshadow).performLongClick();
        click(text(keyboard, String.valueOf(Common.Chr(0xE5CA))));
        assertEquals(shorter, airbump._serveraddress);

        // Light colours toggles the panel colour between RGB(0xf3, 0xfc, 0xfd) and RGB(55, 85,
        // 88), and with the light panel the server text turns black.
        click(text(setup, "Light colours"));
        assertEquals(Common.Colors.RGB(0xf3, 0xfc, 0xfd), style._colorpanel);
        assertEquals(Common.Colors.Black, text(setup, "Server: " + shorter).getCurrentTextColor());
        click(text(setup, "Light colours"));
        assertEquals(Common.Colors.RGB(55, 85, 88), style._colorpanel);
    }
}
