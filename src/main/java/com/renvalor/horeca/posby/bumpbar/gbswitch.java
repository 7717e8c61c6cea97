/*
 * A two-part on/off switch: a text label beside an image view that shows an "on" or "off" picture
 * from the app's assets. _initialize must run first, because its class_globals step creates the
 * two views and stores the owner module and event prefix. _addtopanel then lays both views out on
 * a panel. A tap flips the shared _checked flag, redraws the image and calls the owner's
 * "<prefix>_CheckedChanged" sub with the new value, if that sub exists.
 */
package com.renvalor.horeca.posby.bumpbar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class gbswitch extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA runtime object is built once per instance, and the sub table once per class in the
     * static htSubs. Every call still reruns class_globals, which resets all fields and recreates
     * both views.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.renvalor.horeca.posby.bumpbar.gbswitch");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.renvalor.horeca.posby.bumpbar.gbswitch.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventprefix = "";
public Object _eventsmodule = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _switch = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
public boolean _checked = false;
public int _posleft = 0;
public int _postop = 0;
public int _posw = 0;
public int _posh = 0;
public com.renvalor.horeca.posby.bumpbar.main _main = null;
public com.renvalor.horeca.posby.bumpbar.airbump _airbump = null;
public com.renvalor.horeca.posby.bumpbar.inputalfabeticofrm _inputalfabeticofrm = null;
public com.renvalor.horeca.posby.bumpbar.myinputmod _myinputmod = null;
public com.renvalor.horeca.posby.bumpbar.setupfrm _setupfrm = null;
public com.renvalor.horeca.posby.bumpbar.style _style = null;
public com.renvalor.horeca.posby.bumpbar.vb _vb = null;
public com.renvalor.horeca.posby.bumpbar.httputils2service _httputils2service = null;
/**
 * Both views get the event name "Immagine", so their events go to the same Immagine_ subs, such as
 * _immagine_click.
 */
public String  _addtopanel(anywheresoftware.b4a.objects.PanelWrapper _sourcepanel,int _posl,int _post,int _posw,int _posh,String _labeltext,int _color,int _textcolor,int _fontsize) throws Exception{
_posleft = _posl;
_postop = _post;
this._posw = _posw;
this._posh = _posh;
_lbl.Initialize(ba,"Immagine");
_lbl.setTextSize((float) (_fontsize));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl.setText(BA.ObjectToCharSequence(_labeltext));
_lbl.setColor(_color);
_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setTextColor(_textcolor);
// The label width leaves room for the switch. For example, with posw 400 and posh 40 the width is
// 400 - 80*0.845 = 332.4, cast to 332.
_sourcepanel.AddView((android.view.View)(_lbl.getObject()),_posleft,_postop,(int) (_posw-(2*_posh)*0.845),_posh);
_switch.Initialize(ba,"Immagine");
_switch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The switch is 2.5 times the height wide and ends at the right edge. With the same numbers it
// starts at posleft + 300 and is 100 wide, so it covers the label's last 32 pixels.
_sourcepanel.AddView((android.view.View)(_switch.getObject()),(int) (_posleft+_posw-_posh*2.5),_postop,(int) (_posh*2.5),_posh);
_updateimage();
return "";
}
public String  _class_globals() throws Exception{
_eventprefix = "";
_eventsmodule = new Object();
_switch = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_checked = false;
_posleft = 0;
_postop = 0;
_posw = 0;
_posh = 0;
return "";
}
public boolean  _getchecked() throws Exception{
return _checked;
}
public boolean  _getlabelvisible() throws Exception{
return _lbl.getVisible();
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
return "";
}
public String  _immagine_click() throws Exception{
// The image is updated before the listener runs, so the callback sees the new picture and gets the
// new _checked value as its only argument.
_checked = anywheresoftware.b4a.keywords.Common.Not(_checked);
_updateimage();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventsmodule,_eventprefix+"_CheckedChanged")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventsmodule,_eventprefix+"_CheckedChanged",(Object)(_checked));};
return "";
}
/**
 * The event target is stored after innerInitialize, because its class_globals step blanks
 * _eventprefix and _eventsmodule.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventsmodule1,String _eventprefix1) throws Exception{
innerInitialize(_ba);
_eventprefix = _eventprefix1;
_eventsmodule = _eventsmodule1;
return "";
}
/**
 * Setting the value from code redraws the image but raises no CheckedChanged; only a click does.
 */
public String  _setchecked(boolean _val_) throws Exception{
_checked = _val_;
_updateimage();
return "";
}
public String  _setcontrolsvisible(boolean _b) throws Exception{
_switch.setVisible(_b);
_lbl.setVisible(_b);
return "";
}
/**
 * The bitmap is loaded again from the assets on every call rather than cached.
 */
public String  _updateimage() throws Exception{
if (_checked) { 
_switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"switchon.png").getObject()));
 }else {
_switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"switchoff.png").getObject()));
 };
return "";
}
// Subs are not dispatched here; the runtime falls back to its own lookup.
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded for the runtime before reporting that no sub was found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
