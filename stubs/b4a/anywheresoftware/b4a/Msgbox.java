// Stands in for the anywheresoftware.b4a runtime: a small working replacement written for this app.
package anywheresoftware.b4a;

/** Message boxes. This app shows none, so a pause has nothing to close. */
public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean activityPausing) {
        isDismissing = true;
    }
}
