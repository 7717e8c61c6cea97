/*
 * Checks httpjob together with httputils2service against a MockWebServer on the loopback
 * interface. Each case queues a reply and runs a GET through download, waiting until JobDone
 * reaches this class. It then checks the success flag, the error message, the body read back from
 * the cache, or the Authorization header the server saw.
 */
package com.renvalor.horeca.posby.bumpbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import okhttp3.Credentials;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpJobTest extends Host {
    /**
     * Static because JobDone is called on the class, not on an instance; cleared before each test.
     */
    static httpjob done;
    private final MockWebServer server = new MockWebServer();

    /** JobDone: this class is the jobs' target module. */
    public static String _jobdone(httpjob job) {
        done = job;
        return "";
    }

    @Before
    public void startServer() throws Exception {
        done = null;
        // Port 0 picks any free port.
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private httpjob download(String user, String password) throws Exception {
        httpjob job = new httpjob();
        // This test class is the target module, so _jobdone below receives the job.
        job._initialize(processBA(), "job1", HttpJobTest.class);
        job._username = user;
        job._password = password;
        job._download(server.url("/keys").toString());
        pump(() -> done != null);
        // The same job object comes back to the target.
        assertEquals(job, done);
        return job;
    }

    @Test
    public void getAnsweredOkEndsInJobDoneWithTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("0:1:1:A"));
        httpjob job = download("", "");
        assertTrue(job._success);
        assertEquals("job1", job._jobname);
        assertEquals("0:1:1:A", job._getstring());
        // An empty user and password send no Authorization header.
        assertEquals(null, server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void serverErrorGivesItsBodyAsTheMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("broken"));
        httpjob job = download("", "");
        assertFalse(job._success);
        assertEquals("broken", job._errormessage);
    }

    @Test
    public void refusedConnectionGivesAReason() throws Exception {
        // Shut down before the request is made, so the connection is refused.
        server.shutdown();
        httpjob job = download("", "");
        assertFalse(job._success);
        assertFalse(job._errormessage.isEmpty());
    }

    @Test
    public void credentialsGoWithTheRequest() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        download("cook", "secret");
        // Credentials.basic builds the expected Basic header from the same user and password.
        assertEquals(Credentials.basic("cook", "secret"), server.takeRequest().getHeader("Authorization"));
    }
}
