/*
 * Hosts the bump bar screen as an Android activity that raises B4A's activity_create and
 * activity_resume events into the static subs below, once its layout has a size. Create loads the
 * saved settings and an initial key table through airbump and adds the Setup menu item. Every
 * resume redraws the keys from airbump._keytable and, when a server address is set, downloads
 * /keys in an httpjob; its JobDone parses the reply and redraws. Tapping a key flashes it and
 * posts its Cmd to /cmd. The event subs and the runnables all work through the static mostCurrent
 * and processBA.
 */
package com.renvalor.horeca.posby.bumpbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The bump bar: a grid of keys configured by the POS server. A tap sends the key's command.
 */
public class main extends Activity implements B4AActivity {
    /**
     * Set once WaitForLayout sees a non-zero width, so a late repeat of that runnable does
     * nothing.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    static boolean isFirst = true;
    /**
     * The instance the static event subs draw into; reassigned on create and resume, and compared
     * against so that a replaced instance raises no events.
     */
    public static main mostCurrent;
    /**
     * Process-wide BA, built by the first onCreate and kept by later instances; the tests set it
     * back to null to act as a new process.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    public static double _scale = 0;
    public Common __c = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Only the first instance in a process builds processBA, loads the sub table and sets the
        // device scale.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.renvalor.horeca.posby.bumpbar",
                    "com.renvalor.horeca.posby.bumpbar.main")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        // Drops the previous instance's activity BA until this instance's layout is ready.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, the layout is polled every 5 ms by WaitForLayout.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance took over before this layout was ready, so this one must not raise any
        // events.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, main.processBA, "com.renvalor.horeca.posby.bumpbar",
                "com.renvalor.horeca.posby.bumpbar.main");
        main.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first create in the process; that is when activity_create
        // loads the settings.
        main.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because the event code has run in between and mostCurrent may have
        // changed.
        if (this != mostCurrent) {
            return;
        }
        main.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        main.processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so the item added in activity_create appears.
        invalidateOptionsMenu();
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items are collected here until onCreateOptionsMenu turns them into menu entries.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (menuItems == null) {
            return false;
        }
        // Each event name is lower-cased to match the sub name, so mnuSetup raises mnusetup_click.
        for (B4AMenuItem item : menuItems) {
            MenuItem item1 = menu.add(item.title);
            if (item.addToBar) {
                item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            item1.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        // The first resume is raised from afterFirstLayout; only the later ones, once activityBA
        // exists, go through ResumeMessage.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
    }

    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Runs each module's _process_globals, once per process.
     */
    public static synchronized void initializeProcessGlobals() {
        if (processGlobalsRun) {
            return;
        }
        // Set before the calls, so the module globals run at most once per process even if one of
        // them throws.
        processGlobalsRun = true;
        try {
            main._process_globals();
            airbump._process_globals();
            inputalfabeticofrm._process_globals();
            myinputmod._process_globals();
            setupfrm._process_globals();
            style._process_globals();
            vb._process_globals();
            httputils2service._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _process_globals() throws Exception{
// _scale stays 1 until _activity_create measures the screen.
_scale = 1;
return "";
}
/**
 * The hidden-string member. It decodes nothing: the bytes come back as text, unchanged.
 */
public static String  _xorwithappkey(byte[] _data,int _key) throws Exception{
return new String(_data,"UTF8");
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Example: 1280x800 px at density 1 gives 800/1/800 = 1.0; the same pixels at density 2 give 0.5.
android.util.DisplayMetrics _dm = mostCurrent.getResources().getDisplayMetrics();
// the keyboard's text-size factor: the screen's shorter side in dip over 800
_scale = Math.min(_dm.widthPixels,_dm.heightPixels)/(double)_dm.density/800.0;
// Settings and the empty key config load only on the first create of the process; later creates
// keep the table already parsed.
if (_firsttime) { 
airbump._loadsettings(mostCurrent.activityBA);
airbump._parsekeyconfig(mostCurrent.activityBA,"");
 };
mostCurrent._activity.AddMenuItem("Setup","mnuSetup");
return "";
}
public static String  _activity_resume() throws Exception{
_showkeys();
// ask the POS server for the current keys
if ((airbump._serveraddress).equals("") == false) { 
// Named keys so _jobdone can tell this job apart from the cmd jobs.
httpjob _job = new httpjob();
_job._initialize(processBA,"keys",main.getObject());
_job._download("http://"+airbump._serveraddress+"/keys");
 };
return "";
}
public static String  _showkeys() throws Exception{
LabelWrapper _lbl = null;
airbump._bumpkeystru _k = null;
int _w = 0;
int _h = 0;
mostCurrent._activity.RemoveAllViews();
// One grid cell is the activity size divided by airbump's columns and rows; for example, 1280 px
// over 8 columns gives 160 px per cell.
_w = (int) (mostCurrent._activity.getWidth()/(double)airbump._maxwidth);
_h = (int) (mostCurrent._activity.getHeight()/(double)airbump._maxheight);
for (int _i = 0;_i < airbump._keytable.length;_i++) {
_k = airbump._keytable[_i];
// Entries with a negative Index are not drawn.
if (_k.Index>-1) { 
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"Key");
// the tag is the entry's position in the key table
_lbl.setTag((Object)(_i));
_lbl.setColor((int) (_k.BackColor));
_lbl.setTextColor((int) (_k.ForeColor));
// A zero or negative xFont keeps the label's default text size.
if (_k.xFont>0) { 
_lbl.setTextSize((float) (_k.xFont));};
// Caption text appears only when _vedicaption is 1; otherwise each key is a plain block of colour.
if (airbump._vedicaption==1) { 
_lbl.setText(BA.ObjectToCharSequence(_k.Caption));};
_lbl.setGravity(Common.Gravity.CENTER);
// Index counts cells row by row, so with 8 columns Index 10 lands at column 2, row 1; the key then
// spans Width by Height cells.
mostCurrent._activity.AddView((android.view.View)(_lbl.getObject()),(_k.Index%airbump._maxwidth)*_w,(_k.Index/airbump._maxwidth)*_h,_k.Width*_w,_k.Height*_h);
 };
 }
return "";
}
public static String  _key_click() throws Exception{
// The sender is the tapped label, and its tag gives the key-table position stored by _showkeys.
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
        (TextView) Common.Sender(mostCurrent.activityBA));
airbump._bumpkeystru _k = airbump._keytable[(int) (BA.ObjectToNumber(_lbl.getTag()))];
// Flashes the key in its own colours before any command is sent.
airbump._premitasto(mostCurrent.activityBA,_lbl,(int) (_k.BackColor),(int) (_k.ForeColor));
// With no server address set, a tap only flashes the key; otherwise the key's Cmd goes out as the
// POST body.
if ((airbump._serveraddress).equals("") == false) { 
httpjob _job = new httpjob();
_job._initialize(processBA,"cmd",main.getObject());
_job._poststring("http://"+airbump._serveraddress+"/cmd",_k.Cmd);
 };
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
// A successful cmd job needs nothing further; only a keys reply is parsed and drawn.
if (_job._success) { 
if ((_job._jobname).equals("keys")) { 
airbump._parsekeyconfig(mostCurrent.activityBA,_job._getstring());
_showkeys();
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage),Common.True);
 };
// Runs for every job, whether it succeeded or failed, and deletes its cached body file.
_job._release();
return "";
}
public static String  _mnusetup_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,(Object)(setupfrm.getObject()));
return "";
}

    /**
     * Holds the activity weakly so a queued message does not keep a destroyed activity alive, and
     * raises resume only if that activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main mostCurrent = main.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                main.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raises, for example, mnusetup_click, with the item title as the sender.
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a width, then fixes the layout params to the measured
     * size and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (main.afterFirstLayout) {
                return;
            }
            if (main.mostCurrent == null) {
                return;
            }
            if (main.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
            main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
            main.afterFirstLayout = true;
            main.mostCurrent.afterFirstLayout();
        }
    }
}
