/*
 * Runs the app's Retrofit client against a local JDK HttpServer on a free loopback port and checks
 * one request type from end to end. The server records each request's token header, path and body.
 * It always answers with the same JSON envelope and a token response header. The setup points the
 * static Constants.BASE_URL at this server and the teardown restores it. The test sends the SMS
 * request twice through call(), which pumps the main looper until a callback arrives. It checks
 * the parsed body, that the callback ran on the main thread, that the response token was stored
 * and that the second request carries it.
 */
package com.drarotix.caseapplication.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotix.caseapplication.entity.req.SendsmsReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.utils.Constants;
import com.drarotix.caseapplication.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilTest {

    private HttpServer server;
    private String oldBaseUrl;
    /**
     * Copy-on-write lists, because the server's handler thread appends while the test thread
     * reads.
     */
    private final List<String> sentTokens = new CopyOnWriteArrayList<>();
    private final List<String> sentBodies = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("token");
            // A missing header is recorded as an empty string, so the entry at index i always
            // belongs to request i.
            sentTokens.add(token == null ? "" : token);
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream body = exchange.getRequestBody();
            byte[] buf = new byte[1024];
            // Copies the request body in 1 KB chunks until read stops returning bytes, at end of
            // stream.
            for (int n; (n = body.read(buf)) > 0; ) {
                in.write(buf, 0, n);
            }
            // Stores the path and the body in one string, so a single startsWith check can cover
            // both.
            sentBodies.add(exchange.getRequestURI().getPath() + " " + in.toString("UTF-8"));
            byte[] out = "{\"code\":\"0000\",\"msg\":\"ok\",\"data\":\"sent\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The client is expected to save this header value; the test later looks for it in
            // preferences and in the next request.
            exchange.getResponseHeaders().add("token", "tk-1");
            // The declared length must match the bytes written, or the client would wait for more
            // or cut the body short.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // BASE_URL is static and shared, so its old value is kept and put back after the test to
        // avoid leaking into other tests.
        oldBaseUrl = Constants.BASE_URL;
        Constants.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        Constants.BASE_URL = oldBaseUrl;
        server.stop(0);
    }

    @Test
    public void parsesBodyOnMainThreadAndKeepsToken() throws Exception {
        SendsmsReq req = new SendsmsReq();
        req.setPhone("13800138000");
        req.setSecurityCodeType(1);

        BaseRespones body = call(req);
        assertEquals("0000", body.getCode());
        assertEquals("ok", body.getMsg());
        assertEquals("sent", body.getData());
        // The first request carries no token, because nothing has been stored yet.
        assertEquals("", sentTokens.get(0));
        assertTrue(sentBodies.get(0), sentBodies.get(0).startsWith("/v1/sendsms {"));
        assertTrue(sentBodies.get(0), sentBodies.get(0).contains("\"phone\":\"13800138000\""));
        // After the first response, the token header has been saved in SPUtils under
        // Constants.TOKEN.
        assertEquals("tk-1", SPUtils.getInstance().getString(Constants.TOKEN));

        call(req);
        // The second request sends the token saved from the first response.
        assertEquals("tk-1", sentTokens.get(1));
    }

    private BaseRespones call(SendsmsReq req) throws InterruptedException {
        AtomicReference<Response<BaseRespones>> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        // Uses enqueue, not execute, so that delivery of the callback to the main thread can be
        // checked.
        RetrofitUtil.getInstance().initRetrofit().getVerifyNum(req).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
                result.set(response);
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                failure.set(t);
            }
        });
        // Polls for up to 10 s. Each pass idles Robolectric's main looper, so that callbacks
        // posted to the main thread actually run, then sleeps 20 ms to let the network thread
        // progress.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (failure.get() != null) {
            // Rethrows a transport failure as an AssertionError with the original cause attached.
            throw new AssertionError(failure.get());
        }
        assertNotNull("no callback within 10 s", result.get());
        // Checked only after the response arrived, so onMain has been set by then.
        assertTrue("callback not on the main thread", onMain.get());
        assertNotNull(result.get().body());
        return result.get().body();
    }
}
