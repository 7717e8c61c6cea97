// Stand-in for the restaurant's POS server, which is outside this project: on loopback, it answers
// GET /keys with the key configuration that it is given, and records and prints each command
// POSTed to /cmd.
package pos;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class PosServer extends Dispatcher {
    public static final String SAMPLE = "stubs/pos/keys.txt";
    public final List<String> commands = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private final String keys;

    public PosServer(String keys) throws IOException {
        this.keys = keys;
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** host:port, as setting.dat's server line takes it. */
    public String address() {
        return InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if ("GET".equals(request.getMethod()) && "/keys".equals(request.getPath())) {
            return new MockResponse().setBody(keys);
        }
        if ("POST".equals(request.getMethod()) && "/cmd".equals(request.getPath())) {
            String command = request.getBody().readUtf8();
            commands.add(command);
            System.out.println("POS server received command: " + command);
            return new MockResponse().setBody("OK");
        }
        return new MockResponse().setResponseCode(404);
    }

    public void stop() throws IOException {
        server.shutdown();
    }
}
