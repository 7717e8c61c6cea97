// Stands in for the anywheresoftware.b4a runtime: a small working replacement written for this app.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;

/** The context of a module: a process, an activity or a class instance, and the events it raises. */
public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

    public final Context context;
    public final BALayout layout;
    /** The process BA; null when this BA is the process BA itself. */
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final Activity activity;
    public final String className;
    public Service service;
    public HashMap<String, Method> htSubs;
    private final Object instance;

    /** A process BA (layout and processBA null) or an activity BA (its processBA given). */
    public BA(Context context, BALayout layout, BA processBA, String pkg, String className) {
        this.context = context;
        this.layout = layout;
        this.processBA = processBA;
        this.className = className;
        this.instance = null;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        setContext(context);
    }

    /** The BA of a class module instance: its events call the instance's methods. */
    public BA(BA parent, Object instance, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.layout = parent.layout;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.activity = parent.activity;
        this.className = className;
        this.instance = instance;
        this.htSubs = htSubs;
        if (context != null) {
            setContext(context);
        }
    }

    private static void setContext(Context context) {
        applicationContext = context.getApplicationContext();
        Common.Density = context.getResources().getDisplayMetrics().density;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            String name = m.getName();
            if (name.length() > 1 && name.startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(name.substring(1).toLowerCase(cul), m);
            }
        }
    }

    private HashMap<String, Method> subs() {
        if (htSubs == null && processBA != null && instance == null) {
            return processBA.htSubs;
        }
        return htSubs;
    }

    public boolean subExists(String event) {
        HashMap<String, Method> subs = subs();
        return subs != null && subs.containsKey(event.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Runs the sub at once here, unlike B4A, which posts it to the handler to run later.
     */
    public Object raiseEventFromUI(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub of this event; a missing sub is no error and gives null. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        // throwErrorIfMissing and allowDuringPause are ignored here, unlike B4A, which throws for
        // a missing sub when asked to and skips events while the activity is paused.
        String key = event.toLowerCase(cul);
        Object previous = senderHolder.get();
        try {
            if (instance instanceof SubDelegator) {
                senderHolder.set(sender);
                Object r = ((SubDelegator) instance).callSub(key, sender, params);
                if (r != SubDelegator.SubNotFound) {
                    return r;
                }
            }
            HashMap<String, Method> subs = subs();
            Method m = subs == null ? null : subs.get(key);
            if (m == null) {
                return null;
            }
            senderHolder.set(sender);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : instance,
                    params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw toRuntime(e.getCause());
        } catch (Exception e) {
            throw toRuntime(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissing, params));
    }

    public static RuntimeException toRuntime(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /** There are no hooks in this runtime. */
    public boolean runHook(String name, Object target, Object[] args) {
        return false;
    }

    /** There is no debugger shell in this runtime. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    // ---- converters used by the generated code

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) {
            return NumberToString(((Number) o).doubleValue());
        }
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Character) {
            return (Character) o;
        }
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character) {
            return (Character) o;
        }
        return String.valueOf(o).charAt(0);
    }

    public static String NumberToString(int n) {
        return Integer.toString(n);
    }

    /** Whole numbers without ".0"; others with up to 15 significant digits and no exponent. */
    public static String NumberToString(double n) {
        if (Double.isNaN(n) || Double.isInfinite(n)) {
            return Double.toString(n);
        }
        if (n == Math.rint(n) && Math.abs(n) < 1e15) {
            return Long.toString((long) n);
        }
        return new BigDecimal(n).round(new MathContext(15)).stripTrailingZeros().toPlainString();
    }

    /** The index of the first value equal to test (numbers compared by value), or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue()) {
                    return i;
                }
            } else if (test == null ? v == null : test.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    /** A type's public fields as [name=value, ...]. */
    public static String TypeToString(Object o, boolean classModule) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    /** State shared by the process BA and every BA derived from it. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Exception lastException;
    }

    /** A sub that can wait (Sleep, Wait For): a state machine resumed by the runtime. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        public Object returnValue;
        public ResumableSub waiter;
        public BA waiterBA;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** A class module that dispatches its own subs; SubNotFound hands the call back to reflection. */
    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A list that For Each walks by index. */
    public static class IterableList {
        private final List<Object> items;

        public IterableList(List<?> items) {
            this.items = new ArrayList<>(items);
        }

        public int getSize() {
            return items.size();
        }

        public Object Get(int index) {
            return items.get(index);
        }
    }
}
