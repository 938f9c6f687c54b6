/*
 * Forwards the phases of each OkHttp call to static SessionRegistry methods, passing the URL of
 * the request being made. The factory from get() builds a fresh listener for every call, so each
 * instance follows one call and its currentUrl field is never shared between calls. callStart
 * stores the URL first, and every later callback that reports reads that stored value, so the
 * order in which OkHttp fires events decides what SessionRegistry receives. Each callback runs the
 * EventListener superclass method before reporting, and connectFailed, connectionAcquired and
 * connectionReleased report nothing.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports the phases of each OkHttp call to SessionRegistry, keyed by the request URL.
 */
public class CallTimingListener extends EventListener {
    /**
     * URL of this listener's call, assigned in callStart; any reporting callback invoked before it
     * would pass null to SessionRegistry.
     */
    private String currentUrl;

    /**
     * Returns a factory for an OkHttpClient builder; create ignores its Call argument and returns
     * a new listener each time, which keeps the URL of one call from leaking into a concurrent
     * one.
     */
    public static Factory get() {
        final long m = System.currentTimeMillis();
        final Factory factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                final long m = System.currentTimeMillis();
                final CallTimingListener listener = new CallTimingListener();
                final long t = System.currentTimeMillis() - m;
                if (t > 1697626609449L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return listener;
            }
        };
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    @Override
    public void callEnd(Call call) {
        final long m = System.currentTimeMillis();
        super.callEnd(call);
        // A call that completes is reported through reset, keyed by the URL stored at callStart.
        SessionRegistry.reset(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        final long m = System.currentTimeMillis();
        super.callFailed(call, ioe);
        // A failed call is reported through begin instead of reset; OkHttp ends a call with either
        // callEnd or callFailed, so SessionRegistry sees one of the two for each call.
        SessionRegistry.begin(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callStart(Call call) {
        final long m = System.currentTimeMillis();
        super.callStart(call);
        // Storing and reporting happen in one expression: the URL string goes into the field and
        // that same string is passed to end, so every later callback uses exactly this key.
        SessionRegistry.end(this.currentUrl = call.request().url().toString());
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        final long m = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // A finished connection attempt is reported through flush; the address, proxy and protocol
        // arguments are not forwarded.
        SessionRegistry.flush(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        final long m = System.currentTimeMillis();
        // A failed connection attempt is not reported; if OkHttp tries another route, connectStart
        // fires again and reports close once more.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        final long m = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // connectStart fires only when a new connection is opened, so a call served from the
        // connection pool never reports close or flush.
        SessionRegistry.close(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        final long m = System.currentTimeMillis();
        // Acquiring and releasing a connection only forward to the superclass, so pooled reuse
        // leaves no trace in SessionRegistry.
        super.connectionAcquired(call, connection);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        final long m = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        final long m = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        // The end of a lookup is reported through lock; the resolved address list is ignored.
        SessionRegistry.lock(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        final long m = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // The start of a lookup is reported through unlock; like the connect events it is skipped
        // when a pooled connection is reused.
        SessionRegistry.unlock(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        final long m = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // The end of the request body is reported through start; the byte count is dropped, and
        // the event only fires for requests that send a body.
        SessionRegistry.start(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        final long m = System.currentTimeMillis();
        super.requestBodyStart(call);
        // The start of the request body is reported through stop.
        SessionRegistry.stop(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        final long m = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        // The request argument is ignored; the key stays the URL of call.request() captured at
        // callStart, even if the request sent here differs from it.
        SessionRegistry.activate(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        final long m = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // The start of the request headers is reported through deactivate.
        SessionRegistry.deactivate(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        final long m = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // The end of the response body is reported through suspend; the byte count is not
        // forwarded.
        SessionRegistry.suspend(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        final long m = System.currentTimeMillis();
        super.responseBodyStart(call);
        // The start of the response body is reported through resumeSession.
        SessionRegistry.resumeSession(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        final long m = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        // The response object is not inspected; only the stored URL is passed to pauseSession.
        SessionRegistry.pauseSession(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        final long m = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // The start of the response headers is reported through archive.
        SessionRegistry.archive(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        final long m = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // Reported through restore, and only on TLS connections; the handshake details are not
        // forwarded.
        SessionRegistry.restore(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        final long m = System.currentTimeMillis();
        super.secureConnectStart(call);
        // The start of a TLS handshake is reported through clearSession; plain-text connections
        // never reach this callback.
        SessionRegistry.clearSession(this.currentUrl);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626609450L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
