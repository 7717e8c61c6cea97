/*
 * Runs the setup screen as an Android activity whose activity_create builds a panel with the
 * server label and two gbswitch controls. Tapping the label opens the text keyboard through
 * myinputmod, and a resumable sub waits for its answer; a non-blank answer becomes airbump's
 * server address. The caption switch sets airbump._vedicaption. A changed address and the caption
 * setting are both written at once by _savesettings. The light switch swaps style's colours and
 * rebuilds the whole screen, but its state is kept only in _lightpalette, not in the file.
 */
package com.renvalor.horeca.posby.bumpbar;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * The setup screen: the server address, the caption switch and the light-colour switch, saved to
 * setting.dat.
 */
public class setupfrm extends Activity implements B4AActivity {
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    static boolean isFirst = true;
    public static setupfrm mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    /**
     * Lives for the process, so a rebuilt screen shows the switch in its last position;
     * _process_globals clears it.
     */
    public static boolean _lightpalette = false;
    public Common __c = null;
    public PanelWrapper _panel = null;
    public LabelWrapper _serverlabel = null;
    public gbswitch _captionswitch = null;
    public gbswitch _lightswitch = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // As in main, only the first instance in the process builds processBA.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.renvalor.horeca.posby.bumpbar",
                    "com.renvalor.horeca.posby.bumpbar.setupfrm")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, setupfrm.processBA, "com.renvalor.horeca.posby.bumpbar",
                "com.renvalor.horeca.posby.bumpbar.setupfrm");
        setupfrm.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals run here too, so every module is set up even when this screen opens
        // first; after the first time the call does nothing.
        main.initializeProcessGlobals();
        BA.LogInfo("** Activity (setupfrm) Create, isFirst = " + isFirst + " **");
        setupfrm.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // No activity_resume is raised for this screen.
        setupfrm.processBA.setActivityPaused(false);
    }

    /**
     * This screen shows no menu, so added items are dropped.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    public static Class<?> getObject() {
        return setupfrm.class;
    }

public static String  _process_globals() throws Exception{
_lightpalette = false;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
_buildscreen();
return "";
}
/**
 * Lays out the screen in the current style colours. The light switch calls it again to repaint.
 */
public static String  _buildscreen() throws Exception{
// Removes the old views first, so a second call replaces the controls instead of stacking new ones
// over them.
mostCurrent._activity.RemoveAllViews();
mostCurrent._panel = new PanelWrapper();
mostCurrent._panel.Initialize(mostCurrent.activityBA,"");
mostCurrent._panel.setColor(style._colorpanel);
// The panel fills 100% of the width and height; the rows below start at 5%, 22% and 39% from the
// top, and each is 12% tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._serverlabel = new LabelWrapper();
// The event prefix Server makes a tap raise server_click.
mostCurrent._serverlabel.Initialize(mostCurrent.activityBA,"Server");
mostCurrent._serverlabel.setText(BA.ObjectToCharSequence("Server: "+airbump._serveraddress));
mostCurrent._serverlabel.setTextColor(style._colortext);
mostCurrent._serverlabel.setTextSize((float) (20));
mostCurrent._serverlabel.setGravity((int) (Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL));
mostCurrent._panel.AddView((android.view.View)(mostCurrent._serverlabel.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._captionswitch = new gbswitch();
// The subs caption_checkedchanged and light_checkedchanged below match the prefixes Caption and
// Light given here.
mostCurrent._captionswitch._initialize(mostCurrent.activityBA,(Object)(setupfrm.getObject()),"Caption");
mostCurrent._captionswitch._addtopanel(mostCurrent._panel,Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (22),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (12),mostCurrent.activityBA),"Caption",style._colorpanel,style._colortext,(int) (20));
// Set from the current value so the switch shows the saved setting.
mostCurrent._captionswitch._setchecked(airbump._vedicaption==1);
mostCurrent._lightswitch = new gbswitch();
mostCurrent._lightswitch._initialize(mostCurrent.activityBA,(Object)(setupfrm.getObject()),"Light");
mostCurrent._lightswitch._addtopanel(mostCurrent._panel,Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (39),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (12),mostCurrent.activityBA),"Light colours",style._colorpanel,style._colortext,(int) (20));
mostCurrent._lightswitch._setchecked(_lightpalette);
return "";
}
public static void  _server_click() throws Exception{
// Starts with no parent: state 0 opens the keyboard, and the sub resumes in state 1 when the
// keyboard's complete event arrives.
ResumableSub_Server_Click rsub = new ResumableSub_Server_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Server_Click extends BA.ResumableSub {
public ResumableSub_Server_Click(com.renvalor.horeca.posby.bumpbar.setupfrm parent) {
this.parent = parent;
}
com.renvalor.horeca.posby.bumpbar.setupfrm parent;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// the keyboard starts from the current address and gives it back on exit
this.state = -1;
// 30 is the longest text the keyboard returns.
_rs = myinputmod._myinputalfabetico(mostCurrent.activityBA,"Server","",airbump._serveraddress,(int) (30),airbump._serveraddress,Common.False);
Common.WaitFor("complete", processBA, this, _rs);
// State 1 is set before returning, so the next resume goes on to read the result.
this.state = 1;
return;
case 1:
// Null, or an empty text, leaves the address as it was
this.state = -1;
// result[0] is the keyboard's text, or null when a keyboard was already open.
_result = (String) result[(int) (0)];
// Example: "  " trims to empty and is ignored, while "host:8080" is stored, shown in the label and
// saved.
if (_result != null && (vb._trim(ba,_result)).equals("") == false) { 
airbump._serveraddress = _result;
mostCurrent._serverlabel.setText(BA.ObjectToCharSequence("Server: "+airbump._serveraddress));
_savesettings();
 };
// The loop then finds state -1 and returns.
break;
            }
        }
    }
}
/**
 * Saved at once; the server line is written along with the new caption value.
 */
public static String  _caption_checkedchanged(boolean _checked) throws Exception{
if (_checked) { 
airbump._vedicaption = (int) (1);
 }else {
airbump._vedicaption = (int) (0);
 };
_savesettings();
return "";
}
public static String  _light_checkedchanged(boolean _checked) throws Exception{
_lightpalette = _checked;
// _process_globals brings the dark colours back
if (_checked) { 
style._applylightpalette(mostCurrent.activityBA);
 }else {
style._process_globals();
 };
// Rebuilding repaints every control in the new colours, and the new switches read _lightpalette
// and _vedicaption to show their state.
_buildscreen();
return "";
}
/**
 * Writes the two lines that airbump._loadsettings reads.
 */
public static String  _savesettings() throws Exception{
// Overwrites the file each time; for example, address host:8080 with captions on gives
// server;host:8080 and then vedicaption;1.
Common.File.WriteString(Common.File.getDirInternal(),"setting.dat","server;"+airbump._serveraddress+"\n"+"vedicaption;"+BA.NumberToString(airbump._vedicaption));
return "";
}

    /**
     * Same polling as in main: retries every 5 ms until the layout has a width, then runs
     * afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (setupfrm.afterFirstLayout) {
                return;
            }
            if (setupfrm.mostCurrent == null) {
                return;
            }
            if (setupfrm.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            setupfrm.mostCurrent.layout.getLayoutParams().height = setupfrm.mostCurrent.layout.getHeight();
            setupfrm.mostCurrent.layout.getLayoutParams().width = setupfrm.mostCurrent.layout.getWidth();
            setupfrm.afterFirstLayout = true;
            setupfrm.mostCurrent.afterFirstLayout();
        }
    }
}
