// Stands in for the anywheresoftware.b4a runtime: a small working replacement written for this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

/** Any view, as For Each over GetAllViewsRecursive gives them. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
    @Override
    protected View createView(Context context) {
        return new View(context);
    }
}
