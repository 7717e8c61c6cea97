/*
 * Describes one HTTP request and carries its outcome back to a target module. A caller first calls
 * _initialize with a job name and a target, then _download or _poststring. Each of these builds
 * _req and hands this job to httputils2service's SubmitJob through CallSubDelayed2. When _complete
 * is called with a task id, the job raises JobDone on the target. The target reads the body with
 * _getstring and then calls _release, which deletes the cached file named after that id. This
 * class only resets _success and _errormessage; their values come from outside it.
 */
package com.renvalor.horeca.posby.bumpbar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One HTTP request. httputils2service runs it and completes it; JobDone(job) is then raised on the
 * target module.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the job's BA only once, and loads the method table into the static htSubs only for
     * the first instance, so later jobs share it. Raising class_globals on every call resets all
     * fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.renvalor.horeca.posby.bumpbar.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_username = "";
_password = "";
_errormessage = "";
_target = new Object();
_taskid = 0;
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_response = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse();
return "";
}
/**
 * _initialize must come before setting any field, because innerInitialize resets the fields and
 * would wipe a name or target set earlier.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
// A new request object on each call, so a job reused for a second request starts from clean
// request settings.
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_req.InitializeGet(_link);
// Android starts the service first when it is not running
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(httputils2service.getObject()),"SubmitJob",this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_req.InitializePost2(_link,_text.getBytes("UTF8"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(httputils2service.getObject()),"SubmitJob",this);
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _complete(int _id) throws Exception{
// _taskid names the cache file that _getstring reads and _release deletes, so it is set before
// JobDone can run.
_taskid = _id;
// Delayed, so JobDone runs on a later turn of the message loop rather than inside the caller of
// _complete.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
/**
 * The body that httputils2service saved under the task id.
 */
public String  _getstring() throws Exception{
// Example: task id 7 reads the file named "7" in httputils2service's cache directory.
return anywheresoftware.b4a.keywords.Common.File.ReadString(httputils2service._cachedir,BA.NumberToString(_taskid));
}
public String  _release() throws Exception{
// Call once the body has been read; after this, _getstring has no file left to read.
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._cachedir,BA.NumberToString(_taskid));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so Common.Sender can return it, and answers SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
