/*
 * Hands a text prompt to the separate input form activity and lets the caller wait for its answer.
 * Static fields hold the request (title, message, default, length limit, undo string, voice flag)
 * and the result for the form to read. _inputavailable works as a single lock, true meaning no
 * prompt is open. _myinputalfabetico builds a resumable sub and runs it at once. The sub claims
 * the flag, fills the fields and starts the form, then sleeps in zero-length steps until the flag
 * is true again, and returns _tmpresult. _stripaccents is a separate string helper.
 */
package com.renvalor.horeca.posby.bumpbar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class myinputmod {
private static myinputmod mostCurrent = new myinputmod();
public static String _tmpresult = "";
public static double _tmpnum = 0;
/**
 * Starts true in _process_globals and is false only while a prompt is open.
 */
public static boolean _inputavailable = false;
public static boolean _tmpenablemorerows = false;
public static boolean _tmpenablemorerows2 = false;
public static boolean _tmpnumeric = false;
public static boolean _tmpvoice2 = false;
public static boolean _tmpcancelable = false;
public static String _tmptitle = "";
public static String _tmpmessage = "";
public static String _tmpdefault = "";
public static boolean _tmppassword = false;
public static boolean _tmpuppercase = false;
public static int _tmpdecimals = 0;
public static double _tmpdefaultnum = 0;
public static String _tmpundostring = "";
public static boolean _tmpnegative = false;
public static double _tmpminvalue = 0;
public static double _tmpmaxvalue = 0;
public static int _tmpmaxlength = 0;
public static boolean _tmpmultiline = false;
public static boolean _tmpvoice = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public airbump _airbump = null;
public inputalfabeticofrm _inputalfabeticofrm = null;
public setupfrm _setupfrm = null;
public style _style = null;
public vb _vb = null;
public httputils2service _httputils2service = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Most fields reset to empty, zero or false, but _inputavailable, _tmpenablemorerows,
 * _tmpenablemorerows2 and _tmpcancelable end up true.
 */
public static String  _process_globals() throws Exception{
_tmpresult = "";
_tmpnum = 0;
_inputavailable = false;
if (true) _inputavailable = anywheresoftware.b4a.keywords.Common.True;
_tmpenablemorerows = false;
if (true) _tmpenablemorerows = anywheresoftware.b4a.keywords.Common.True;
_tmpenablemorerows2 = false;
if (true) _tmpenablemorerows2 = anywheresoftware.b4a.keywords.Common.True;
_tmpnumeric = false;
_tmpvoice2 = false;
_tmpcancelable = false;
if (true) _tmpcancelable = anywheresoftware.b4a.keywords.Common.True;
_tmptitle = "";
_tmpmessage = "";
_tmpdefault = "";
_tmppassword = false;
_tmpuppercase = false;
_tmpdecimals = 0;
_tmpdefaultnum = 0;
_tmpundostring = "";
_tmpnegative = false;
_tmpminvalue = 0;
_tmpmaxvalue = 0;
_tmpmaxlength = 0;
_tmpmultiline = false;
_tmpvoice = false;
return "";
}
/**
 * The caller waits on the returned wrapper. It completes with the entered text, or with Null when
 * another prompt is already open.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _myinputalfabetico(anywheresoftware.b4a.BA _ba,String _titolo,String _messaggio,String _default,int _maxlength,String _undostring,boolean _voice) throws Exception{
ResumableSub_MyInputAlfabetico rsub = new ResumableSub_MyInputAlfabetico(null,_ba,_titolo,_messaggio,_default,_maxlength,_undostring,_voice);
// The first steps run synchronously, so the fields are set and the activity started before this
// method returns. The processBA of the passed BA is used when there is one.
rsub.resume(_ba.processBA != null?_ba.processBA:_ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MyInputAlfabetico extends BA.ResumableSub {
public ResumableSub_MyInputAlfabetico(com.renvalor.horeca.posby.bumpbar.myinputmod parent,anywheresoftware.b4a.BA _ba,String _titolo,String _messaggio,String _default,int _maxlength,String _undostring,boolean _voice) {
this.parent = parent;
this._ba = _ba;
this._titolo = _titolo;
this._messaggio = _messaggio;
this._default = _default;
this._maxlength = _maxlength;
this._undostring = _undostring;
this._voice = _voice;
}
com.renvalor.horeca.posby.bumpbar.myinputmod parent;
anywheresoftware.b4a.BA _ba;
String _titolo;
String _messaggio;
String _default;
int _maxlength;
String _undostring;
boolean _voice;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each resume continues from state; -1 ends the sub and 10 leads there.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
// Only one input form may be open at a time
this.state = 10;
// Example: a second call while a prompt is open goes to state 9 and returns Null at once, without
// touching the fields.
if (_inputavailable) { 
this.state = 3;
}else {
this.state = 9;
}
break;

case 3:
{
this.state = 4;
// The flag is cleared before the fields are written and the activity started, so a call arriving
// meanwhile gets Null.
_inputavailable = false;
// Clearing the result keeps an earlier answer from being returned.
_tmpresult = "";
_tmptitle = _titolo;
_tmpmessage = _messaggio;
_tmpdefault = _default;
_tmpmaxlength = _maxlength;
_tmpundostring = _undostring;
_tmpvoice = _voice;
Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA, inputalfabeticofrm.getObject());
break;
}

case 4:
// Waits, yielding each round, until the input form releases the input again
this.state = 7;
if (!_inputavailable) {
this.state = 6;
}
break;

case 6:
this.state = 4;
// Sleep(0) yields to the message loop. The sub resumes at state 11, which leads back to state 4
// for another check of the flag.
Common.Sleep(_ba,this,(int) (0));
this.state = 11;
return;

case 7:
this.state = 10;
// Returns whatever _tmpresult holds at the moment the flag turns true.
Common.ReturnFromResumableSub(this, _tmpresult);
return;

case 9:
this.state = 10;
Common.ReturnFromResumableSub(this, Common.Null);
return;

case 10:
this.state = -1;
break;

case 11:
this.state = 4;
break;

default:
break;
            }
        }
    }
}
public static String  _stripaccents(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
// Only lowercase à, ù, è, é, ì and ò are replaced; uppercase and other accented letters stay.
// Example: "però" becomes "pero".
if (true) return _s.replace("à","a").replace("ù","u").replace("è","e").replace("é","e").replace("ì","i").replace("ò","o");
return "";
}
}
