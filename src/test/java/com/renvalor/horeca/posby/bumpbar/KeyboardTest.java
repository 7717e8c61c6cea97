/*
 * Drives the text keyboard activity that myinputmod opens, and the key flash in airbump. Each
 * keyboard case starts an input through Caller and creates the activity the app asked for. It then
 * finds keys by text, tag or colour, taps them, and checks the text buffer and the value handed
 * back to the caller. The last case checks the colour swap of _premitasto against simulated looper
 * time.
 */
package com.renvalor.horeca.posby.bumpbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

public class KeyboardTest extends Host {

    /** A caller that waits for the keyboard, as setupfrm does. */
    static class Caller extends BA.ResumableSub {
        final Common.ResumableSubWrapper input;
        boolean done;
        Object value;

        Caller(Common.ResumableSubWrapper input) {
            this.input = input;
        }

        @Override
        public void resume(BA ba, Object[] result) {
            if (state == 0) {
                state = 1;
                Common.WaitFor("complete", ba, this, input);
            } else {
                done = true;
                value = result[0];
            }
        }
    }

    private Caller ask(String def, int max) throws Exception {
        BA ba = processBA();
        // The default text fills the buffer, max limits the returned text, and "undo" is what exit
        // returns, as the second case checks.
        Caller caller = new Caller(myinputmod._myinputalfabetico(ba, "Title", "Message", def, max, "undo", false));
        caller.resume(ba, null);
        idle(50);
        return caller;
    }

    private void click(View v) {
        v.performClick();
        idle(50);
    }

    private TextView backspace(Activity f) {
        // The backspace key is found as the first label drawn in style's shadow colour.
        return label(f, t -> t.getCurrentTextColor() == style._colorshadow);
    }

    @Test
    public void confirmReturnsTheTextCutToTheMaximum() throws Exception {
        Caller caller = ask("abcdef", 4);
        Activity form = startAsked();
        text(form, "Title");
        text(form, "Message");
        TextView buffer = text(form, "abcdef");
        // A second request while the first keyboard is open completes at once with null.
        Caller second = ask("x", 4);
        assertTrue(second.done);
        assertNull(second.value);

        click(backspace(form));
        assertEquals("abcde", buffer.getText().toString());
        // Confirming hands back the buffer cut to the maximum: abcde with max 4 gives abcd.
        click(text(form, chr(0xE5CA)));
        assertTrue(caller.done);
        assertEquals("abcd", caller.value);
        assertTrue(myinputmod._inputavailable);
        assertTrue(form.isFinishing());
    }

    @Test
    public void longBackspaceSpaceShiftAndExit() throws Exception {
        Caller caller = ask("ab", 3);
        Activity form = startAsked();
        TextView buffer = text(form, "ab");
        // A long press clears the whole buffer.
        backspace(form).performLongClick();
        idle(50);
        assertEquals("", buffer.getText().toString());
        // The space key is the label with no tag, empty text and no shadow colour that is not the
        // buffer.
        TextView space = label(form, t -> t.getTag() == null && t.getText().length() == 0 && t != buffer
                && t.getCurrentTextColor() != style._colorshadow);
        // Four taps give three spaces, because the maximum of 3 stops the fourth.
        for (int i = 0; i < 4; i++) {
            click(space);
        }
        assertEquals("   ", buffer.getText().toString());

        // Tapping shift switches its glyph, and a second tap switches it back.
        TextView shift = text(form, chr(0xE2C4));
        click(shift);
        assertEquals(chr(0xE2C6), shift.getText().toString());
        click(shift);
        assertEquals(chr(0xE2C4), shift.getText().toString());

        // Exit returns the "undo" value passed to _myinputalfabetico, not the typed spaces.
        click(text(form, chr(0xE879)));
        assertEquals("undo", caller.value);
        assertTrue(form.isFinishing());
    }

    @Test
    public void premiTastoSwapsTheColoursFor30ms() throws Exception {
        BA ba = processBA();
        LabelWrapper key = new LabelWrapper();
        key.Initialize(ba, "Key");
        // The background and text colours swap at once and stay swapped at 25 ms of looper time;
        // by 35 ms both are back.
        airbump._premitasto(ba, key, 0xff112233, 0xffffffff);
        assertEquals(0xffffffff, ((ColorDrawable) key.getObject().getBackground()).getColor());
        assertEquals(0xff112233, key.getObject().getCurrentTextColor());
        idle(25);
        assertEquals(0xff112233, key.getObject().getCurrentTextColor());
        idle(10);
        assertEquals(0xff112233, ((ColorDrawable) key.getObject().getBackground()).getColor());
        assertEquals(0xffffffff, key.getObject().getCurrentTextColor());
    }
}
