/*
 * Serves as the base for tests that talk to the stub API. Before each test it installs an
 * ApiDispatcher loaded from the catalogue file, then points both the baseUrl system property and
 * the api field at the server's /appapi/ path. Production code that reads baseUrl, such as
 * MyNewIntentService, then reaches the same server.
 */
package com.telvomex.maithilivideo;

import com.telvomex.maithilivideo.service.ApiClient;
import com.telvomex.maithilivideo.service.ApiService;

import java.io.IOException;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;

import webapi.ApiDispatcher;

/** The API's stand-in on loopback, and baseUrl pointing at it. */
public abstract class StubServerTest {

    /**
     * As a JUnit rule, the server starts before each test and shuts down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    protected ApiService api;

    @Before
    public void pointAtServer() throws IOException {
        server.setDispatcher(new ApiDispatcher(Paths.get("stubs/webapi/catalogue.json")));
        // The trailing slash in /appapi/ is required, because Retrofit rejects base URLs without
        // one.
        System.setProperty("baseUrl", server.url("/appapi/").toString());
        api = ApiClient.getApiService(System.getProperty("baseUrl"));
    }
}
