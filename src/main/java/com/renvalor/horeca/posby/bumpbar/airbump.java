/*
 * Holds the bump-bar key layout and app settings as static state, read from files in the internal
 * directory. _process_globals allocates the 65-slot key table, and it must run before
 * _parsekeyconfig, which resets every slot and then fills slots from a semicolon-separated config
 * string. When that string is empty, the config comes instead from the first line of Keys.AirBump,
 * read by _loadkeys, and only a non-empty string passed in is written back through _saveconfig.
 * _loadsettings reads server and vedicaption pairs from setting.dat, and _premitasto flashes a
 * label's colours for a key press as a resumable sub.
 */
package com.renvalor.horeca.posby.bumpbar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class airbump {
	private static airbump mostCurrent = new airbump();
public static String _startuptext = "";
public static String _footercmd = "";
public static int _maxheight = 0;
public static int _maxwidth = 0;
/**
 * Parsed keys are packed from slot 0 in the order they appear in the config, not by their Index,
 * and slots left over keep Index -1 as set by _parsekeyconfig.
 */
public static _bumpkeystru[] _keytable = null;
public static String _serveraddress = "";
public static int _vedicaption = 0;
public Common __c = null;
public main _main = null;
public inputalfabeticofrm _inputalfabeticofrm = null;
public myinputmod _myinputmod = null;
public setupfrm _setupfrm = null;
public style _style = null;
public vb _texthelper = null;
public httputils2service _httputils2service = null;

/**
 * A code module has no instance to hand out, so any caller asking for one gets an exception.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String _process_globals() throws Exception{
_startuptext = main._xorwithappkey(new byte[]{},(int) (874158));
_footercmd = "";
_maxheight = (int) (0);
_maxwidth = (int) (0);
_keytable = new _bumpkeystru[(int) (65)];
{
int d0 = _keytable.length;
for (int i0 = 0;i0 < d0;i0++) {
_keytable[i0] = new _bumpkeystru();
}
}
_serveraddress = "";
_vedicaption = (int) (0);
return "";
}
/**
 * Returns only the first line of Keys.AirBump, or an empty string when the file is absent, so a
 * stored config must fit on one line to be read back whole.
 */
public static String  _loadkeys(anywheresoftware.b4a.BA _ba) throws Exception{
String _sz = "";
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _rd = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Keys.AirBump")) { 
_rd = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_rd.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Keys.AirBump").getObject()));
_sz = _rd.ReadLine();
_rd.Close();
 };
return _sz;
}
public static String  _loadsettings(anywheresoftware.b4a.BA _ba) throws Exception{
String _line = "";
String[] _elems = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _rd = null;
// Set on every call, so a setting.dat with no vedicaption line, or no file at all, leaves 1 rather
// than the 0 from _process_globals.
_vedicaption = (int) (1);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting.dat")) { 
_rd = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_rd.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting.dat").getObject()));
_elems = new String[(int) (0)];
java.util.Arrays.fill(_elems,"");
while (_rd.Ready()) {
_line = mostCurrent._texthelper._trim(_ba,_rd.ReadLine());
if (_line.indexOf(";")!=-1) { 
// The whole line is lowercased before the split, so keys match in any case but the server value is
// stored lowercased as well, and fields after the second are ignored; for example "Server;Host;x"
// sets _serveraddress to "host".
_elems = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_line.toLowerCase());
if (_elems.length>1) { 
switch (BA.switchObjectToInt(_elems[(int) (0)],"server","vedicaption")) {
case 0: {
_serveraddress = _elems[(int) (1)];
 break; }
case 1: {
_vedicaption = (int) (mostCurrent._texthelper._parsedecimal(_ba,_elems[(int) (1)]));
 break; }
}
;
 };
 };
 }
;
_rd.Close();
 };
return "";
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _premitasto(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lblq,int _backcolor,int _forecolor) throws Exception{
ResumableSub_PremiTasto rsub = new ResumableSub_PremiTasto(null,_ba,_lblq,_backcolor,_forecolor);
// The first step runs at once, on the process BA when there is one, and the caller gets a wrapper
// it can wait on until case 1 returns True.
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_PremiTasto extends BA.ResumableSub {
public ResumableSub_PremiTasto(com.renvalor.horeca.posby.bumpbar.airbump parent,anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lblq,int _backcolor,int _forecolor) {
this.parent = parent;
this._ba = _ba;
this._lblq = _lblq;
this._backcolor = _backcolor;
this._forecolor = _forecolor;
}
com.renvalor.horeca.posby.bumpbar.airbump parent;
anywheresoftware.b4a.BA _ba;
anywheresoftware.b4a.objects.LabelWrapper _lblq;
int _backcolor;
int _forecolor;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
// swap the colours briefly to show the key press
this.state = -1;
_lblq.setColor(_forecolor);
_lblq.setTextColor(_backcolor);
// Sleep keeps this object and calls resume again about 30 ms later, which then enters case 1
// through the state set on the next line.
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (30));
this.state = 1;
return;
case 1:
// restore the original colours
this.state = -1;
_lblq.setColor(_backcolor);
_lblq.setTextColor(_forecolor);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
            }
        }
    }
}
public static String  _saveconfig(anywheresoftware.b4a.BA _ba,String _val) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _wd = null;
// The old file is deleted first; a failed delete is only logged, and the new file is still written
// with append set to False.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Keys.AirBump")) { 
try { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Keys.AirBump");
 } 
       catch (Exception e8) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
 };
