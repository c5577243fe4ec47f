/*
 * Calls UserLogins.loginOtp directly against a StubServer on a loopback port and reads the first
 * result its observable list receives. start boots the JavaFX platform, tolerating one already
 * running, and starts the server with its seed data; it builds the base URL from the port actually
 * bound. stop shuts the server after all tests. The tests cover a seeded user, a wrong password
 * and a port with nothing listening. firstOf bridges the asynchronous list to the test thread.
 */
package com.dorrira.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.login.model.UserLogins;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubserver.StubServer;

/**
 * Logs in through UserLogins (the call the login screen makes) against the stand-in server
 * started in-process on a free loopback port.
 */
class LoginAgainstStubServerTest {

    /**
     * Shared by every test; set once in start and stopped in stop.
     */
    private static StubServer server;
    private static String host;

    @BeforeAll
    static void start() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        try {
            // Platform.startup throws IllegalStateException when the platform already runs. In
            // that case the latch is counted down directly.
            Platform.startup(started::countDown);
        } catch (IllegalStateException alreadyRunning) {
            started.countDown();
        }
        // Setup fails if the platform is not ready within 10 seconds.
        assertTrue(started.await(10, TimeUnit.SECONDS));
        // Port 0 lets the server bind any free port; getPort then gives the real one.
        server = new StubServer(0, StubServer.loadSeed());
        server.start();
        host = "http://127.0.0.1:" + server.getPort();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void seededUserLogsIn() throws Exception {
        UserLogins login = firstOf(() -> new UserLogins().loginOtp(host + "/sh-portlet/service-hub/login",
                "admin", "123456", "com.dorrira.documentmanager", "token-1", "android", "desktop"));

        // Code 1 with a non-empty session id and no OTP requirement is the success path for this
        // seeded account.
        assertEquals(1, login.getCode());
        assertNotNull(login.getSessionId());
        assertFalse(login.getSessionId().isEmpty());
        assertFalse(login.getData().isOtpAuth());
        assertEquals("Nguyễn Văn An", login.getData().getFullName());
        assertEquals("Văn phòng", login.getData().getOrganizationName());
    }

    @Test
    void wrongPasswordIsRefused() throws Exception {
        UserLogins login = firstOf(() -> new UserLogins().loginOtp(host + "/sh-portlet/service-hub/login",
                "admin", "wrong-password", "com.dorrira.documentmanager", "token-1", "android", "desktop"));

        // -1 is the code for which the login screen shows its "sign-in failed" message.
        assertEquals(-1, login.getCode());
        // A refused login carries no user data.
        assertNull(login.getData());
    }

    @Test
    void unreachableHostTakesTheErrorPath() throws Exception {
        int freePort;
        // The socket is opened on port 0 only to learn a free port number and is closed at once,
        // so nothing listens there.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        String nowhere = "http://127.0.0.1:" + freePort;
        UserLogins login = firstOf(() -> new UserLogins().loginOtp(nowhere + "/sh-portlet/service-hub/login",
                "admin", "123456", "com.dorrira.documentmanager", "token-1", "android", "desktop"));

        // Only the sign is fixed for this path: any negative code passes.
        assertTrue(login.getCode() < 0);
        assertTrue(login.getCode() != 1);
    }

    /** Calls on the FX thread, as the screen does, and waits for the first element of the list. */
    private static <T> T firstOf(Supplier<ObservableList<T>> call) throws Exception {
        // Only the first non-empty change completes the future; later calls to complete do
        // nothing.
        CompletableFuture<T> first = new CompletableFuture<>();
        Platform.runLater(() -> {
            ObservableList<T> list = call.get();
            list.addListener((ListChangeListener<T>) change -> {
                // Changes that leave the list empty are ignored.
                if (!change.getList().isEmpty()) {
                    first.complete(change.getList().get(0));
                }
            });
        });
        // Throws TimeoutException if no element arrives within 20 seconds.
        return first.get(20, TimeUnit.SECONDS);
    }
}
