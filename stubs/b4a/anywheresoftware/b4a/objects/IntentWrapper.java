// Stands in for the anywheresoftware.b4a runtime: a small working replacement written for this app.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

/** An Intent, as a service's start event receives it. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