_wd = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_wd.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Keys.AirBump",anywheresoftware.b4a.keywords.Common.False).getObject()));
_wd.WriteLine(_val);
_wd.Close();
return "";
}
public static String  _parsekeyconfig(anywheresoftware.b4a.BA _ba,String _szkeyconfig) throws Exception{
int _i = 0;
String _config = _szkeyconfig;
String[] _sz1 = null;
String[] _elems = null;
int _n = 0;
{
final int step5 = 1;
final int limit5 = (int) (64);
_i = (int) (0) ;
// All 65 slots, 0 through 64 inclusive, are reset, so no entry from an earlier parse survives a
// new one.
for (;_i <= limit5 ;_i = _i + step5 ) {
_keytable[_i].Index = (int) (-1);
_keytable[_i].Width = (int) (1);
_keytable[_i].Height = (int) (1);
_keytable[_i].Cmd = "";
_keytable[_i].xFont = (int) (0);
_keytable[_i].Caption = "";
_keytable[_i].Keyboard = (int) (0);
_keytable[_i].BackColor = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_keytable[_i].ForeColor = anywheresoftware.b4a.keywords.Common.Colors.White;
 }
};
// Default grid of 3 rows by 7 columns, kept unless a 999 entry with at least four fields replaces
// it.
_maxheight = (int) (3);
_maxwidth = (int) (7);
_footercmd = "";
// with no configuration given, fall back to the stored one
if ((_szkeyconfig).equals("")) { 
_config = _loadkeys(_ba);};
if ((_config).equals("") == anywheresoftware.b4a.keywords.Common.False) { 
_elems = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_config);
_n = (int) (0);
final String[] group22 = _elems;
final int groupLen22 = group22.length
;int index22 = 0;
;
for (; index22 < groupLen22;index22++){
String _sz = group22[index22];
if ((_sz).equals("") == anywheresoftware.b4a.keywords.Common.False) { 
_sz1 = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_sz);
// an entry starting with 999 holds the grid size and the footer command
switch (BA.switchObjectToInt(_sz1[(int) (0)],BA.NumberToString(999))) {
case 0: {
if (_sz1.length>=4) { 
_maxheight = (int) (mostCurrent._texthelper._parsedecimal(_ba,_sz1[(int) (1)]));
if (_maxheight<1) { 
_maxheight = (int) (1);};
_maxwidth = (int) (mostCurrent._texthelper._parsedecimal(_ba,_sz1[(int) (2)]));
if (_maxwidth<1) { 
_maxwidth = (int) (1);};
_footercmd = _sz1[(int) (3)];
 };
if (true) continue;
 break; }
}
;
// An entry needs nine fields and an index from 0 to 63; any other entry is dropped without
// advancing _n, while two entries with the same index each take their own slot.
if (_sz1.length>=9 && _n<_keytable.length && (double)(Double.parseDouble(_sz1[(int) (0)]))>-1 && (double)(Double.parseDouble(_sz1[(int) (0)]))<64) { 
_keytable[_n].Index = (int) (mostCurrent._texthelper._parsedecimal(_ba,_sz1[(int) (0)]));
_keytable[_n].Width = (int) (mostCurrent._texthelper._parsedecimal(_ba,_sz1[(int) (1)]));
if (_keytable[_n].Width<1) { 
_keytable[_n].Width = (int) (1);};
// The clamp uses the grid size in force at this point, so a 999 entry only affects keys after it;
// for example a width of 9 under the default width 7 becomes 1, not 7.
if (_keytable[_n].Width>_maxwidth) { 
_keytable[_n].Width = (int) (1);};
_keytable[_n].Height = (int) (mostCurrent._texthelper._parsedecimal(_ba,_sz1[(int) (2)]));
if (_keytable[_n].Height<1) { 
_keytable[_n].Height = (int) (1);};
if (_keytable[_n].Height>_maxheight) { 
_keytable[_n].Height = (int) (1);};
_keytable[_n].Cmd = _sz1[(int) (3)];
_keytable[_n].xFont = (int) (mostCurrent._texthelper._parsedecimal(_ba,_sz1[(int) (4)]));
_keytable[_n].Caption = _sz1[(int) (5)];
_keytable[_n].Keyboard = (int) (mostCurrent._texthelper._parsedecimal(_ba,_sz1[(int) (6)]));
_keytable[_n].BackColor = (long) (mostCurrent._texthelper._parsedecimal(_ba,_sz1[(int) (7)]));
_keytable[_n].ForeColor = (long) (mostCurrent._texthelper._parsedecimal(_ba,_sz1[(int) (8)]));
_n = (int) (_n+1);
 };
 };
 }
;
// only a configuration passed in is stored again
if ((_szkeyconfig).equals("") == false) { 
_saveconfig(_ba,_szkeyconfig);};
 };
return "";
}
/**
 * One parsed key: its grid Index, its span in Width and Height cells, the command, caption and
 * colours, plus the xFont and Keyboard values taken from the config fields.
 */
public static class _bumpkeystru {
public boolean IsInitialized;
public int Index;
public int Width;
public int Height;
public String Cmd;
public int xFont;
public String Caption;
public int Keyboard;
public long BackColor;
public long ForeColor;
/**
 * _process_globals does not call this, so its slots start with IsInitialized false and null
 * strings, and _parsekeyconfig then assigns every field except IsInitialized.
 */
public void Initialize() {
IsInitialized = true;
Index = 0;
Width = 0;
Height = 0;
Cmd = "";
xFont = 0;
Caption = "";
Keyboard = 0;
BackColor = 0L;
ForeColor = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
