/*
 * Holds the app's shared colors as static ints for other modules to read. _process_globals fills
 * all thirteen with a starting palette. _applylightpalette overwrites all thirteen with another
 * set, so the values in force depend on whether it ran after process globals.
 */
package com.renvalor.horeca.posby.bumpbar;

public class style {
private static style mostCurrent = new style();

/**
 * Each value is a packed color int as returned by Colors.RGB, fully opaque.
 */
public static int _colorpanel = 0;
public static int _colortext = 0;
public static int _colorhighlight = 0;
public static int _colorsurface = 0;
public static int _colortextalt = 0;
public static int _colordisabled = 0;
public static int _coloraccent = 0;
public static int _colorborder = 0;
public static int _colorselected = 0;
public static int _colorwarning = 0;
public static int _colorshadow = 0;
public static int _colorsuccess = 0;
public static int _coloralert = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.renvalor.horeca.posby.bumpbar.main _main = null;
public com.renvalor.horeca.posby.bumpbar.airbump _airbump = null;
public com.renvalor.horeca.posby.bumpbar.inputalfabeticofrm _inputalfabeticofrm = null;
public com.renvalor.horeca.posby.bumpbar.myinputmod _myinputmod = null;
public com.renvalor.horeca.posby.bumpbar.setupfrm _setupfrm = null;
public com.renvalor.horeca.posby.bumpbar.vb _vb = null;
public com.renvalor.horeca.posby.bumpbar.httputils2service _httputils2service = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Starting palette; both text colors are white here.
 */
public static String  _process_globals() throws Exception{
_colorpanel = anywheresoftware.b4a.keywords.Common.Colors.RGB(55,85,88);
_colortext = anywheresoftware.b4a.keywords.Common.Colors.White;
_colorhighlight = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
_colorsurface = anywheresoftware.b4a.keywords.Common.Colors.RGB(61,107,111);
_colortextalt = anywheresoftware.b4a.keywords.Common.Colors.White;
_colordisabled = anywheresoftware.b4a.keywords.Common.Colors.RGB(66,66,66);
_coloraccent = anywheresoftware.b4a.keywords.Common.Colors.RGB(88,210,226);
_colorborder = anywheresoftware.b4a.keywords.Common.Colors.RGB(88,88,88);
_colorselected = anywheresoftware.b4a.keywords.Common.Colors.RGB(94,250,255);
_colorwarning = anywheresoftware.b4a.keywords.Common.Colors.RGB(59,42,9);
_colorshadow = anywheresoftware.b4a.keywords.Common.Colors.RGB(227,2,98);
_colorsuccess = anywheresoftware.b4a.keywords.Common.Colors.RGB(0,192,0);
_coloralert = anywheresoftware.b4a.keywords.Common.Colors.RGB(239,0,102);
return "";
}
/**
 * Replaces every color: panel and surface get high components (0xf3 is 243), both text colors
 * become black, accent and selected share one value, and warning and alert share another.
 */
public static String  _applylightpalette(anywheresoftware.b4a.BA _ba) throws Exception{
_colorpanel = anywheresoftware.b4a.keywords.Common.Colors.RGB(0xf3,0xfc,0xfd);
_colortext = anywheresoftware.b4a.keywords.Common.Colors.Black;
_colorhighlight = anywheresoftware.b4a.keywords.Common.Colors.RGB(0x80,0,0);
_colorsurface = anywheresoftware.b4a.keywords.Common.Colors.RGB(0xcd,0xf2,0xf6);
_colortextalt = anywheresoftware.b4a.keywords.Common.Colors.Black;
_colordisabled = anywheresoftware.b4a.keywords.Common.Colors.RGB(0xea,0xee,0xef);
_coloraccent = anywheresoftware.b4a.keywords.Common.Colors.RGB(0x20,0x4a,0x4e);
_colorborder = anywheresoftware.b4a.keywords.Common.Colors.RGB(0xc8,0xf7,0xf2);
_colorselected = anywheresoftware.b4a.keywords.Common.Colors.RGB(0x20,0x4a,0x4e);
_colorwarning = anywheresoftware.b4a.keywords.Common.Colors.RGB(0xdc,0,0x5a);
_colorshadow = anywheresoftware.b4a.keywords.Common.Colors.Black;
_colorsuccess = anywheresoftware.b4a.keywords.Common.Colors.RGB(0,0x80,0);
_coloralert = anywheresoftware.b4a.keywords.Common.Colors.RGB(0xdc,0,0x5a);
return "";
}
}
