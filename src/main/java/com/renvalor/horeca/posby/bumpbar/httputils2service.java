/*
 * Runs HTTP requests for job objects from a background service and routes each answer back to its
 * job. _submitjob numbers each job with a running counter, stores it in the _jobs map under that
 * number and hands its request to the shared OkHttp client with the number as task id. The client,
 * initialized with the event prefix "hc", reports back through _hc_responsesuccess or
 * _hc_responseerror. On success the body is streamed to a cache file and _response_streamfinish
 * follows. Every outcome ends in _completejob, which removes the job from the map and calls its
 * _complete. The Android Service methods set up the process-wide BA context and raise the
 * service_create, service_start and service_destroy events that run the matching static subs.
 */
package com.renvalor.horeca.posby.bumpbar;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

public class httputils2service  extends Service{

    /**
     * The live service instance, set in onCreate and cleared in onDestroy; _service_start reaches
     * the ServiceHelper through it, so that sub needs a live instance.
     */
    static httputils2service mostCurrent;
    /**
     * Created once per process by the null check in onCreate, so a recreated service reuses the
     * same context and loaded subs.
     */
    public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return httputils2service.class;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.renvalor.horeca.posby.bumpbar", "com.renvalor.horeca.posby.bumpbar.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // A reflection failure is rethrown unchecked, so creation stops rather than going
                // on without process globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.renvalor.horeca.posby.bumpbar.httputils2service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // service_create is raised here only when StarterHelper allows it; otherwise the queued
        // path in onStartCommand raises it before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older onStart entry point is forwarded with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
  @Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {	
        // If StarterHelper.onStartCommand returns false, the start is queued with
        // addWaitForLayout; that runnable raises service_create, then handles the start, then
        // removes the wait, so in this path create runs before start.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after it is killed unless new
		// start intents arrive.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up the loaded service_start sub. If it takes a parameter, the intent is wrapped by
     * StarterHelper and passed; otherwise the sub gets no arguments. With no such sub nothing is
     * raised.
     */
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (httputils2service) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
    @Override
    public void onDestroy() {
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so the
        // sub can still reach the instance; processBA itself is kept for the next creation.
        super.onDestroy();
        BA.LogInfo("** Service (httputils2service) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
        
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}
/**
 * Turns any broadcast into a start of this service. When an intent is received, it is carried
 * along as the extra b4a_internal_intent.
 */
public static class httputils2service_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (httputils2service) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, httputils2service.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One client serves every job; _service_create initializes it once with the event prefix "hc".
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _httpclient = null;
/**
 * Folder for response bodies, one file per task id; chosen in _service_create.
 */
public static String _cachedir = "";
/**
 * Pending jobs keyed by task id. An entry is removed on completion, so a missing key means the job
 * already finished.
 */
public static anywheresoftware.b4a.objects.collections.Map _jobs = null;
/**
 * Incremented before each use, so the first task id is 1.
 */
public static int _jobcounter = 0;
public com.renvalor.horeca.posby.bumpbar.main _main = null;
public com.renvalor.horeca.posby.bumpbar.airbump _airbump = null;
public com.renvalor.horeca.posby.bumpbar.inputalfabeticofrm _inputalfabeticofrm = null;
public com.renvalor.horeca.posby.bumpbar.myinputmod _myinputmod = null;
public com.renvalor.horeca.posby.bumpbar.setupfrm _setupfrm = null;
public com.renvalor.horeca.posby.bumpbar.style _style = null;
public com.renvalor.horeca.posby.bumpbar.vb _vb = null;
/**
 * Logs the reason and error body, then completes the job as failed. Example: reason "Not Found"
 * with an empty error body leaves the job's error message as "Not Found".
 */
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
com.renvalor.horeca.posby.bumpbar.httpjob _job = null;
anywheresoftware.b4a.keywords.Common.LogImpl("36094849","ResponseError. Reason: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_reason))+", Response: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_response.getErrorResponse())),0);
// The response is released before the lookup, so it is freed even when the task id is unknown.
_response.Release();
_job = (com.renvalor.horeca.posby.bumpbar.httpjob)(_jobs.Get((Object)(_taskid)));
// No job means _completejob already ran for this id; the late call is logged and ignored.
if (_job== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("36094853","HttpUtils2Service (hc_ResponseError): job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
_job._response /*anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse*/  = _response;
// Prefer the server's error body over the generic reason when there is one
if ((_response.getErrorResponse()).equals("") == false) { 
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_response.getErrorResponse());
 }else {
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_reason);
 };
return "";
}
/**
 * Does not complete the job itself: it starts an asynchronous copy of the body into the cache
 * file, and the stream raises response_streamfinish with the same task id.
 */
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
com.renvalor.horeca.posby.bumpbar.httpjob _job = null;
File.OutputStreamWrapper _su = null;
_job = (com.renvalor.horeca.posby.bumpbar.httpjob)(_jobs.Get((Object)(_taskid)));
if (_job== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("35963779","HttpUtils2Service (hc_ResponseSuccess): job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
_job._response /*anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse*/  = _response;
// The body is streamed into a cache file named after the task id
_su = new File.OutputStreamWrapper();
// The False append flag overwrites any existing file, so a reused id starts from an empty file.
_su = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_cachedir,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False);
_response.GetAsynchronously(processBA,"response",(java.io.OutputStream)(_su.getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
/**
 * Creates the client and map wrappers without initializing them; _service_create initializes both,
 * and _submitjob checks _jobs to trigger that.
 */
public static String  _process_globals() throws Exception{
_httpclient = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_jobs = new anywheresoftware.b4a.objects.collections.Map();
_cachedir = "";
_jobcounter = 0;
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
// On failure, the message of the last exception recorded in processBA becomes the job's error; on
// success the message is empty.
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
_completejob(_taskid,_success,"");
 }else {
_completejob(_taskid,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _service_create() throws Exception{
_cachedir = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
// Falls back to the internal folder when the cache folder is not writable
try {
// The probe file is written and then deleted; an exception from either step switches the folder.
anywheresoftware.b4a.keywords.Common.File.WriteString(_cachedir,"~test.test","test");
anywheresoftware.b4a.keywords.Common.File.Delete(_cachedir,"~test.test");
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("35701639",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("35701640","Switching to File.DirInternal",0);
_cachedir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
// The initialization check keeps an existing client when this sub runs more than once.
if (_httpclient.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_httpclient.Initialize("hc");};
_jobs.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Stops the automatic foreground mode through the live instance's ServiceHelper.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _submitjob(com.renvalor.horeca.posby.bumpbar.httpjob _job) throws Exception{
// A job may arrive before the service was created; running _service_create directly sets up the
// map, client and cache folder first.
if (_jobs.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_service_create();};
_jobcounter = (int) (_jobcounter+1);
_jobs.Put((Object)(_jobcounter),(Object)(_job));
// Credentials are used only when both fields are non-empty. Example: user "a" with password ""
// goes through plain Execute.
if ((_job._username).equals("") == false && (_job._password).equals("") == false) { 
_httpclient.ExecuteCredentials(processBA,_job._getrequest(),_jobcounter,_job._username,_job._password);
 }else {
_httpclient.Execute(processBA,_job._getrequest(),_jobcounter);
 };
return "";
}
/**
 * Shared end point for every job. Removing the entry before calling _complete makes a second
 * completion for the same id find nothing and only log.
 */
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
com.renvalor.horeca.posby.bumpbar.httpjob _job = null;
_job = (com.renvalor.horeca.posby.bumpbar.httpjob)(_jobs.Get((Object)(_taskid)));
if (_job== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("36160390","HttpUtils2Service: job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
_jobs.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete(_taskid);
return "";
}
}
