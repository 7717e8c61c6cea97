// Stands in for the anywheresoftware.b4a runtime: a small working replacement written for this app.
package anywheresoftware.b4a;

/** An activity module that takes menu items. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
