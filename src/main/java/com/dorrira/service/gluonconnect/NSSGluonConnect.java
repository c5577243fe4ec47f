package com.dorrira.service.gluonconnect;

import com.gluonhq.connect.ConnectState;
import com.gluonhq.connect.GluonObservableObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;

/**
 * Sends the app's requests to the service hub: a POST of a JSON body with the account's name and
 * password (basic authentication) and the session id (cookie JSESSIONID). The request runs off
 * the FX thread; the reply is read by CustomStringInputConverter or CustomInputStreamInputConverter
 * and set, with the state, into the returned GluonObservableObject on the FX thread, once the
 * thread that asked has run on (awaitCaller).
 *
 * When the reply sets a session cookie (login), the text reply is followed by "#%%#" and that
 * session id, the form ConvertLogin reads. When the host can't be reached or answers with an
 * error status, the state becomes FAILED with the exception set; a text request then also gets a
 * JSON value {"code":..,"status":..,"message":..} with the NSSGluonConnectErrorCode, so callers
 * that watch the value take their error path.
 */
public class NSSGluonConnect {

    private static final Logger LOG = Logger.getLogger(NSSGluonConnect.class.getName());

    private static final String SESSION_COOKIE = "JSESSIONID";
    private static final String SESSION_DELIMITER = "#%%#";
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 60000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "nss-gluon-connect");
        thread.setDaemon(true);
        return thread;
    });

    public GluonObservableObject<String> getGluonObservableObject(String url, String userName, String passWord,
            String body, String sessionId) {
        GluonObservableObject<String> result = new GluonObservableObject<>();
        result.setState(ConnectState.RUNNING);
        Thread caller = Platform.isFxApplicationThread() ? null : Thread.currentThread();
        EXECUTOR.execute(() -> {
            try {
                Reply reply = post(url, userName, passWord, body, sessionId);
                CustomStringInputConverter converter = new CustomStringInputConverter();
                converter.setInputStream(new ByteArrayInputStream(reply.body));
                String text = converter.read();
                String value = reply.sessionId != null ? text + SESSION_DELIMITER + reply.sessionId : text;
                awaitCaller(caller);
                Platform.runLater(() -> {
                    result.set(value);
                    result.setState(ConnectState.SUCCEEDED);
                });
            } catch (Exception e) {
                NSSGluonConnectErrorCode error = e instanceof StatusException
                        ? NSSGluonConnectErrorCode.SERVER_ERROR : NSSGluonConnectErrorCode.CONNECT_FAIL;
                LOG.log(Level.WARNING, "Request to " + url + " failed: " + e);
                String value = "{\"code\":" + error.getCode() + ",\"status\":" + error.getCode()
                        + ",\"message\":\"" + error.getDetail() + "\"}";
                awaitCaller(caller);
                Platform.runLater(() -> {
                    result.setException(e);
                    result.set(value);
                    result.setState(ConnectState.FAILED);
                });
            }
        });
        return result;
    }

    public GluonObservableObject<InputStream> getInputStreamGluonObservableBodyObject(String url, String userName,
            String passWord, String body, String sessionId) {
        GluonObservableObject<InputStream> result = new GluonObservableObject<>();
        result.setState(ConnectState.RUNNING);
        Thread caller = Platform.isFxApplicationThread() ? null : Thread.currentThread();
        EXECUTOR.execute(() -> {
            try {
                Reply reply = post(url, userName, passWord, body, sessionId);
                CustomInputStreamInputConverter converter = new CustomInputStreamInputConverter();
                converter.setInputStream(new ByteArrayInputStream(reply.body));
                InputStream value = converter.read();
                awaitCaller(caller);
                Platform.runLater(() -> {
                    result.set(value);
                    result.setState(ConnectState.SUCCEEDED);
                });
            } catch (Exception e) {
                LOG.log(Level.WARNING, "Request to " + url + " failed: " + e);
                awaitCaller(caller);
                Platform.runLater(() -> {
                    result.setException(e);
                    result.setState(ConnectState.FAILED);
                });
            }
        });
        return result;
    }

    /**
     * Waits, for 1 s at most, until the thread that asked has run on (ended or waits): its callers
     * attach their listeners after the call returns, on that thread, and a reply set before that
     * was missed. From the FX thread (null) a reply comes after the current event anyway.
     */
    private static void awaitCaller(Thread caller) {
        long end = System.currentTimeMillis() + 1000;
        while (caller != null && caller.getState() == Thread.State.RUNNABLE && System.currentTimeMillis() < end) {
            LockSupport.parkNanos(1_000_000);
        }
    }

    /**
     * Reads a file (an image or a document) from the server at once, on the calling thread, with
     * basic authentication. Returns null when it can't be read.
     */
    public InputStream getGluonInputStream(String url, String userName, String passWord) {
        try {
            HttpURLConnection connection = open(url, userName, passWord);
            connection.setRequestMethod("GET");
            return new ByteArrayInputStream(readReply(connection).body);
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Reading " + url + " failed: " + e);
            return null;
        }
    }

    private static Reply post(String url, String userName, String passWord, String body, String sessionId)
            throws IOException {
        HttpURLConnection connection = open(url, userName, passWord);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (sessionId != null && !sessionId.isEmpty()) {
            connection.setRequestProperty("Cookie", SESSION_COOKIE + "=" + sessionId);
        }
        byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(bytes.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
        return readReply(connection);
    }

    private static HttpURLConnection open(String url, String userName, String passWord) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setUseCaches(false);
        connection.setRequestProperty("Accept-Charset", "UTF-8");
        if (userName != null && !userName.isEmpty()) {
            String credentials = userName + ":" + (passWord == null ? "" : passWord);
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        return connection;
    }

    private static Reply readReply(HttpURLConnection connection) throws IOException {
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new StatusException(status);
            }
            Reply reply = new Reply();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                reply.body = out.toByteArray();
            }
            // Header names are compared without case: servers write "Set-Cookie" or "Set-cookie".
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() == null || !header.getKey().equalsIgnoreCase("Set-Cookie")) {
                    continue;
                }
                for (String cookie : header.getValue()) {
                    String first = cookie.split(";", 2)[0].trim();
                    if (first.startsWith(SESSION_COOKIE + "=")) {
                        reply.sessionId = first.substring(SESSION_COOKIE.length() + 1);
                    }
                }
            }
            return reply;
        } finally {
            connection.disconnect();
        }
    }

    private static final class Reply {
        private byte[] body;
        private String sessionId;
    }

    private static final class StatusException extends IOException {
        private static final long serialVersionUID = 1L;

        StatusException(int status) {
            super("HTTP status " + status);
        }
    }
}
