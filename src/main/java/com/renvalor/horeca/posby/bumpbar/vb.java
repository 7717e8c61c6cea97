package com.renvalor.horeca.posby.bumpbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class vb {
	private static vb mostCurrent = new vb();
    public static boolean initialized = false;
    
public static Object getObject() {
		// Always throws, so the module cannot be handed out as an object.
		throw new RuntimeException("Code module does not support this method.");}
public Common common = null;
public main mainModule = null;
public airbump airbumpModule = null;
public inputalfabeticofrm inputAlfabeticoForm = null;
public myinputmod myInputModule = null;
public setupfrm setupForm = null;
public style styleModule = null;
public httputils2service httpUtils2Service = null;
public static String  _left(BA _ba,String _inputstring,int _numchars) throws Exception{
// If numchars is at least the length, the whole string comes back, so "abc" with 5 gives "abc" and
// "abcdef" with 3 gives "abc".
if (_inputstring.length()>_numchars) {
return _inputstring.substring((int) (0),_numchars);
 }else {
return _inputstring;
 }
}
public static String  _mid(BA _ba,String _inputstring,int _leftoffset,int _numchars) throws Exception{
// Because _trim turns a null into "", a null or all-blank input returns "" here before any offset
// check.
if (_trim(_ba,_inputstring).equals("")) {
return "";
 };
if (_leftoffset>_inputstring.length()) {
return "";
 };
// leftoffset is 1-based; clamp numchars to the end of the string
if (((_leftoffset-1+_numchars)>_inputstring.length())) { 
// Example: "abcdef", offset 5, 10 chars: 4+10 exceeds 6, so numchars becomes 6-4=2 and the result
// is substring(4,6), "ef".
_numchars = (int) (_inputstring.length()-(_leftoffset-1));
 };
return _inputstring.substring((int) ((_leftoffset-1)),(int) ((_leftoffset-1)+_numchars));
}
public static String  _repeat(BA _ba,String _stringtorepeat,int _numerooftimes) throws Exception{
String _resultstring = "";
int _i = 0;
_resultstring = "";
{
final int step4 = 1;
final int limit4 = _numerooftimes;
_i = (int) (1) ;
// Counts from 1 to the limit, so a count of zero or below returns "".
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_resultstring = _resultstring+_stringtorepeat;
 }
};
return _resultstring;
}
public static String  _right(BA _ba,String _inputstring,int _numchars) throws Exception{
int _offset = 0;
_offset = 0;
// Example: "abcdef" with 2 gives offset 4 and "ef". If numchars exceeds the length, the offset is
// negative and the whole string is returned.
_offset = (int) (_inputstring.length()-_numchars);
if (_offset>=0) { 
return _inputstring.substring(_offset);
 };
return _inputstring;
}
public static String  _trim(BA _ba,String _a) throws Exception{
 try {
// A null input fails here, and the catch records the error and returns "".
return _a.trim();
 } 
       catch (Exception e1) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e1);
return "";
 }
}
public static String  _trimsafe(BA _ba,String _a) throws Exception{
 try {
// Same behaviour as _trim: null yields "" and the error is recorded.
return _a.trim();
 } 
       catch (Exception e1) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e1);
return "";
 }
}
// Replaces \\u escape sequences with the characters whose hex codes follow them
public static String  _unescapeunicode(BA _ba,String _encoded) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _postdecode = null;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_postdecode = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_postdecode.Initialize();
_i = 0;
_j = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_encoded.length()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
char _c = _encoded.charAt(_i);
// Only a backslash followed by a 'u' starts an escape, and a trailing backslash is copied as is.
if (_c==BA.ObjectToChar("\\") && _i<_encoded.length()-1 && _encoded.charAt((int) (_i+1))==BA.ObjectToChar("u")) { 
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// Moves past the backslash and the 'u' to the first hex digit.
_i = (int) (_i+2);
{
final int step10 = 1;
// A unicode escape has at most four hex digits; what follows them is plain text.
final int limit10 = (int) (Math.min(_i+3,_encoded.length()-1));
_j = _i ;
for (;(step10 > 0 && _j <= limit10) || (step10 < 0 && _j >= limit10) ;_j = ((int)(0 + _j + step10))  ) {
int _k = anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(BA.ObjectToString(_encoded.charAt(_j)).toLowerCase()));
// Accepts 0-9 and a-f after lowercasing, so upper-case hex digits are decoded too.
if ((_k>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0")) && _k<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("9"))) || (_k>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("a")) && _k<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("f")))) { 
_sb.Append(BA.ObjectToString(_encoded.charAt(_j)));
_i = _j;
 }else {
// The first non-hex character is not consumed: the outer increment resumes exactly on it.
_i = (int) (_j-1);
break;
 };
 }
};
// The collected digits are read as a base-16 code point and appended as one character.
_postdecode.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_sb.ToString(),(int) (16)))));
 }else {
_postdecode.Append(BA.ObjectToString(_c));
 };
 }
};
return _postdecode.ToString();
}
public static String  _process_globals() throws Exception{
// Resets the flag when the module's globals are set up.
initialized = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static boolean  _isvalidipaddress(BA _ba,String _ipaddress) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
int _i = 0;
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The anchors allow only four dot-separated digit groups, so "1.2.3" or "a.b.c.d" fails here.
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$",_ipaddress);
if (_matcher1.Find()==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
{
final int step2 = 1;
final int limit2 = (int) (4);
_i = (int) (1) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if ((Double.parseDouble(_matcher1.Group(_i))>255) || (Double.parseDouble(_matcher1.Group(_i))<0)) { 
return anywheresoftware.b4a.keywords.Common.False;};
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
public static double  _parsedecimal(BA _ba,String _numeroconpuntini) throws Exception{
String _numeroconvirgola = "";
try {
// accept a comma as decimal separator
_numeroconvirgola = _numeroconpuntini.replace(",",".");
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_numeroconvirgola))) { 
// Non-numeric text gives 0, so a return of 0 cannot tell invalid input from a real zero.
return (double) (0);};
return (double)(Double.parseDouble(_numeroconvirgola));
 } 
       catch (Exception e7) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e7);
return (double) (0);
 }
}
public static int  _toint(BA _ba,double _numerodecimal) throws Exception{
// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
return (int) (_numerodecimal);
}
}
