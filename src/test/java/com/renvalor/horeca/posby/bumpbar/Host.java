/*
 * Gives each Robolectric test a landscape 1280x800 dp device and a state as if the process had
 * just started. Before each test, the static BAs and isFirst flags of the activities and the
 * service are cleared, and the process globals run again. After each test, the main looper is
 * pumped until httputils2service has no jobs left. pump is the loop the tests wait on: it turns
 * the looper and builds the service for each start the app asks for. The other helpers find views
 * by a predicate and read or write files in the app's files directory.
 */
package com.renvalor.horeca.posby.bumpbar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Plays Android's part for the tests: a fresh process for each test, the activities and services
 * that the app asks for, and the main looper's turns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public abstract class Host {
    protected Application app;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        main.processBA = null;
        main.isFirst = true;
        setupfrm.processBA = null;
        setupfrm.isFirst = true;
        inputalfabeticofrm.processBA = null;
        inputalfabeticofrm.isFirst = true;
        httputils2service.processBA = null;
        // processGlobalsRun is private, so reflection clears it; otherwise
        // initializeProcessGlobals would return at once and keep the previous test's values.
        Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.setBoolean(null, false);
        main.initializeProcessGlobals();
    }

    /** A request still in flight would answer into the next test's process: let each one end. */
    @After
    public void finishJobs() throws Exception {
        // Passes at once when the job map was never initialised.
        pump(() -> !httputils2service._jobs.IsInitialized() || httputils2service._jobs.getObject().isEmpty());
    }

    /** Runs the main looper, and creates each service that the app asked for, until done. */
    protected void pump(BooleanSupplier done) throws Exception {
        // Up to 1000 rounds, each 10 ms of looper time plus a 2 ms real pause that lets the
        // network thread answer; after that the test fails with timed out.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                // The service is built as httputils2service, whatever class the intent names, and
                // receives that intent as a start command.
                Robolectric.buildService(httputils2service.class, service).create().startCommand(0, 1);
            }
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(2);
        }
        assertTrue("timed out", false);
    }

    protected void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Creates the activity that the app asked Android to start. */
    protected Activity startAsked() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Builds the class named in the intent, with that same intent, as Android would.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle(100);
        return a;
    }

    protected static List<TextView> labels(View v, Predicate<TextView> which) {
        List<TextView> found = new ArrayList<>();
        // Depth-first, parent before children, so label returns the first match in that order.
        if (v instanceof TextView && which.test((TextView) v)) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(labels(((ViewGroup) v).getChildAt(i), which));
            }
        }
        return found;
    }

    protected static TextView label(Activity a, Predicate<TextView> which) {
        // get(0) throws when nothing matches, which fails the test.
        return labels(a.getWindow().getDecorView(), which).get(0);
    }

    protected static TextView text(Activity a, String text) {
        return label(a, t -> t.getText().toString().equals(text));
    }

    protected static String chr(int c) {
        return String.valueOf(Common.Chr(c));
    }

    protected java.io.File file(String name) {
        return new java.io.File(app.getFilesDir(), name);
    }

    protected void write(String name, String text) throws Exception {
        Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    protected String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * A fresh BA tied to no activity, for calling module subs directly.
     */
    protected BA processBA() {
        return new BA(app, null, null, "com.renvalor.horeca.posby.bumpbar", "test");
    }
}
