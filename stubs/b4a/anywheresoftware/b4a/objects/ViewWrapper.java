// Stands in for the anywheresoftware.b4a runtime: a small working replacement written for this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** The members common to all views. Initialize(ba, "Name") raises name_click and name_longclick. */
public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Views initialised since the activity last reset it. */
    public static int lastId;

    protected abstract T createView(Context context);

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName);
    }

    protected void innerInitialize(final BA ba, String eventName) {
        lastId++;
        final String name = eventName.toLowerCase(BA.cul);
        View view = getObject();
        if (ba.subExists(name + "_click")) {
            view.setOnClickListener(v -> ba.raiseEventFromUI(v, name + "_click"));
        }
        if (ba.subExists(name + "_longclick")) {
            view.setOnLongClickListener(v -> {
                ba.raiseEventFromUI(v, name + "_longclick");
                return true;
            });
        }
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    /** A solid background colour. */
    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }
}
