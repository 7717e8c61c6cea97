// Stands in for the anywheresoftware.b4a runtime: a small working replacement written for this app.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** The Service object of a service module. */
public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing to prepare: this runtime never puts a service in the foreground by itself. */
    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    /** The app has no starter service, so activities and services go on at once. */
    public static class StarterHelper {
        private static Runnable waitForLayout;

        public static boolean startFromActivity(Activity activity, BA processBA, Runnable onStarted, boolean b) {
            return true;
        }

        public static boolean startFromServiceCreate(BA processBA, boolean b) {
            return true;
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable runnable) {
            waitForLayout = runnable;
            BA.handler.post(runnable);
        }

        public static void removeWaitForLayout() {
            if (waitForLayout != null) {
                BA.handler.removeCallbacks(waitForLayout);
                waitForLayout = null;
            }
        }

        /**
         * foreground and baClass are ignored; the service is always started with startService,
         * unlike B4A, which can start it as a foreground service.
         */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground,
                Class<?> baClass) {
            context.startService(intent);
        }

        /** The intent that started the service; a receiver's original intent when it passed one on. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent", Intent.class);
            return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), inner != null ? inner : intent);
        }
    }
}
