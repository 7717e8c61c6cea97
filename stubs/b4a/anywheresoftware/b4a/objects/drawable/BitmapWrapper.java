// Stands in for the anywheresoftware.b4a runtime: a small working replacement written for this app.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

/** A Bitmap, as LoadBitmap gives it. */
public class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
}
