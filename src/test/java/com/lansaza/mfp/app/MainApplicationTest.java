/*
 * Runs under Robolectric, which starts MainApplication as the manifest names it before the test.
 * The one test checks that the app, the lifecycle hook and the AppComponent all hold the same
 * application. It then sends a Retrofit request to a local HTTP server found through the stored
 * base URL. Last, it writes a log line and reads it back from the log file.
 */
package com.lansaza.mfp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.app.base.BaseResponse;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.GET;

/**
 * MainApplication starts the MVPArms wiring from the manifest: the AppComponent, Retrofit on the
 * base URL setting, and the app's start-up work (the log file among it).
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    interface Ping {
        @GET("ping")
        Observable<BaseResponse<Map<String, String>>> ping();
    }

    @Test
    public void startsWithItsWiring() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getContext());
        assertSame(app, AppLifecyclesImpl.getContext());
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        assertSame(app, component.application());

        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Answers every path with a success envelope, code 0, whose data echoes the requested
            // path, so the assertion below shows where the request went.
            byte[] body = ("{\"code\":0,\"msg\":\"ok\",\"data\":{\"path\":\"" + exchange.getRequestURI().getPath() + "\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // The port is known only now, so the request can reach the server only if the base URL
            // is read from this setting after start-up.
            SPUtils.getInstance().put(GlobalConfiguration.SP_BASE_URL, "http://localhost:" + server.getAddress().getPort() + "/");
            BaseResponse<Map<String, String>> response = component.repositoryManager()
                    .obtainRetrofitService(Ping.class).ping().blockingFirst();
            assertEquals("/ping", response.getData().get("path"));
        } finally {
            server.stop(0);
        }

        Log.i("MainApplicationTest", "written to the app log");
        // true flushes synchronously, so the file holds the line before it is read.
        Log.appenderFlush(true);
        File[] logs = new File(app.getFilesDir(), "app_log").listFiles((dir, name) -> name.endsWith(".xlog"));
        // Exactly one .xlog file is expected in files/app_log.
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8).contains("written to the app log"));
    }
}
