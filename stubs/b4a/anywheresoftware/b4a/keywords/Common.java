// Stands in for the anywheresoftware.b4a runtime: a small working replacement written for this app.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** The keywords of the language: constants, conversions, files, subs calling subs, waiting. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /** The display density, updated by every BA that is given a Context. */
    public static float Density = 1f;
    public static final File File = new File();
    public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
    private static final Pattern NUMBER = Pattern.compile("\\s*[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?\\s*");

    public static class Colors {
        public static final int Black = 0xFF000000;
        public static final int White = 0xFFFFFFFF;
        public static final int DarkGray = 0xFF444444;
        public static final int Yellow = 0xFFFFFF00;
        public static final int Transparent = 0;

        /** An opaque colour from components 0 to 255. */
        public static int RGB(int r, int g, int b) {
            return 0xFF000000 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
        }
    }

    public static class Gravity {
        public static final int LEFT = android.view.Gravity.LEFT;
        public static final int CENTER = android.view.Gravity.CENTER;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static class Typeface {
        public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
        private static android.graphics.Typeface materialIcons;
        private static Context materialIconsContext;

        /** The Material Icons font from the app's assets. */
        public static android.graphics.Typeface getMATERIALICONS() {
            if (materialIcons == null || materialIconsContext != BA.applicationContext) {
                materialIcons = android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(),
                        "MaterialIcons-Regular.ttf");
                materialIconsContext = BA.applicationContext;
            }
            return materialIcons;
        }
    }

    public static class Bit {
        public static int ParseInt(String value, int radix) {
            return Integer.parseInt(value, radix);
        }
    }

    public static int Asc(char c) {
        return c;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean IsNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        int width = ba.layout != null ? ba.layout.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
        return (int) (width * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        int height = ba.layout != null ? ba.layout.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
        return (int) (height * percent / 100);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static ExceptionWrapper LastException(BA ba) {
        return AbsObjectWrapper.ConvertToWrapper(new ExceptionWrapper(), ba.getLastException());
    }

    public static void LogImpl(String id, String text, int color) {
        Log.i("B4A", text);
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format argument is ignored in this stub, so every smart-string value prints as plain
        // ObjectToString text, whereas B4A applies a given format, such as a number format, to the
        // value.
        return BA.ObjectToString(value);
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
            return AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), BitmapFactory.decodeStream(in));
        }
    }

    /** Starts an activity module (its class) or an intent; from a non-activity context in a new task. */
    public static void StartActivity(BA ba, Object target) {
        Intent intent;
        if (target instanceof Class) {
            intent = new Intent(ba.context, (Class<?>) target);
        } else if (target instanceof IntentWrapper) {
            intent = ((IntentWrapper) target).getObject();
        } else {
            intent = (Intent) target;
        }
        if (!(ba.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ba.context.startActivity(intent);
    }

    // ---- calling subs of other modules: a module's class (static subs) or a class module instance

    private static Method findSub(Object target, String sub) {
        String name = "_" + sub.toLowerCase(BA.cul);
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) == isClass) {
                m.setAccessible(true);
                return m;
            }
        }
        return null;
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        return target != null && findSub(target, sub) != null;
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
        Method m = target == null ? null : findSub(target, sub);
        if (m == null) {
            return null;
        }
        try {
            return m.invoke(target instanceof Class ? null : target, arg);
        } catch (InvocationTargetException e) {
            throw BA.toRuntime(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls the sub later on the main thread; a service module that is not running is started first. */
    public static void CallSubDelayed2(final BA ba, final Object target, final String sub, final Object arg) {
        if (target instanceof Class && Service.class.isAssignableFrom((Class<?>) target)
                && !isServiceRunning((Class<?>) target)) {
            Context ctx = ba.context;
            ctx.startService(new Intent(ctx, (Class<?>) target));
            BA.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isServiceRunning((Class<?>) target)) {
                        CallSubNew2(ba, target, sub, arg);
                    } else {
                        BA.handler.postDelayed(this, 5);
                    }
                }
            }, 5);
            return;
        }
        // An activity module target gets the call on the next loop whatever its state, unlike B4A,
        // which holds a call to a paused activity until it resumes.
        BA.handler.post(() -> CallSubNew2(ba, target, sub, arg));
    }

    private static boolean isServiceRunning(Class<?> cls) {
        try {
            Field f = cls.getDeclaredField("processBA");
            f.setAccessible(true);
            BA pba = (BA) f.get(null);
            return pba != null && pba.service != null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- resumable subs

    private static void post(final BA.ResumableSub rsub, final BA ba, final Object[] result, long delay) {
        BA.handler.postDelayed(() -> {
            try {
                rsub.resume(ba, result);
            } catch (Exception e) {
                throw BA.toRuntime(e);
            }
        }, delay);
    }

    public static void Sleep(BA ba, BA.ResumableSub rsub, int ms) {
        // at least 1 ms: a Sleep(0) loop must not run forever inside one idle of a paused looper
        post(rsub, ba, null, Math.max(ms, 1));
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
        rsub.completed = true;
        rsub.returnValue = value;
        if (rsub.waiter != null) {
            post(rsub.waiter, rsub.waiterBA, new Object[]{value}, 0);
            rsub.waiter = null;
        }
    }

    /** Wait For (a resumable sub) Complete: resumes waiter with the awaited sub's return value. */
    public static void WaitFor(String eventName, BA ba, BA.ResumableSub waiter, Object senderFilter) {
        // Only a resumable sub's Complete is served in this stub: eventName is not read and
        // senderFilter must be a ResumableSubWrapper, whereas B4A's Wait For can wait on any event
        // by name.
        BA.ResumableSub awaited = ((ResumableSubWrapper) senderFilter).getObject();
        if (awaited.completed) {
            post(waiter, ba, new Object[]{awaited.returnValue}, 0);
        } else {
            awaited.waiter = waiter;
            awaited.waiterBA = ba;
        }
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
        public String getMessage() {
            Exception e = getObject();
            if (e == null) {
                return "";
            }
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }

        @Override
        public String toString() {
            return IsInitialized() ? getObject().toString() : "(Exception) Not initialized";
        }
    }
}
