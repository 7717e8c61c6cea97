/*
 * Shows a full-screen on-screen alphanumeric keyboard and hands the typed text back through fields
 * of the shared _inputsettings module. The Android lifecycle methods drive a BA event runtime:
 * onCreate waits for the first layout, and afterFirstLayout then raises globals and
 * activity_create. _activity_create seeds the static _typedtext from _tmpdefault and calls
 * _buildkeyboard, which lays out labels by screen percentage. Key, space and backspace clicks edit
 * _typedtext within _tmpmaxlength and echo it in _bufferlabel, while shift relabels every tagged
 * key from one of two label strings. Conferma or Uscita writes _tmpresult, sets _inputavailable
 * and finishes the activity.
 */
package com.renvalor.horeca.posby.bumpbar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class inputalfabeticofrm extends Activity implements B4AActivity {
    /**
     * Label string used when the shift state is 0. The character at a key's numeric tag becomes
     * that key's text, so the key tagged 12 shows the character at index 12. Filled once per
     * process in _process_globals and read only by the state-0 branch of
     * ResumableSub_SetShiftState.
     */
    public static String _altkeylabels = "";
    /**
     * Text being composed. It is static, so it outlives a rotation or recreation of the activity.
     * _activity_create replaces it with _tmpdefault only on the first run or when it is empty.
     * Both exit handlers clear it, so the next opening starts again from the default.
     */
    public static String _typedtext = "";
    /**
     * Label string used for every shift state other than 0. It is indexed by key tag exactly like
     * _altkeylabels.
     */
    public static String _basekeylabels = "";
    /**
     * Current shift state, written only at the end of ResumableSub_SetShiftState. 0 selects
     * _altkeylabels and any other value selects _basekeylabels. _process_globals starts it at 1,
     * and _buildkeyboard reapplies it so a rebuilt keyboard shows the same labels as before.
     */
    public static int _keyboardshiftstate;
    /**
     * Set by WaitForLayout once the root layout has a non-zero width. onCreate clears it, so each
     * new instance waits for its own first layout before any views are built.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked running and
     * keeps mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * True until the first activity_create of this process has been raised. It is passed as that
     * event's first-time argument and triggers the one-time SHELL event in shell mode.
     */
    static boolean isFirst = true;
    /**
     * The instance that currently owns the screen. Every static handler below reaches views and
     * modules only through it, so those handlers need it to be non-null. onCreate and onResume set
     * it, and onPause clears it unless dontPause is set.
     */
    public static inputalfabeticofrm mostCurrent;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide event runtime, created by the first onCreate and reused by later instances.
     * Events, hooks and handler lookups all go through it.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    /**
     * Per-instance runtime bound to layout, created in afterFirstLayout. It is null until then,
     * and onResume uses that null to tell a fresh instance from one that is coming back.
     */
    BA activityBA;
    BALayout layout;
    /**
     * Created lazily by addMenuItem. onCreateOptionsMenu reports no menu while this is still null.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached result of looking up an activity_keypress handler; null means the lookup has not
     * happened yet. onKeyUpSubExist plays the same role for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * Shows _typedtext. _globals recreates it and _buildkeyboard initializes it, and every editing
     * handler rewrites its text after changing the buffer.
     */
    public LabelWrapper _bufferlabel = null;
    /**
     * Shift key label. ResumableSub_SetShiftState swaps its icon glyph to match the state being
     * applied, and its clicks reach _shift_click.
     */
    public LabelWrapper _shiftlabel = null;
    /**
     * Module references used through mostCurrent by the static handlers. _main._scale sizes text
     * and corners, _appstyle supplies colours, and _inputsettings carries the request (title,
     * message, default, limit, undo value) and receives the result. _airbump._premitasto gives
     * key-press feedback and _vbhelper._left cuts strings.
     */
    public main _main = null;
    public airbump _airbump = null;
    public myinputmod _inputsettings = null;
    public setupfrm _setupfrm = null;
    public style _appstyle = null;
    public vb _vbhelper = null;
    public httputils2service _httpservice = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered before anything else so that WaitForLayout, which reads mostCurrent, and the
        // static handlers see this instance.
        mostCurrent = this;
        // The first creation in a process builds processBA and loads this class's event handlers
        // into it. Later creations instead finish any leftover instance held in previousOne, so at
        // most one earlier copy of this screen is closed here.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.renvalor.horeca.posby.bumpbar",
                    "com.renvalor.horeca.posby.bumpbar.inputalfabeticofrm")).loadHtSubs(getClass());
            // Device density is recorded once, together with the creation of processBA, for the
            // runtime's view scaling.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (inputalfabeticofrm).");
                    activity.finish();
                }
            }
        }
        // The process is held paused until afterFirstLayout has raised create and resume, so no
        // event treats the activity as running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The title removal and full-screen flags are applied before setContentView, because
        // window features must be requested before content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The shared activity reference is cleared here. afterFirstLayout stores a fresh weak
        // reference to this instance's activityBA.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The 5 ms WaitForLayout poll is posted only when startFromActivity returns true.
        // Otherwise the poll is left to startFromActivity, which received waitForLayout as an
        // argument.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Builds the per-instance runtime and then raises the create and resume events in a fixed
     * order. It is reached only from WaitForLayout after the root layout has been measured.
     */
    private void afterFirstLayout() {
        // A late callback for an instance that has already been replaced does nothing.
        if (this != mostCurrent) {
            return;
        }
        // The activity runtime wraps this layout and shares processBA. It is published to the
        // process runtime only as a weak reference.
        activityBA = new BA(this, layout, inputalfabeticofrm.processBA, "com.renvalor.horeca.posby.bumpbar",
                "com.renvalor.horeca.posby.bumpbar.inputalfabeticofrm");
        inputalfabeticofrm.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // View ids restart at 0 for the new view tree of this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode only. SHELL is raised once per process, then CREATE carries the runtimes, the
        // wrapper, the density and the instance, and finally the activity wrapper is rebound for
        // the shell.
        if (BA.isShellModeRuntimeCheck(inputalfabeticofrm.processBA)) {
            if (isFirst) {
                inputalfabeticofrm.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.renvalor.horeca.posby.bumpbar.inputalfabeticofrm",
                    processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. Main's process globals run first, then this screen's globals
        // recreate _bufferlabel and _shiftlabel, and only then does activity_create build the
        // keyboard into those fresh wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (inputalfabeticofrm) Create, isFirst = " + isFirst + " **");
        inputalfabeticofrm.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the create event, so later recreations report false. That is what lets
        // _activity_create keep a non-empty _typedtext across a rotation.
        isFirst = false;
        // activity_create may have finished or replaced this instance. Resume is raised only if it
        // is still the current one.
        if (this != mostCurrent) {
            return;
        }
        inputalfabeticofrm.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (inputalfabeticofrm) Resume **");
        inputalfabeticofrm.processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection. Any failure is only
        // printed, and the activity stays resumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items collect here until onCreateOptionsMenu turns them into menu entries.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists. Errors are printed and menu building
            // goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely, and the stored items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        // Each stored item becomes a menu entry with an optional icon. It is shown in the action
        // bar when addToBar is set and room allows, and it raises its lower-cased event name plus
        // _click when tapped.
        for (B4AMenuItem item : menuItems) {
            MenuItem item1 = menu.add(item.title);
            if (item.drawable != null) {
                item1.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(item1, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            item1.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and is consumed. Other items go to
        // the framework; the listeners attached in onCreateOptionsMenu already raise their events.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onStop only forward to the runtime hooks of the same name.
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwarded only when an activity_windowfocuschanged handler exists, carrying the new
        // focus flag.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return inputalfabeticofrm.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        // A hook that returns true consumes the key before any event handler runs.
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        // The handler lookup is cached for this instance's life.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and later, back is posted to the handler and reported as consumed at once.
            // The posted HandleKeyDelayed later decides whether to finish. Other keys are handled
            // synchronously. Because _activity_keypress always returns true, every key including
            // back is consumed, so only Conferma or Uscita close this screen.
            if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null or true result from activity_keyup consumes the key. Only an explicit false
            // passes it on to the framework.
            Boolean b = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (b == null || b) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so later getIntent calls return it.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // There is nothing to report before afterFirstLayout has created _activity, or for an
        // instance that is no longer current.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        // Open message boxes are dismissed before the pause event is raised.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (inputalfabeticofrm) Pause, UserClosed = " + activityBA.activity.isFinishing()
                    + " **");
        } else {
            BA.LogInfo("** Activity (inputalfabeticofrm) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            // activity_pause receives isFinishing as its UserClosed flag. A Finish from Conferma
            // or Uscita therefore also reports true.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared. Any
        // ResumeMessage still pending for this instance will then do nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that may come back is remembered, so that a fresh onCreate can finish it
        // instead of leaving two copies.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the leftover reference once this instance is gone, whichever instance it pointed
        // to.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instance claims current status again. The resume event is posted only when
        // activityBA exists, because for a new instance afterFirstLayout raises resume itself.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime receives the full result first. The hook is given only the two codes, not
        // the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which reaches _globals through processBA.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per permission, carrying its name and
        // whether it was granted. The two arrays are read in step by index, from the UI thread
        // through raiseEventFromDifferentThread.
        for (int i = 0; i < permissions.length; i++) {
            Object[] os = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, os);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Loads the main class by the application's package name and invokes its static
            // initializeProcessGlobals. Any failure, including a missing class or method, becomes
            // an unchecked RuntimeException thrown out of afterFirstLayout before activity_create.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Handler of activity_create. _firsttime is the isFirst flag passed in afterFirstLayout.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        // On recreation a non-empty buffer is kept, so typing survives a rotation. An empty
        // buffer, as Conferma and Uscita leave it, is reseeded from _tmpdefault. For example, if
        // the default is "ABC" and the user typed "ABX" before rotating, "ABX" stays.
        if (_firsttime || _typedtext.equals("")) {
            _typedtext = mostCurrent._inputsettings._tmpdefault;
        }
        // Builds every view for the current orientation, then reapplies the shift state and the
        // buffer text.
        _buildkeyboard();
        return "";
    }

    /**
     * Returning true tells HandleKeyDelayed that the key was handled, so no hardware key, back
     * included, closes this screen or reaches the framework.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        return true;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _backspace_click() throws Exception {
        // The sender is the BackSpace label. It is passed to _airbump._premitasto with
        // colorwarning and colorshadow, the same background and text colours _buildkeyboard gave
        // it.
        LabelWrapper _backspacelabel = new LabelWrapper();
        _backspacelabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        mostCurrent._airbump._premitasto(mostCurrent.activityBA, _backspacelabel,
                mostCurrent._appstyle._colorwarning, mostCurrent._appstyle._colorshadow);
        // Guarded so an empty buffer stays empty. Otherwise the length minus one goes to
        // _vbhelper._left; for "ABC" the call is _left with 2.
        if (_typedtext.length() > 0) {
            _typedtext = mostCurrent._vbhelper._left(mostCurrent.activityBA, _typedtext, _typedtext.length() - 1);
        }
        // The label is refreshed even when nothing changed.
        mostCurrent._bufferlabel.setText(BA.ObjectToCharSequence(_typedtext));
        return "";
    }

    /**
     * Reached on a long press of BackSpace. It gives the same press feedback as the click handler.
     */
    public static String _backspace_longclick() throws Exception {
        LabelWrapper _backspacelabel = new LabelWrapper();
        _backspacelabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        mostCurrent._airbump._premitasto(mostCurrent.activityBA, _backspacelabel,
                mostCurrent._appstyle._colorwarning, mostCurrent._appstyle._colorshadow);
        // A long press clears the whole buffer instead of one character.
        _typedtext = "";
        mostCurrent._bufferlabel.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    public static String _conferma_click() throws Exception {
        // the result is cut to the configured maximum length
        mostCurrent._inputsettings._tmpresult = mostCurrent._vbhelper._left(mostCurrent.activityBA, _typedtext,
                mostCurrent._inputsettings._tmpmaxlength);
        // The buffer is cleared only after the result is copied, so the next opening restarts from
        // _tmpdefault. _inputavailable signals that _tmpresult is ready, and Finish closes the
        // screen through the normal pause and destroy path.
        _typedtext = "";
        mostCurrent._inputsettings._inputavailable = Common.True;
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _globals() throws Exception {
        // Fresh wrappers are created for the two labels the other handlers keep using. They hold
        // no view until _buildkeyboard initializes them, so globals must be raised before
        // activity_create.
        mostCurrent._bufferlabel = new LabelWrapper();
        mostCurrent._shiftlabel = new LabelWrapper();
        return "";
    }

    /**
     * Creates every label, then places each one with PerXToCurrent and PerYToCurrent percentages
     * of the activity size, using one of two layouts chosen by orientation. Finally it reapplies
     * the shift state and buffer text. The event name given to each Initialize matches a handler
     * below, for example "TastoN" with _taston_click and "BackSpace" with _backspace_click and
     * _backspace_longclick.
     */
    public static String _buildkeyboard() throws Exception {
        ColorDrawable _colourdrawable = null;
        LabelWrapper _titlelabel = null;
        LabelWrapper _bodylabel = null;
        LabelWrapper _key1 = null;
        LabelWrapper _key2 = null;
        LabelWrapper _key3 = null;
        LabelWrapper _key4 = null;
        LabelWrapper _key5 = null;
        LabelWrapper _key6 = null;
        LabelWrapper _key7 = null;
        LabelWrapper _key8 = null;
        LabelWrapper _key9 = null;
        LabelWrapper _key0 = null;
        LabelWrapper _key10 = null;
        LabelWrapper _key11 = null;
        LabelWrapper _key12 = null;
        LabelWrapper _key13 = null;
        LabelWrapper _key14 = null;
        LabelWrapper _key15 = null;
        LabelWrapper _key16 = null;
        LabelWrapper _key17 = null;
        LabelWrapper _key18 = null;
        LabelWrapper _key19 = null;
        LabelWrapper _key20 = null;
        LabelWrapper _key21 = null;
        LabelWrapper _key22 = null;
        LabelWrapper _key23 = null;
        LabelWrapper _key24 = null;
        LabelWrapper _key25 = null;
        LabelWrapper _key26 = null;
        LabelWrapper _key27 = null;
        LabelWrapper _key28 = null;
        LabelWrapper _key29 = null;
        LabelWrapper _key30 = null;
        LabelWrapper _key31 = null;
        LabelWrapper _key32 = null;
        LabelWrapper _key33 = null;
        LabelWrapper _key34 = null;
        LabelWrapper _key35 = null;
        LabelWrapper _key36 = null;
        LabelWrapper _key37 = null;
        LabelWrapper _spacebar = null;
        LabelWrapper _backspace = null;
        LabelWrapper _conferma = null;
        LabelWrapper _uscita = null;
        double _keysize = 0;

        // One drawable is reinitialized before each of the three boxed labels. Its second argument
        // is the corner radius, 30 scaled by _main._scale, for example 60 at a scale of 2.
        _colourdrawable = new ColorDrawable();
        _colourdrawable.Initialize(mostCurrent._appstyle._colorpanel, (int) (mostCurrent._main._scale * 30.0));
        _titlelabel = new LabelWrapper();
        _titlelabel.Initialize(mostCurrent.activityBA, "Titolo");
        // The title shows _tmptitle in the text colour, with text size 32 scaled.
        _titlelabel.setText(BA.ObjectToCharSequence(mostCurrent._inputsettings._tmptitle));
        _titlelabel.setTextColor(mostCurrent._appstyle._colortext);
        _titlelabel.setBackground(_colourdrawable.getObject());
        _titlelabel.setTextSize((float) (mostCurrent._main._scale * 32.0));
        _titlelabel.setGravity(Common.Gravity.CENTER);

        _colourdrawable.Initialize(mostCurrent._appstyle._colorpanel, (int) (mostCurrent._main._scale * 30.0));
        _bodylabel = new LabelWrapper();
        _bodylabel.Initialize(mostCurrent.activityBA, "Testo");
        _bodylabel.setText(BA.ObjectToCharSequence(mostCurrent._inputsettings._tmpmessage));
        _bodylabel.setTextColor(mostCurrent._appstyle._colortextalt);
        _bodylabel.setBackground(_colourdrawable.getObject());
        // An empty message gets the smaller size 20. The body label is then laid out with zero
        // height in both orientations.
        if (mostCurrent._inputsettings._tmpmessage.equals("")) {
            _bodylabel.setTextSize((float) (mostCurrent._main._scale * 20.0));
        } else {
            _bodylabel.setTextSize((float) (mostCurrent._main._scale * 32.0));
        }
        _bodylabel.setGravity(Common.Gravity.CENTER);

        // The buffer box uses the surface colour and highlight text, with text size 28 scaled. Its
        // text is set at the end of this method.
        _colourdrawable.Initialize(mostCurrent._appstyle._colorsurface, (int) (mostCurrent._main._scale * 30.0));
        mostCurrent._bufferlabel.Initialize(mostCurrent.activityBA, "Buffer");
        mostCurrent._bufferlabel.setBackground(_colourdrawable.getObject());
        mostCurrent._bufferlabel.setTextColor(mostCurrent._appstyle._colorhighlight);
        mostCurrent._bufferlabel.setTextSize((float) (mostCurrent._main._scale * 28.0));
        mostCurrent._bufferlabel.setGravity(Common.Gravity.CENTER);

        // The exit and confirm keys are Material Icons glyphs at size 100 scaled on a transparent
        // background, coloured alert and success respectively.
        _uscita = new LabelWrapper();
        _uscita.Initialize(mostCurrent.activityBA, "Uscita");
        _uscita.setTypeface(Common.Typeface.getMATERIALICONS());
        _uscita.setGravity(Common.Gravity.CENTER);
        _uscita.setTextSize((float) (mostCurrent._main._scale * 100.0));
        _uscita.setTextColor(mostCurrent._appstyle._coloralert);
        _uscita.setColor(Common.Colors.Transparent);
        _uscita.setText(BA.ObjectToCharSequence(Common.Chr(0xE879)));

        _conferma = new LabelWrapper();
        _conferma.Initialize(mostCurrent.activityBA, "Conferma");
        _conferma.setTypeface(Common.Typeface.getMATERIALICONS());
        _conferma.setGravity(Common.Gravity.CENTER);
        _conferma.setTextSize((float) (mostCurrent._main._scale * 100.0));
        _conferma.setTextColor(mostCurrent._appstyle._colorsuccess);
        _conferma.setColor(Common.Colors.Transparent);
        _conferma.setText(BA.ObjectToCharSequence(Common.Chr(0xE5CA)));

        // Shared text size for all character keys and backspace: 36 scaled, for example 72 at a
        // scale of 2.
        _keysize = mostCurrent._main._scale * 36.0;

        // tags are indexes into the key label strings
        _key1 = new LabelWrapper();
        // The ten "TastoN" keys use accent text on the disabled colour and carry tags 1 to 9 and
        // 0, so _key0 reads index 0 of the label strings. Their clicks reach _taston_click.
        _key1.Initialize(mostCurrent.activityBA, "TastoN");
        _key1.setTag("1");
        _key1.setTextColor(mostCurrent._appstyle._coloraccent);
        _key1.setColor(mostCurrent._appstyle._colordisabled);
        _key1.setTextSize((float) _keysize);
        _key1.setGravity(Common.Gravity.CENTER);
        _key2 = new LabelWrapper();
        _key2.Initialize(mostCurrent.activityBA, "TastoN");
        _key2.setTag("2");
        _key2.setTextColor(mostCurrent._appstyle._coloraccent);
        _key2.setColor(mostCurrent._appstyle._colordisabled);
        _key2.setTextSize((float) _keysize);
        _key2.setGravity(Common.Gravity.CENTER);
        _key3 = new LabelWrapper();
        _key3.Initialize(mostCurrent.activityBA, "TastoN");
        _key3.setTag("3");
        _key3.setTextColor(mostCurrent._appstyle._coloraccent);
        _key3.setColor(mostCurrent._appstyle._colordisabled);
        _key3.setTextSize((float) _keysize);
        _key3.setGravity(Common.Gravity.CENTER);
        _key4 = new LabelWrapper();
        _key4.Initialize(mostCurrent.activityBA, "TastoN");
        _key4.setTag("4");
        _key4.setTextColor(mostCurrent._appstyle._coloraccent);
        _key4.setColor(mostCurrent._appstyle._colordisabled);
        _key4.setTextSize((float) _keysize);
        _key4.setGravity(Common.Gravity.CENTER);
        _key5 = new LabelWrapper();
        _key5.Initialize(mostCurrent.activityBA, "TastoN");
        _key5.setTag("5");
        _key5.setTextColor(mostCurrent._appstyle._coloraccent);
        _key5.setColor(mostCurrent._appstyle._colordisabled);
        _key5.setTextSize((float) _keysize);
        _key5.setGravity(Common.Gravity.CENTER);
        _key6 = new LabelWrapper();
        _key6.Initialize(mostCurrent.activityBA, "TastoN");
        _key6.setTag("6");
        _key6.setTextColor(mostCurrent._appstyle._coloraccent);
        _key6.setColor(mostCurrent._appstyle._colordisabled);
        _key6.setTextSize((float) _keysize);
        _key6.setGravity(Common.Gravity.CENTER);
        _key7 = new LabelWrapper();
        _key7.Initialize(mostCurrent.activityBA, "TastoN");
        _key7.setTag("7");
        _key7.setTextColor(mostCurrent._appstyle._coloraccent);
        _key7.setColor(mostCurrent._appstyle._colordisabled);
        _key7.setTextSize((float) _keysize);
        _key7.setGravity(Common.Gravity.CENTER);
        _key8 = new LabelWrapper();
        _key8.Initialize(mostCurrent.activityBA, "TastoN");
        _key8.setTag("8");
        _key8.setTextColor(mostCurrent._appstyle._coloraccent);
        _key8.setColor(mostCurrent._appstyle._colordisabled);
        _key8.setTextSize((float) _keysize);
        _key8.setGravity(Common.Gravity.CENTER);
        _key9 = new LabelWrapper();
        _key9.Initialize(mostCurrent.activityBA, "TastoN");
        _key9.setTag("9");
        _key9.setTextColor(mostCurrent._appstyle._coloraccent);
        _key9.setColor(mostCurrent._appstyle._colordisabled);
        _key9.setTextSize((float) _keysize);
        _key9.setGravity(Common.Gravity.CENTER);
        _key0 = new LabelWrapper();
        _key0.Initialize(mostCurrent.activityBA, "TastoN");
        _key0.setTag("0");
        _key0.setTextColor(mostCurrent._appstyle._coloraccent);
        _key0.setColor(mostCurrent._appstyle._colordisabled);
        _key0.setTextSize((float) _keysize);
        _key0.setGravity(Common.Gravity.CENTER);

        _key10 = new LabelWrapper();
        // The "Tasto" keys carry tags 10 to 37 and use selected text on the border colour, with
        // clicks reaching _tasto_click. Together with the ten above they cover label indexes 0 to
        // 37, so a label string needs at least 38 characters for every key to get a label.
        _key10.Initialize(mostCurrent.activityBA, "Tasto");
        _key10.setTag("10");
        _key10.setTextColor(mostCurrent._appstyle._colorselected);
        _key10.setColor(mostCurrent._appstyle._colorborder);
        _key10.setTextSize((float) _keysize);
        _key10.setGravity(Common.Gravity.CENTER);
        _key11 = new LabelWrapper();
        _key11.Initialize(mostCurrent.activityBA, "Tasto");
        _key11.setTag("11");
        _key11.setTextColor(mostCurrent._appstyle._colorselected);
        _key11.setColor(mostCurrent._appstyle._colorborder);
        _key11.setTextSize((float) _keysize);
        _key11.setGravity(Common.Gravity.CENTER);
        _key12 = new LabelWrapper();
        _key12.Initialize(mostCurrent.activityBA, "Tasto");
        _key12.setTag("12");
        _key12.setTextColor(mostCurrent._appstyle._colorselected);
        _key12.setColor(mostCurrent._appstyle._colorborder);
        _key12.setTextSize((float) _keysize);
        _key12.setGravity(Common.Gravity.CENTER);
        _key13 = new LabelWrapper();
        _key13.Initialize(mostCurrent.activityBA, "Tasto");
        _key13.setTag("13");
        _key13.setTextColor(mostCurrent._appstyle._colorselected);
        _key13.setColor(mostCurrent._appstyle._colorborder);
        _key13.setTextSize((float) _keysize);
        _key13.setGravity(Common.Gravity.CENTER);
        _key14 = new LabelWrapper();
        _key14.Initialize(mostCurrent.activityBA, "Tasto");
        _key14.setTag("14");
        _key14.setTextColor(mostCurrent._appstyle._colorselected);
        _key14.setColor(mostCurrent._appstyle._colorborder);
        _key14.setTextSize((float) _keysize);
        _key14.setGravity(Common.Gravity.CENTER);
        _key15 = new LabelWrapper();
        _key15.Initialize(mostCurrent.activityBA, "Tasto");
        _key15.setTag("15");
        _key15.setTextColor(mostCurrent._appstyle._colorselected);
        _key15.setColor(mostCurrent._appstyle._colorborder);
        _key15.setTextSize((float) _keysize);
        _key15.setGravity(Common.Gravity.CENTER);
        _key16 = new LabelWrapper();
        _key16.Initialize(mostCurrent.activityBA, "Tasto");
        _key16.setTag("16");
        _key16.setTextColor(mostCurrent._appstyle._colorselected);
        _key16.setColor(mostCurrent._appstyle._colorborder);
        _key16.setTextSize((float) _keysize);
        _key16.setGravity(Common.Gravity.CENTER);
        _key17 = new LabelWrapper();
        _key17.Initialize(mostCurrent.activityBA, "Tasto");
        _key17.setTag("17");
        _key17.setTextColor(mostCurrent._appstyle._colorselected);
        _key17.setColor(mostCurrent._appstyle._colorborder);
        _key17.setTextSize((float) _keysize);
        _key17.setGravity(Common.Gravity.CENTER);
        _key18 = new LabelWrapper();
        _key18.Initialize(mostCurrent.activityBA, "Tasto");
        _key18.setTag("18");
        _key18.setTextColor(mostCurrent._appstyle._colorselected);
        _key18.setColor(mostCurrent._appstyle._colorborder);
        _key18.setTextSize((float) _keysize);
        _key18.setGravity(Common.Gravity.CENTER);
        _key19 = new LabelWrapper();
        _key19.Initialize(mostCurrent.activityBA, "Tasto");
        _key19.setTag("19");
        _key19.setTextColor(mostCurrent._appstyle._colorselected);
        _key19.setColor(mostCurrent._appstyle._colorborder);
        _key19.setTextSize((float) _keysize);
        _key19.setGravity(Common.Gravity.CENTER);
        _key20 = new LabelWrapper();
        _key20.Initialize(mostCurrent.activityBA, "Tasto");
        _key20.setTag("20");
        _key20.setTextColor(mostCurrent._appstyle._colorselected);
        _key20.setColor(mostCurrent._appstyle._colorborder);
        _key20.setTextSize((float) _keysize);
        _key20.setGravity(Common.Gravity.CENTER);
        _key21 = new LabelWrapper();
        _key21.Initialize(mostCurrent.activityBA, "Tasto");
        _key21.setTag("21");
        _key21.setTextColor(mostCurrent._appstyle._colorselected);
        _key21.setColor(mostCurrent._appstyle._colorborder);
        _key21.setTextSize((float) _keysize);
        _key21.setGravity(Common.Gravity.CENTER);
        _key22 = new LabelWrapper();
        _key22.Initialize(mostCurrent.activityBA, "Tasto");
        _key22.setTag("22");
        _key22.setTextColor(mostCurrent._appstyle._colorselected);
        _key22.setColor(mostCurrent._appstyle._colorborder);
        _key22.setTextSize((float) _keysize);
        _key22.setGravity(Common.Gravity.CENTER);
        _key23 = new LabelWrapper();
        _key23.Initialize(mostCurrent.activityBA, "Tasto");
        _key23.setTag("23");
        _key23.setTextColor(mostCurrent._appstyle._colorselected);
        _key23.setColor(mostCurrent._appstyle._colorborder);
        _key23.setTextSize((float) _keysize);
        _key23.setGravity(Common.Gravity.CENTER);
        _key24 = new LabelWrapper();
        _key24.Initialize(mostCurrent.activityBA, "Tasto");
        _key24.setTag("24");
        _key24.setTextColor(mostCurrent._appstyle._colorselected);
        _key24.setColor(mostCurrent._appstyle._colorborder);
        _key24.setTextSize((float) _keysize);
        _key24.setGravity(Common.Gravity.CENTER);
        _key25 = new LabelWrapper();
        _key25.Initialize(mostCurrent.activityBA, "Tasto");
        _key25.setTag("25");
        _key25.setTextColor(mostCurrent._appstyle._colorselected);
        _key25.setColor(mostCurrent._appstyle._colorborder);
        _key25.setTextSize((float) _keysize);
        _key25.setGravity(Common.Gravity.CENTER);
        _key26 = new LabelWrapper();
        _key26.Initialize(mostCurrent.activityBA, "Tasto");
        _key26.setTag("26");
        _key26.setTextColor(mostCurrent._appstyle._colorselected);
        _key26.setColor(mostCurrent._appstyle._colorborder);
        _key26.setTextSize((float) _keysize);
        _key26.setGravity(Common.Gravity.CENTER);
        _key27 = new LabelWrapper();
        _key27.Initialize(mostCurrent.activityBA, "Tasto");
        _key27.setTag("27");
        _key27.setTextColor(mostCurrent._appstyle._colorselected);
        _key27.setColor(mostCurrent._appstyle._colorborder);
        _key27.setTextSize((float) _keysize);
        _key27.setGravity(Common.Gravity.CENTER);
        _key28 = new LabelWrapper();
        _key28.Initialize(mostCurrent.activityBA, "Tasto");
        _key28.setTag("28");
        _key28.setTextColor(mostCurrent._appstyle._colorselected);
        _key28.setColor(mostCurrent._appstyle._colorborder);
        _key28.setTextSize((float) _keysize);
        _key28.setGravity(Common.Gravity.CENTER);
        _key29 = new LabelWrapper();
        _key29.Initialize(mostCurrent.activityBA, "Tasto");
        _key29.setTag("29");
        _key29.setTextColor(mostCurrent._appstyle._colorselected);
        _key29.setColor(mostCurrent._appstyle._colorborder);
        _key29.setTextSize((float) _keysize);
        _key29.setGravity(Common.Gravity.CENTER);
        _key30 = new LabelWrapper();
        _key30.Initialize(mostCurrent.activityBA, "Tasto");
        _key30.setTag("30");
        _key30.setTextColor(mostCurrent._appstyle._colorselected);
        _key30.setColor(mostCurrent._appstyle._colorborder);
        _key30.setTextSize((float) _keysize);
        _key30.setGravity(Common.Gravity.CENTER);
        _key31 = new LabelWrapper();
        _key31.Initialize(mostCurrent.activityBA, "Tasto");
        _key31.setTag("31");
        _key31.setTextColor(mostCurrent._appstyle._colorselected);
        _key31.setColor(mostCurrent._appstyle._colorborder);
        _key31.setTextSize((float) _keysize);
        _key31.setGravity(Common.Gravity.CENTER);
        _key32 = new LabelWrapper();
        _key32.Initialize(mostCurrent.activityBA, "Tasto");
        _key32.setTag("32");
        _key32.setTextColor(mostCurrent._appstyle._colorselected);
        _key32.setColor(mostCurrent._appstyle._colorborder);
        _key32.setTextSize((float) _keysize);
        _key32.setGravity(Common.Gravity.CENTER);
        _key33 = new LabelWrapper();
        _key33.Initialize(mostCurrent.activityBA, "Tasto");
        _key33.setTag("33");
        _key33.setTextColor(mostCurrent._appstyle._colorselected);
        _key33.setColor(mostCurrent._appstyle._colorborder);
        _key33.setTextSize((float) _keysize);
        _key33.setGravity(Common.Gravity.CENTER);
        _key34 = new LabelWrapper();
        _key34.Initialize(mostCurrent.activityBA, "Tasto");
        _key34.setTag("34");
        _key34.setTextColor(mostCurrent._appstyle._colorselected);
        _key34.setColor(mostCurrent._appstyle._colorborder);
        _key34.setTextSize((float) _keysize);
        _key34.setGravity(Common.Gravity.CENTER);
        _key35 = new LabelWrapper();
        _key35.Initialize(mostCurrent.activityBA, "Tasto");
        _key35.setTag("35");
        _key35.setTextColor(mostCurrent._appstyle._colorselected);
        _key35.setColor(mostCurrent._appstyle._colorborder);
        _key35.setTextSize((float) _keysize);
        _key35.setGravity(Common.Gravity.CENTER);
        _key36 = new LabelWrapper();
        _key36.Initialize(mostCurrent.activityBA, "Tasto");
        _key36.setTag("36");
        _key36.setTextColor(mostCurrent._appstyle._colorselected);
        _key36.setColor(mostCurrent._appstyle._colorborder);
        _key36.setTextSize((float) _keysize);
        _key36.setGravity(Common.Gravity.CENTER);
        _key37 = new LabelWrapper();
        _key37.Initialize(mostCurrent.activityBA, "Tasto");
        _key37.setTag("37");
        _key37.setTextColor(mostCurrent._appstyle._colorselected);
        _key37.setColor(mostCurrent._appstyle._colorborder);
        _key37.setTextSize((float) _keysize);
        _key37.setGravity(Common.Gravity.CENTER);

        // Shift shows Material Icons text at size 56 scaled. Its glyph is set by _setshiftstate at
        // the end of this method, not here.
        mostCurrent._shiftlabel.Initialize(mostCurrent.activityBA, "Shift");
        mostCurrent._shiftlabel.setTypeface(Common.Typeface.getMATERIALICONS());
        mostCurrent._shiftlabel.setTextColor(mostCurrent._appstyle._coloraccent);
        mostCurrent._shiftlabel.setColor(mostCurrent._appstyle._colordisabled);
        mostCurrent._shiftlabel.setTextSize((float) (mostCurrent._main._scale * 56.0));
        mostCurrent._shiftlabel.setGravity(Common.Gravity.CENTER);

        // The spacebar has no text, only the border colour. Its clicks reach _spazio_click.
        _spacebar = new LabelWrapper();
        _spacebar.Initialize(mostCurrent.activityBA, "Spazio");
        _spacebar.setColor(mostCurrent._appstyle._colorborder);

        _backspace = new LabelWrapper();
        _backspace.Initialize(mostCurrent.activityBA, "BackSpace");
        // Backspace shows only its warning colour. No tag is set on it here, unlike the character
        // keys.
        _backspace.setText(BA.ObjectToCharSequence(""));
        _backspace.setTextColor(mostCurrent._appstyle._colorshadow);
        _backspace.setColor(mostCurrent._appstyle._colorwarning);
        _backspace.setTextSize((float) _keysize);
        _backspace.setGravity(Common.Gravity.CENTER);

        // Portrait when the activity is taller than wide. A key row holds 10 keys at x 0.5, 10.5 …
        // 90.5 with width 9.5, so the last ends at 100. Rows sit at y 36, 46.5, 57 and 67.5 with
        // height 10, leaving a 0.5 gap between them.
        if (mostCurrent._activity.getHeight() > mostCurrent._activity.getWidth()) {
            mostCurrent._activity.AddView(_titlelabel.getObject(), Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(1.0F, mostCurrent.activityBA), Common.PerXToCurrent(97.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(7.0F, mostCurrent.activityBA));
            // With a message, the body takes y 9 to 24 and the buffer y 25 to 35. Without one, the
            // body gets zero height and the buffer stretches over y 9 to 35. The title always
            // spans y 1 to 8.
            if (!mostCurrent._inputsettings._tmpmessage.equals("")) {
                mostCurrent._activity.AddView(_bodylabel.getObject(), Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(9.0F, mostCurrent.activityBA), Common.PerXToCurrent(97.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(15.0F, mostCurrent.activityBA));
                mostCurrent._activity.AddView(mostCurrent._bufferlabel.getObject(), Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(25.0F, mostCurrent.activityBA), Common.PerXToCurrent(97.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            } else {
                mostCurrent._activity.AddView(_bodylabel.getObject(), Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(9.0F, mostCurrent.activityBA), Common.PerXToCurrent(97.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(0.0F, mostCurrent.activityBA));
                mostCurrent._activity.AddView(mostCurrent._bufferlabel.getObject(), Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(9.0F, mostCurrent.activityBA), Common.PerXToCurrent(97.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(26.0F, mostCurrent.activityBA));
            }
            mostCurrent._activity.AddView(_key1.getObject(), Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(36.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key2.getObject(), Common.PerXToCurrent(10.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(36.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key3.getObject(), Common.PerXToCurrent(20.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(36.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key4.getObject(), Common.PerXToCurrent(30.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(36.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key5.getObject(), Common.PerXToCurrent(40.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(36.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key6.getObject(), Common.PerXToCurrent(50.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(36.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key7.getObject(), Common.PerXToCurrent(60.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(36.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key8.getObject(), Common.PerXToCurrent(70.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(36.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key9.getObject(), Common.PerXToCurrent(80.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(36.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key0.getObject(), Common.PerXToCurrent(90.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(36.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key10.getObject(), Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(46.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key11.getObject(), Common.PerXToCurrent(10.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(46.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key12.getObject(), Common.PerXToCurrent(20.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(46.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key13.getObject(), Common.PerXToCurrent(30.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(46.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key14.getObject(), Common.PerXToCurrent(40.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(46.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key15.getObject(), Common.PerXToCurrent(50.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(46.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key16.getObject(), Common.PerXToCurrent(60.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(46.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key17.getObject(), Common.PerXToCurrent(70.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(46.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key18.getObject(), Common.PerXToCurrent(80.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(46.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key19.getObject(), Common.PerXToCurrent(90.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(46.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            // The third row starts with a 14.25-wide key, so the next keys step by 10 from 15.25.
            // _key28 at 85.25 is 14.5 wide and ends at 99.75.
            mostCurrent._activity.AddView(_key20.getObject(), Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(57.0F, mostCurrent.activityBA), Common.PerXToCurrent(14.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key21.getObject(), Common.PerXToCurrent(15.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(57.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key22.getObject(), Common.PerXToCurrent(25.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(57.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key23.getObject(), Common.PerXToCurrent(35.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(57.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key24.getObject(), Common.PerXToCurrent(45.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(57.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key25.getObject(), Common.PerXToCurrent(55.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(57.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key26.getObject(), Common.PerXToCurrent(65.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(57.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key27.getObject(), Common.PerXToCurrent(75.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(57.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key28.getObject(), Common.PerXToCurrent(85.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(57.0F, mostCurrent.activityBA), Common.PerXToCurrent(14.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            // Fourth row: _key29 is 19.5 wide at the left, followed by eight 9.5-wide keys from
            // 20.5 to 90.5.
            mostCurrent._activity.AddView(_key29.getObject(), Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(67.5F, mostCurrent.activityBA), Common.PerXToCurrent(19.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key30.getObject(), Common.PerXToCurrent(20.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(67.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key31.getObject(), Common.PerXToCurrent(30.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(67.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key32.getObject(), Common.PerXToCurrent(40.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(67.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key33.getObject(), Common.PerXToCurrent(50.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(67.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key34.getObject(), Common.PerXToCurrent(60.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(67.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key35.getObject(), Common.PerXToCurrent(70.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(67.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key36.getObject(), Common.PerXToCurrent(80.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(67.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key37.getObject(), Common.PerXToCurrent(90.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(67.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            // Bottom row at y 78 with height 10: shift spans 0.5 to 20.5, space 21 to 80, and
            // backspace 80.5 to 100.5.
            mostCurrent._activity.AddView(mostCurrent._shiftlabel.getObject(), Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(78.0F, mostCurrent.activityBA), Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_spacebar.getObject(), Common.PerXToCurrent(21.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(78.0F, mostCurrent.activityBA), Common.PerXToCurrent(59.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_backspace.getObject(), Common.PerXToCurrent(80.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(78.0F, mostCurrent.activityBA), Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            // Confirm and exit sit at y 88 with height 12 and width 24. Confirm starts at x −1 and
            // exit spans 78 to 102.
            mostCurrent._activity.AddView(_conferma.getObject(), -Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(88.0F, mostCurrent.activityBA), Common.PerXToCurrent(24.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_uscita.getObject(), Common.PerXToCurrent(78.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(88.0F, mostCurrent.activityBA), Common.PerXToCurrent(24.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
        } else {
            // Landscape. With a message, title and body share the top band side by side (x 1.5 to
            // 48 and 49 to 98.5, height 18), and the buffer sits at y 20.5 to 31.5. Without one,
            // the title spans the width at height 10, the body has zero height and the buffer
            // covers y 12 to 32.
            if (!mostCurrent._inputsettings._tmpmessage.equals("")) {
                mostCurrent._activity.AddView(_titlelabel.getObject(), Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(1.0F, mostCurrent.activityBA), Common.PerXToCurrent(46.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(18.0F, mostCurrent.activityBA));
                mostCurrent._activity.AddView(_bodylabel.getObject(), Common.PerXToCurrent(49.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(1.0F, mostCurrent.activityBA), Common.PerXToCurrent(49.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(18.0F, mostCurrent.activityBA));
                mostCurrent._activity.AddView(mostCurrent._bufferlabel.getObject(), Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(20.5F, mostCurrent.activityBA), Common.PerXToCurrent(97.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(11.0F, mostCurrent.activityBA));
            } else {
                mostCurrent._activity.AddView(_titlelabel.getObject(), Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(1.0F, mostCurrent.activityBA), Common.PerXToCurrent(97.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
                mostCurrent._activity.AddView(_bodylabel.getObject(), Common.PerXToCurrent(49.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(1.0F, mostCurrent.activityBA), Common.PerXToCurrent(49.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(0.0F, mostCurrent.activityBA));
                mostCurrent._activity.AddView(mostCurrent._bufferlabel.getObject(), Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                        Common.PerYToCurrent(12.0F, mostCurrent.activityBA), Common.PerXToCurrent(97.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(20.0F, mostCurrent.activityBA));
            }
            // Key rows are taller here: height 12 at y 33, 45.5, 58 and 70.5, which are 12.5
            // apart. The last key of the first, second and fourth rows is 9.25 wide, ending at
            // 99.75.
            mostCurrent._activity.AddView(_key1.getObject(), Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(33.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key2.getObject(), Common.PerXToCurrent(10.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(33.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key3.getObject(), Common.PerXToCurrent(20.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(33.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key4.getObject(), Common.PerXToCurrent(30.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(33.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key5.getObject(), Common.PerXToCurrent(40.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(33.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key6.getObject(), Common.PerXToCurrent(50.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(33.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key7.getObject(), Common.PerXToCurrent(60.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(33.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key8.getObject(), Common.PerXToCurrent(70.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(33.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key9.getObject(), Common.PerXToCurrent(80.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(33.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key0.getObject(), Common.PerXToCurrent(90.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(33.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key10.getObject(), Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key11.getObject(), Common.PerXToCurrent(10.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key12.getObject(), Common.PerXToCurrent(20.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key13.getObject(), Common.PerXToCurrent(30.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key14.getObject(), Common.PerXToCurrent(40.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key15.getObject(), Common.PerXToCurrent(50.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key16.getObject(), Common.PerXToCurrent(60.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key17.getObject(), Common.PerXToCurrent(70.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key18.getObject(), Common.PerXToCurrent(80.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key19.getObject(), Common.PerXToCurrent(90.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key20.getObject(), Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(58.0F, mostCurrent.activityBA), Common.PerXToCurrent(14.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key21.getObject(), Common.PerXToCurrent(15.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(58.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key22.getObject(), Common.PerXToCurrent(25.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(58.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key23.getObject(), Common.PerXToCurrent(35.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(58.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key24.getObject(), Common.PerXToCurrent(45.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(58.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key25.getObject(), Common.PerXToCurrent(55.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(58.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key26.getObject(), Common.PerXToCurrent(65.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(58.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key27.getObject(), Common.PerXToCurrent(75.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(58.0F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key28.getObject(), Common.PerXToCurrent(85.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(58.0F, mostCurrent.activityBA), Common.PerXToCurrent(14.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key29.getObject(), Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(70.5F, mostCurrent.activityBA), Common.PerXToCurrent(19.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key30.getObject(), Common.PerXToCurrent(20.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(70.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key31.getObject(), Common.PerXToCurrent(30.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(70.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key32.getObject(), Common.PerXToCurrent(40.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(70.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key33.getObject(), Common.PerXToCurrent(50.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(70.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key34.getObject(), Common.PerXToCurrent(60.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(70.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key35.getObject(), Common.PerXToCurrent(70.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(70.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key36.getObject(), Common.PerXToCurrent(80.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(70.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_key37.getObject(), Common.PerXToCurrent(90.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(70.5F, mostCurrent.activityBA), Common.PerXToCurrent(9.25F, mostCurrent.activityBA),
                    Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
            // Bottom row at y 83 with height 16: shift spans 16 to 26, space 26.5 to 75.5, and
            // backspace 76 to 86. Confirm at x −1 and exit at x 87, both 15 wide from y 81, flank
            // them.
            mostCurrent._activity.AddView(mostCurrent._shiftlabel.getObject(), Common.PerXToCurrent(16.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(83.0F, mostCurrent.activityBA), Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(16.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_spacebar.getObject(), Common.PerXToCurrent(26.5F, mostCurrent.activityBA),
                    Common.PerYToCurrent(83.0F, mostCurrent.activityBA), Common.PerXToCurrent(49.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(16.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_backspace.getObject(), Common.PerXToCurrent(76.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(83.0F, mostCurrent.activityBA), Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(16.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_conferma.getObject(), -Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(81.0F, mostCurrent.activityBA), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(20.0F, mostCurrent.activityBA));
            mostCurrent._activity.AddView(_uscita.getObject(), Common.PerXToCurrent(87.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(81.0F, mostCurrent.activityBA), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(20.0F, mostCurrent.activityBA));
        }
        // Applied after all keys are added, because the relabeling walks the views currently in
        // the activity. Passing the stored state keeps the labels that were showing before a
        // rebuild.
        _setshiftstate(_keyboardshiftstate);
        // Shows the current buffer, which after a rotation is the text kept by _activity_create.
        mostCurrent._bufferlabel.setText(BA.ObjectToCharSequence(_typedtext));
        return "";
    }

    /**
     * Per-process defaults: an empty buffer, both label strings taken from main._xorwithappkey
     * with the arguments shown, and shift state 1, which means base labels.
     */
    public static String _process_globals() throws Exception {
        _typedtext = "";
        _basekeylabels = main._xorwithappkey(new byte[]{}, 523264);
        _altkeylabels = main._xorwithappkey(new byte[]{}, 775170);
        _keyboardshiftstate = 1;
        return "";
    }

    public static void _setshiftstate(int _shiftstate) throws Exception {
        // Runs the resumable relabeling with no parent instance. It reaches the views through
        // mostCurrent, so an activity must be current when this is called.
        new ResumableSub_SetShiftState(null, _shiftstate).resume(processBA, null);
    }

    public static String _shift_click() throws Exception {
        // Toggle: 0 becomes 1, and every other value, including the initial 1, becomes 0.
        if (_keyboardshiftstate == 0) {
            _setshiftstate(1);
        } else {
            _setshiftstate(0);
        }
        return "";
    }

    public static String _spazio_click() throws Exception {
        // The sender is the spacebar. Its feedback uses the border and selected colours, the same
        // pair the letter keys use.
        LabelWrapper _spacelabel = new LabelWrapper();
        _spacelabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        mostCurrent._airbump._premitasto(mostCurrent.activityBA, _spacelabel,
                mostCurrent._appstyle._colorborder, mostCurrent._appstyle._colorselected);
        // A space is added only while the buffer is shorter than _tmpmaxlength. With a limit of 10
        // and 10 characters typed, the press is ignored. A limit of 0 or less blocks all input.
        if (_typedtext.length() < mostCurrent._inputsettings._tmpmaxlength) {
            _typedtext = _typedtext + " ";
        }
        mostCurrent._bufferlabel.setText(BA.ObjectToCharSequence(_typedtext));
        return "";
    }

    public static String _tasto_click() throws Exception {
        // The sender is the pressed letter key. Its feedback colours match the key's own border
        // background and selected text.
        LabelWrapper _key = new LabelWrapper();
        _key = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        mostCurrent._airbump._premitasto(mostCurrent.activityBA, _key,
                mostCurrent._appstyle._colorborder, mostCurrent._appstyle._colorselected);
        // The pressed label's current text is appended, so what gets typed follows the shift state
        // the label was last set to. With a limit of 3 and "AB" typed, one more key makes "ABx"
        // and later keys are ignored.
        if (_typedtext.length() < mostCurrent._inputsettings._tmpmaxlength) {
            _typedtext = _typedtext + _key.getText();
        }
        mostCurrent._bufferlabel.setText(BA.ObjectToCharSequence(_typedtext));
        return "";
    }

    /**
     * Same as _tasto_click, but the feedback uses the number keys' disabled and accent colours.
     */
    public static String _taston_click() throws Exception {
        LabelWrapper _key = new LabelWrapper();
        _key = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        mostCurrent._airbump._premitasto(mostCurrent.activityBA, _key,
                mostCurrent._appstyle._colordisabled, mostCurrent._appstyle._coloraccent);
        if (_typedtext.length() < mostCurrent._inputsettings._tmpmaxlength) {
            _typedtext = _typedtext + _key.getText();
        }
        mostCurrent._bufferlabel.setText(BA.ObjectToCharSequence(_typedtext));
        return "";
    }

    public static String _uscita_click() throws Exception {
        // Cancel: the result becomes _tmpundostring rather than anything typed. _inputavailable is
        // still set, so the caller is signalled exactly as on confirm and receives the undo value.
        mostCurrent._inputsettings._tmpresult = mostCurrent._inputsettings._tmpundostring;
        _typedtext = "";
        mostCurrent._inputsettings._inputavailable = Common.True;
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Resumable form of the shift routine. In resume, state selects the next step and catchState
     * selects the step to jump to when the current one throws. The group, index and groupLen
     * fields hold the position of each branch's view loop between passes.
     */
    public static class ResumableSub_SetShiftState extends BA.ResumableSub {
        BA.IterableList group15;
        BA.IterableList group3;
        int groupLen15;
        int groupLen3;
        int index15;
        int index3;
        /**
         * Loop variables are kept as fields so they survive across resume calls: the current view,
         * its label wrapper and its parsed tag.
         */
        ConcreteViewWrapper _v = null;
        LabelWrapper _l = null;
        int _i = 0;
        inputalfabeticofrm parent;
        /**
         * Target shift state: 0 for the alternate labels, anything else for the base labels.
         */
        int _stato;

        public ResumableSub_SetShiftState(inputalfabeticofrm parent, int stato) {
            this.parent = parent;
            _stato = stato;
        }

        // relabels every tagged key from the alternate (state 0) or base label string
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The outer loop restarts the switch after a caught exception. The inner loop runs one
            // state per pass until a return.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                // State 0 goes to the alternate branch (3) and anything else to
                                // the base branch (19). 34 is the common exit both branches reach.
                                state = 34;
                                if (_stato == 0) {
                                    state = 3;
                                    continue;
                                }
                                state = 19;
                                continue;
                            case 3:
                                state = 4;
                                // Shift glyph for state 0, set before the keys are relabeled.
                                inputalfabeticofrm.mostCurrent._shiftlabel.setText(BA.ObjectToCharSequence(Common.Chr(0xE2C6)));
                                continue;
                            case 4: {
                                state = 17;
                                _v = new ConcreteViewWrapper();
                                // A list of all views in the activity, nested ones included, is
                                // taken once and walked by index3 through states 35, 6, 7 and 36.
                                BA.IterableList list = group3 = inputalfabeticofrm.mostCurrent._activity.GetAllViewsRecursive();
                                index3 = 0;
                                groupLen3 = list.getSize();
                                state = 35;
                                continue;
                            }
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 16;
                                // Only views with a non-null, non-empty tag are relabeled. Others
                                // go straight to 16 and on to the next index.
                                if (_v.getTag() != null && !_v.getTag().equals("")) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                continue;
                            case 10:
                                state = 15;
                                // catchState 14 is armed for the relabel step, so an error there
                                // is recorded and the loop moves on instead of aborting.
                                catchState = 14;
                                state = 12;
                                continue;
                            case 12:
                                state = 15;
                                catchState = 14;
                                _l = new LabelWrapper();
                                // The tag is parsed as a number, and the single character at that
                                // index of _altkeylabels becomes the text; tag "12" takes
                                // substring(12, 13). A non-numeric tag or an index past the
                                // string's end throws. The catch then sets state 14, and that view
                                // keeps its old text.
                                _i = (int) BA.ObjectToNumber((_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                        (TextView) _v.getObject())).getTag());
                                _l.setText(BA.ObjectToCharSequence(inputalfabeticofrm._altkeylabels.substring(_i, _i + 1)));
                                continue;
                            case 14:
                                state = 15;
                                // Disarms the catch again before the loop advances.
                                catchState = 0;
                                continue;
                            case 15:
                                state = 16;
                                catchState = 0;
                                continue;
                            case 16:
                                state = 36;
                                continue;
                            case 17:
                                state = 34;
                                continue;
                            case 19:
                                state = 20;
                                // Shift glyph for every non-zero state.
                                inputalfabeticofrm.mostCurrent._shiftlabel.setText(BA.ObjectToCharSequence(Common.Chr(0xE2C4)));
                                continue;
                            case 20: {
                                state = 33;
                                _v = new ConcreteViewWrapper();
                                // Same walk as the alternate branch, over group15 through states
                                // 37, 22, 23 and 38.
                                BA.IterableList list = group15 = inputalfabeticofrm.mostCurrent._activity.GetAllViewsRecursive();
                                index15 = 0;
                                groupLen15 = list.getSize();
                                state = 37;
                                continue;
                            }
                            case 22:
                                state = 23;
                                continue;
                            case 23:
                                state = 32;
                                if (_v.getTag() != null && !_v.getTag().equals("")) {
                                    state = 25;
                                }
                                continue;
                            case 25:
                                state = 26;
                                continue;
                            case 26:
                                state = 31;
                                catchState = 30;
                                state = 28;
                                continue;
                            case 28:
                                state = 31;
                                catchState = 30;
                                _l = new LabelWrapper();
                                _i = (int) BA.ObjectToNumber((_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                        (TextView) _v.getObject())).getTag());
                                // Same relabeling as state 12, but from _basekeylabels, with
                                // catchState 30 covering failures.
                                _l.setText(BA.ObjectToCharSequence(inputalfabeticofrm._basekeylabels.substring(_i, _i + 1)));
                                continue;
                            case 30:
                                state = 31;
                                catchState = 0;
                                continue;
                            case 31:
                                state = 32;
                                catchState = 0;
                                continue;
                            case 32:
                                state = 38;
                                continue;
                            case 33:
                                state = 34;
                                continue;
                            case 34:
                                state = -1;
                                // The new state is stored only after every view is relabeled.
                                // Sleep(0) then yields to the message queue, and the runtime's
                                // later call to resume lands in 39 and ends.
                                inputalfabeticofrm._keyboardshiftstate = _stato;
                                Common.Sleep(inputalfabeticofrm.mostCurrent.activityBA, this, 0);
                                state = 39;
                                return;
                            case 35:
                                state = 17;
                                // When the list is exhausted, control goes to 17 and on to the
                                // exit at 34.
                                if (index3 < groupLen3) {
                                    state = 6;
                                    _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                            (View) group3.Get(index3));
                                }
                                continue;
                            case 36:
                                state = 35;
                                index3++;
                                continue;
                            case 37:
                                state = 33;
                                if (index15 < groupLen15) {
                                    state = 22;
                                    _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                            (View) group15.Get(index15));
                                }
                                continue;
                            case 38:
                                state = 37;
                                index15++;
                                continue;
                            case 39:
                                state = -1;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // An exception outside an armed step propagates to the caller. Otherwise it is
                    // recorded with setLastException and execution continues at catchState.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    inputalfabeticofrm.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Posted by onResume. It raises activity_resume only if the instance it was created for is
     * still the current one when it runs; the weak reference lets that instance be collected in
     * the meantime.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            inputalfabeticofrm mostCurrent = inputalfabeticofrm.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                inputalfabeticofrm.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (inputalfabeticofrm) Resume **");
                // Re-checked after unpausing and logging, so an instance replaced in between gets
                // no resume event.
                if (mostCurrent != inputalfabeticofrm.mostCurrent) {
                    return;
                }
                inputalfabeticofrm.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Runs activity_keypress for a key code, either immediately through runDirectly or later from
     * the handler through run, which is used for back. A result of false lets back finish the
     * activity and lets other keys fall through to the framework. True or null means the key was
     * handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean b = (Boolean) inputalfabeticofrm.processBA.raiseEvent2(inputalfabeticofrm.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (b != null && !b) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    inputalfabeticofrm.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Raises the item's event name plus _click with the item title as sender, and always reports
     * the click as consumed.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            inputalfabeticofrm.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has been measured, then runs afterFirstLayout once
     * for the current instance.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops if a layout has already been processed or no instance is current; a paused
            // instance cleared from mostCurrent therefore ends the poll.
            if (inputalfabeticofrm.afterFirstLayout) {
                return;
            }
            if (inputalfabeticofrm.mostCurrent == null) {
                return;
            }
            // Width 0 means the layout has not been measured yet, so the poll is rescheduled.
            if (inputalfabeticofrm.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the measured height and width into the layout params before the flag is set and
            // the views are built.
            inputalfabeticofrm.mostCurrent.layout.getLayoutParams().height = inputalfabeticofrm.mostCurrent.layout.getHeight();
            inputalfabeticofrm.mostCurrent.layout.getLayoutParams().width = inputalfabeticofrm.mostCurrent.layout.getWidth();
            inputalfabeticofrm.afterFirstLayout = true;
            inputalfabeticofrm.mostCurrent.afterFirstLayout();
        }
    }
}
