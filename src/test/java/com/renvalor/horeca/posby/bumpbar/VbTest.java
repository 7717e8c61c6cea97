/*
 * Checks vb helpers, called with a null BA, for clamping in Left, Right and Mid, Unicode escape
 * decoding, the IPv4 test, decimal parsing and int conversion, plus myinputmod's accent stripping.
 */
package com.renvalor.horeca.posby.bumpbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VbTest extends Host {

    @Test
    public void leftRightAndMidClampToTheString() throws Exception {
        assertEquals("ab", vb._left(null, "abc", 2));
        assertEquals("abc", vb._left(null, "abc", 9));
        assertEquals("bc", vb._right(null, "abc", 2));
        assertEquals("abc", vb._right(null, "abc", 9));
        // Mid's start is 1-based: from "abcd", start 2 with length 2 gives "bc", and a start past
        // the end gives "".
        assertEquals("bc", vb._mid(null, "abcd", 2, 2));
        assertEquals("cd", vb._mid(null, "abcd", 3, 9));
        assertEquals("", vb._mid(null, "abcd", 6, 1));
        assertEquals("", vb._repeat(null, "ab", 0));
    }

    @Test
    public void unescapeUnicodeTakesFourHexDigitsAtMost() throws Exception {
        assertEquals("caff\u00e8 ok", vb._unescapeunicode(null, "caff\\u00e8 ok"));
        assertEquals("\u00e8x", vb._unescapeunicode(null, "\\u00e8x"));
        assertEquals("\u00e8bad1", vb._unescapeunicode(null, "\\u00e8bad1"));
    }

    @Test
    public void ipAddressNeedsFourGroupsUpTo255() throws Exception {
        assertTrue(vb._isvalidipaddress(null, "192.168.1.20"));
        assertFalse(vb._isvalidipaddress(null, "192.168.1.256"));
        assertFalse(vb._isvalidipaddress(null, "192.168.1"));
    }

    @Test
    public void numbers() throws Exception {
        // A comma works as the decimal point, text that is not a number gives 0, and _toint
        // truncates toward zero.
        assertEquals(2.5, vb._parsedecimal(null, "2,5"), 0);
        assertEquals(0, vb._parsedecimal(null, "abc"), 0);
        assertEquals(-2, vb._toint(null, -2.9));
        assertEquals("perche", myinputmod._stripaccents(null, "perch\u00e9"));
    }
}
