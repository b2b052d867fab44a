/*
 * Supplies the NewPipe extractor with an HTTPS client built on HttpsURLConnection, through one
 * lazily created shared instance. The static helpers readResponse and postResponse set timeouts,
 * the method, the user agent and the shared cookie string. They read the body line by line and
 * turn failures into InterruptedIOException, ReCaptchaException on status 429, or IOException. get
 * and post open the connection, attach the hostname verifier and hand off to these helpers.
 * execute handles extractor Request objects itself, applying default headers, then the request's
 * headers, then an optional body.
 */
package com.music.youngradiopro.newplayer;

import com.music.youngradiopro.newplayer.util.StreamInfoLoader;
import com.music.youngradiopro.util.ConfigHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.localization.Localization;

public class NewPipeDownloader extends Downloader {

    /**
     * Public so other code can reuse it; readResponse and postResponse send it, while execute's
     * defaults use userAgentModern instead.
     */
    public static final String userAgentLegacy = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:43.0) Gecko/20100101 Firefox/43.0";
    private static final String userAgentModern = "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0";
    private static final String blank = "";
    /**
     * Shared by every instance and request, and read and written in this class only through the
     * synchronized accessors; an empty string means no cookie header is sent.
     */
    private static String cookies = blank;
    private static NewPipeDownloader instance;
    public Localization localization;


    /**
     * Private so the only instance comes from getInstance.
     */
    private NewPipeDownloader() {
    }

    /**
     * Gives the same verdict as HttpsURLConnection's default verifier for each host; get and post
     * install it on every connection they open.
     */
    public static final HostnameVerifier allowAllHostnames = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Configures the connection and reads the whole body, with the method, header names and
     * exception prefix coming from ConfigHelper.decryptAes. Lines are joined without their breaks,
     * so a body of "a\nb" becomes "ab".
     */
    private static Response readResponse(HttpsURLConnection con) throws IOException, ReCaptchaException {
        StringBuilder stringBuilder = new WeakReference<>(new StringBuilder(1048576)).get();
        BufferedReader br = null;
        try {


            // 30 000 ms for both connecting and reading; a stalled server ends in a timeout
            // exception handled by the catch below.
            con.setConnectTimeout(30 * 1000);
            con.setReadTimeout(30 * 1000);

            // The method has to be set before getInputStream opens the connection, or
            // HttpURLConnection rejects it.
            con.setRequestMethod(ConfigHelper.decryptAes("", blank));

            con.setRequestProperty(ConfigHelper.decryptAes("", blank), userAgentLegacy);

            // The cookie header is added only once a non-empty cookie string has been set.
            if (getCookies().length() > 0)
                con.setRequestProperty(ConfigHelper.decryptAes("", blank), getCookies());


            // getInputStream sends the request and throws on an error status, which moves control
            // to the catch.
            br = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String line;

            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            // Status and headers are read after the body, once the exchange has completed.
            int statusCode = con.getResponseCode();
            String statusMessage = con.getResponseMessage();
            Map<String, List<String>> headers = con.getHeaderFields();

            String responseBody = null;

            responseBody = stringBuilder.toString();


            return new Response(statusCode, statusMessage, headers, responseBody, con.getURL().toString());
        } catch (Exception e) {
            // Interruption is checked first so a cancelled load is not reported as a server error;
            // a 429 becomes ReCaptchaException, anything else an IOException with a message such
            // as "404 Not Found".
            if (StreamInfoLoader.isInterrupted(e))
                throw new InterruptedIOException(e.getMessage());
            else if (con.getResponseCode() == 429)
                throw new ReCaptchaException(ConfigHelper.decryptAes("", blank) + e.getMessage(), blank);
            final Map<String, List<String>> headers = con.getHeaderFields();
            throw new IOException(con.getResponseCode() + " " + con.getResponseMessage(), e);
        } finally {
            // The reader is still null if the failure came before getInputStream returned.
            if (br != null)
                br.close();
        }


    }

    /**
     * Same flow as readResponse, but it writes postData before reading. Headers go through
     * addRequestProperty, so they add to values post already set instead of replacing them.
     */
    private static Response postResponse(HttpsURLConnection con, String postData) throws IOException, ReCaptchaException {
        StringBuilder stringBuilder = new WeakReference<>(new StringBuilder(1048576)).get();
        BufferedReader br = null;
        try {


            con.setConnectTimeout(30 * 1000);
            con.setReadTimeout(30 * 1000);
            con.setRequestMethod(ConfigHelper.decryptAes("", blank));
            con.addRequestProperty(ConfigHelper.decryptAes("", blank), userAgentLegacy);
            if (getCookies().length() > 0)
                con.addRequestProperty(ConfigHelper.decryptAes("", blank), getCookies());

            DataOutputStream wr = new DataOutputStream(con.getOutputStream());

            // A null postData sends an empty body; writeBytes keeps only the low byte of each
            // char, so the data should be ASCII.
            if (postData != null) {
                wr.writeBytes(postData);
            }
            // Flushing and closing finish the body before the response is read.
            wr.flush();
            wr.close();

            br = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }

            int code = con.getResponseCode();
            String message = con.getResponseMessage();
            Map<String, List<String>> headers = con.getHeaderFields();

            String dataToSend = stringBuilder.toString();
            return new Response(code, message, headers, dataToSend, con.getURL().toString());
        } catch (Exception e) {
            if (StreamInfoLoader.isInterrupted(e))
                throw new InterruptedIOException(e.getMessage());
            else if (con.getResponseCode() == 429)
                throw new ReCaptchaException(ConfigHelper.decryptAes("", blank) + e.getMessage(), blank);
            final Map<String, List<String>> headers = con.getHeaderFields();
            throw new IOException(con.getResponseCode() + " " + con.getResponseMessage(), e);
        } finally {
            if (br != null)
                br.close();
        }
    }

    /**
     * @return the shared instance, created on first use
     */
    public static NewPipeDownloader getInstance() {
        if (instance == null) {
            synchronized (NewPipeDownloader.class) {
                // Second check inside the lock so two threads that both pass the first check
                // create only one instance.
                if (instance == null) {
                    instance = new NewPipeDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * @return the cookies currently set for requests
     */
    public static synchronized String getCookies() {
        return cookies;
    }

    /**
     * Set cookies that will be used for requests.
     */
    public static synchronized void setCookies(final String cookies1) {
        // Pass an empty string rather than null to stop sending cookies, since readResponse and
        // postResponse call length() on the value.
        cookies = cookies1;
    }

    /**
     * Sets two headers whose names come from ConfigHelper.decryptAes: one gets userAgentModern and
     * the other the empty string.
     */
    private void setDefaultHeaders(final URLConnection conn) {
        conn.setRequestProperty(ConfigHelper.decryptAes("", blank), userAgentModern);
        conn.setRequestProperty(ConfigHelper.decryptAes("", blank), blank);
    }

    /**
     * Each map entry is added rather than set, then postResponse adds its own headers and cookies
     * and sends postData. A URL that is not https fails the cast with ClassCastException.
     */
    public Response post(String url, HashMap<String, String> header, String postData) throws IOException, ReCaptchaException {

        URL site = new URL(url);
        HttpsURLConnection con = (HttpsURLConnection) site.openConnection();
        con.setHostnameVerifier(allowAllHostnames);
        for (String h : header.keySet()) {
            con.addRequestProperty(h, header.get(h));
        }
        return postResponse(con, postData);
    }

    /**
     * Sends the extractor's Request as given: its method, headers and optional body. An error
     * status comes back as a Response with a null body rather than an exception, except for 429
     * and -1.
     */
    @Override
    public Response execute(@Nonnull final Request request)
            throws IOException, ReCaptchaException {
        InputStreamReader isr = null;
        final String httpMethod = request.httpMethod();
        String url = request.url();
        final Map<String, List<String>> headers = request.headers();
        final byte[] dataToSend = request.dataToSend();
        final Localization localization = request.localization();

        final URL site = new URL(url);
        final HttpsURLConnection conn = (HttpsURLConnection) site.openConnection();
        conn.setConnectTimeout(30 * 1000);
        conn.setReadTimeout(30 * 1000);
        conn.setRequestMethod(httpMethod);

        // Default headers first; the request's own headers below may replace them.
        setDefaultHeaders(conn);

        for (final Map.Entry<String, List<String>> pair : headers.entrySet()) {
            final String headerName = pair.getKey();
            final List<String> headerValueList = pair.getValue();

            // With several values the header is first set to null, then each value is added. A
            // single value is set, replacing any default, and an empty list leaves the default
            // untouched.
            if (headerValueList.size() > 1) {
                conn.setRequestProperty(headerName, null);
                for (final String headerValue : headerValueList) {
                    conn.addRequestProperty(headerName, headerValue);
                }
            } else if (headerValueList.size() == 1) {
                conn.setRequestProperty(headerName, headerValueList.get(0));
            }

        }

        OutputStream out = null;
        try {
            // A body is written only when non-empty; the header set alongside takes its byte count
            // as a decimal string, so 42 bytes gives "42".
            if (dataToSend != null && dataToSend.length > 0) {
                conn.setDoOutput(true);
                conn.setRequestProperty(ConfigHelper.decryptAes("", ""), (blank + dataToSend.length));
                out = conn.getOutputStream();
                out.write(dataToSend);
            }
            final InputStream inputStream = conn.getInputStream();
            final StringBuilder builder = new StringBuilder();

            isr = new InputStreamReader(inputStream);
            // Reads in 32 768-char chunks, so line breaks in the body are kept, unlike in
            // readResponse.
            final char[] buffer = new char[32768];
            int read;
            while ((read = isr.read(buffer)) != -1) {
                builder.append(buffer, 0, read);
            }
            return new Response(conn.getResponseCode(), conn.getResponseMessage(), conn.getHeaderFields(), builder.toString(), conn.getURL().toString());
        } catch (Exception e) {
            final int statusCode = conn.getResponseCode();
            if (statusCode == 429) {
                throw new ReCaptchaException(ConfigHelper.decryptAes("", blank) + e.getMessage(), url);
            }
            // getResponseCode returns -1 when no valid HTTP status was received, and that case
            // becomes an IOException.
            if (statusCode == -1) {
                throw new IOException(ConfigHelper.decryptAes("", ""), e);
            }
            // Other statuses, such as 404, return a Response with a null body so the extractor can
            // inspect the code.
            return new Response(statusCode, conn.getResponseMessage(), conn.getHeaderFields(), null, conn.getURL().toString());
        } finally {
            if (out != null)
                out.close();
            if (isr != null)
                isr.close();

        }
    }

    /**
     * Both get overloads open the URL as HTTPS, install allowAllHostnames and read through
     * readResponse, so they send userAgentLegacy and the cookies rather than execute's defaults.
     */
    @Override
    public Response get(String url, @Nullable Localization localization) throws IOException, ReCaptchaException {
        URL site = new URL(url);
        HttpsURLConnection con = (HttpsURLConnection) site.openConnection();
        con.setHostnameVerifier(allowAllHostnames);


        return readResponse(con);
    }

    @Override
    public Response get(String url) throws IOException, ReCaptchaException {
        URL site = new URL(url);
        HttpsURLConnection con = (HttpsURLConnection) site.openConnection();
        con.setHostnameVerifier(allowAllHostnames);

        return readResponse(con);
    }

    /**
     * Replaces the default SSL socket factory for HttpsURLConnection objects created afterwards,
     * so it must run before those connections exist. On failure the trace is printed and the
     * previous factory stays in place.
     */
    public static void trustAllCertificates() {
        try {
            // Default trust managers: server certificates are checked against the system CAs.
            SSLContext sslContext = SSLContext.getInstance(ConfigHelper.decryptAes("", ""));
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
