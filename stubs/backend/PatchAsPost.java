// Part of the backend stand-in's start helper: under Robolectric, Volley's HurlStack uses the JVM's
// HttpURLConnection, which refuses the PATCH method that Android's accepts. For http URLs this
// handler sends a PATCH as POST with the header X-HTTP-Method-Override: PATCH, as the app itself
// does below API 21 and as the stand-in honours; everything else goes to the JVM's own connection.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.Map;

final class PatchAsPost extends URLStreamHandler {
    /** Made before the handler was installed, so it holds the JVM's own http handler. */
    private final URL jvmHttp;

    private PatchAsPost(URL jvmHttp) {
        this.jvmHttp = jvmHttp;
    }

    /** Once per JVM; a later call (another class loader) finds the factory set and leaves it. */
    static void install() {
        try {
            URL jvmHttp = new URL("http://127.0.0.1/");
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new PatchAsPost(jvmHttp) : null);
        } catch (Error | IOException alreadySet) {
            // the factory of an earlier start stays in place
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return new Connection(url, (HttpURLConnection) new URL(jvmHttp, url.toExternalForm()).openConnection());
    }

    private static final class Connection extends HttpURLConnection {
        private final HttpURLConnection c;

        Connection(URL url, HttpURLConnection c) {
            super(url);
            this.c = c;
        }

        @Override
        public void setRequestMethod(String method) throws ProtocolException {
            if (!"PATCH".equals(method)) {
                c.setRequestMethod(method);
                return;
            }
            c.setRequestMethod("POST");
            c.setRequestProperty("X-HTTP-Method-Override", "PATCH");
        }

        @Override public String getRequestMethod() { return c.getRequestMethod(); }
        @Override public void connect() throws IOException { c.connect(); }
        @Override public void disconnect() { c.disconnect(); }
        @Override public boolean usingProxy() { return c.usingProxy(); }
        @Override public void setInstanceFollowRedirects(boolean follow) { c.setInstanceFollowRedirects(follow); }
        @Override public void setConnectTimeout(int timeout) { c.setConnectTimeout(timeout); }
        @Override public void setReadTimeout(int timeout) { c.setReadTimeout(timeout); }
        @Override public void setUseCaches(boolean useCaches) { c.setUseCaches(useCaches); }
        @Override public void setDoInput(boolean doInput) { c.setDoInput(doInput); }
        @Override public void setDoOutput(boolean doOutput) { c.setDoOutput(doOutput); }
        @Override public void setRequestProperty(String key, String value) { c.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { c.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return c.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return c.getRequestProperties(); }
        @Override public OutputStream getOutputStream() throws IOException { return c.getOutputStream(); }
        @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
        @Override public Map<String, List<String>> getHeaderFields() { return c.getHeaderFields(); }
        @Override public String getHeaderField(String name) { return c.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return c.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
        @Override public int getContentLength() { return c.getContentLength(); }
        @Override public String getContentType() { return c.getContentType(); }
        @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
        @Override public InputStream getErrorStream() { return c.getErrorStream(); }
    }
}
