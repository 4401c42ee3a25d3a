/*
 * Stand-in for the Aliyun OSS object store the app reads and writes (endpoint http://oss-cn-hangzhou.aliyuncs.com).
 * A small object store on loopback, objects kept in memory by path (bucket/key): PUT, GET, HEAD, presigned GET
 * (the query signature checked against the keys BackendServer issued), and the multipart form POST (PostObject)
 * that OSSUpload sends to the upload URL. start() binds 127.0.0.1 and points the system property guoxue.oss at it;
 * seed() loads the books and pictures of stubs/seed/ and hands the books to BackendServer as its content package.
 */
package standin;

import com.alibaba.sdk.android.oss.common.auth.HmacSHA1Signature;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/* Plain sockets rather than com.sun.net.httpserver: the SDK reads response headers by their exact case
 * (Content-Length), which that server rewrites. One request per connection. */
public class OssServer {
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final ServerSocket server;

    private OssServer(ServerSocket server) {
        this.server = server;
    }

    /** Binds 127.0.0.1 (the port of an earlier run in this process, else a free one). */
    public static OssServer start() throws IOException {
        String old = System.getProperty("guoxue.oss", "");
        ServerSocket socket;
        try {
            socket = new ServerSocket(old.startsWith("http://127.0.0.1:") ? Integer.parseInt(old.substring(17)) : 0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException busy) {
            socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        }
        final OssServer oss = new OssServer(socket);
        Thread accept = new Thread(() -> {
            while (!oss.server.isClosed()) {
                try {
                    final Socket client = oss.server.accept();
                    Thread t = new Thread(() -> oss.serve(client), "oss-standin");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "oss-standin-accept");
        accept.setDaemon(true);
        accept.start();
        System.setProperty("guoxue.oss", oss.url());
        return oss;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    public void put(String bucket, String key, byte[] data) {
        objects.put(bucket + "/" + key, data);
    }

    public byte[] get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** Puts every file of stubs/seed/ into the bucket under its path there; the book JSON objects become the backend's content package. */
    public void seed(BackendServer backend, int versionCode) throws IOException {
        List<String> books = new ArrayList<>();
        Path seed = Paths.get("stubs/seed");
        try (Stream<Path> files = Files.walk(seed)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String key = seed.relativize(f).toString().replace(File.separatorChar, '/');
                put(BackendServer.BUCKET, key, Files.readAllBytes(f));
                if (key.endsWith(".json")) {
                    books.add(key);
                }
            }
        }
        Collections.sort(books);
        backend.setContent(versionCode, books);
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String l; !(l = line(in)).isEmpty(); ) {
                headers.put(l.substring(0, l.indexOf(':')).trim().toLowerCase(Locale.US), l.substring(l.indexOf(':') + 1).trim());
            }
            byte[] body = body(in, headers);
            URI uri = new URI(request[1]);
            String path = uri.getPath().replaceAll("^/+", "");
            String refused = refused(request[0], path, uri.getRawQuery());
            if (refused != null) {
                error(s.getOutputStream(), 403, "SignatureDoesNotMatch", refused, !request[0].equals("HEAD"));
            } else {
                handle(s.getOutputStream(), request[0], path, headers, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A presigned URL (Signature in the query) must carry a live key's signature of the GET and not be expired. */
    private static String refused(String method, String path, String rawQuery) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        // A request without a Signature query parameter is served with no check here, unlike OSS
        // on a private bucket, which refuses an unsigned request.
        if (!q.containsKey("Signature")) {
            return null;
        }
        String secret = BackendServer.secretOf(q.get("OSSAccessKeyId"));
        if (secret == null || Long.parseLong(q.get("Expires")) < System.currentTimeMillis() / 1000) {
            return "unknown or expired access key";
        }
        String resource = "/" + path + (q.containsKey("security-token") ? "?security-token=" + q.get("security-token") : "");
        String expected = new HmacSHA1Signature().computeSignature(secret, method + "\n\n\n" + q.get("Expires") + "\n" + resource);
        return expected.equals(q.get("Signature")) ? null : "signature does not match";
    }

    private void handle(OutputStream out, String method, String path, Map<String, String> headers, byte[] body) throws IOException {
        switch (method) {
            case "PUT":
                // PUT stores the body whatever its Authorization header holds, while OSS verifies
                // that header's signature and refuses a mismatch.
                objects.put(path, body);
                reply(out, 200, new LinkedHashMap<>(), null);
                break;
            case "POST":
                postObject(out, path, headers, body);
                break;
            case "GET":
            case "HEAD":
                byte[] data = objects.get(path);
                if (data == null) {
                    error(out, 404, "NoSuchKey", "The specified key does not exist: " + path, method.equals("GET"));
                    return;
                }
                String type = URLConnection.guessContentTypeFromName(path);
                Map<String, String> h = new LinkedHashMap<>();
                h.put("Content-Type", type == null ? "application/octet-stream" : type);
                // The ETag here is the hex of Arrays.hashCode of the bytes, unlike OSS, which
                // gives the content MD5 for a simple upload.
                h.put("ETag", "\"" + Integer.toHexString(Arrays.hashCode(data)) + "\"");
                h.put("Content-Length", String.valueOf(data.length));
                reply(out, 200, h, method.equals("HEAD") ? null : data);
                break;
            default:
                // DELETE and every other method get 405 here, while OSS also serves DeleteObject
                // and more.
                error(out, 405, "MethodNotAllowed", method, true);
        }
    }

    /** PostObject form: fields key, policy, signature, OSSAccessKeyId, ..., then the part named file. */
    private void postObject(OutputStream out, String path, Map<String, String> headers, byte[] body) throws IOException {
        String contentType = headers.get("content-type");
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            error(out, 400, "InvalidArgument", "multipart/form-data expected", true);
            return;
        }
        Map<String, byte[]> parts = multipart(body, ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1));
        byte[] key = parts.get("key");
        byte[] file = parts.get("file");
        if (key == null || file == null || parts.get("OSSAccessKeyId") == null || parts.get("policy") == null
                || parts.get("signature") == null) {
            error(out, 400, "InvalidArgument", "key, file, OSSAccessKeyId, policy and signature are required", true);
            return;
        }
        String secret = BackendServer.secretOf(new String(parts.get("OSSAccessKeyId"), StandardCharsets.UTF_8));
        // Only the policy's signature is checked here, whereas OSS also decodes the policy and
        // enforces its expiration and conditions before storing.
        if (secret == null || !new HmacSHA1Signature().computeSignature(secret, new String(parts.get("policy"), StandardCharsets.UTF_8))
                .equals(new String(parts.get("signature"), StandardCharsets.UTF_8))) {
            error(out, 403, "SignatureDoesNotMatch", "the policy's signature does not match", true);
            return;
        }
        objects.put((path.isEmpty() ? "" : path + "/") + new String(key, StandardCharsets.UTF_8), file);
        byte[] status = parts.get("success_action_status");
        reply(out, status == null ? 204 : Integer.parseInt(new String(status, StandardCharsets.UTF_8)), new LinkedHashMap<>(), null);
    }

    private static Map<String, byte[]> multipart(byte[] body, byte[] boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void error(OutputStream out, int status, String code, String message, boolean withBody) throws IOException {
        Map<String, String> h = new LinkedHashMap<>();
        h.put("Content-Type", "application/xml");
        // RequestId is always 0 in this error body, while OSS puts the request's own id there,
        // matching its x-oss-request-id header.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>";
        byte[] data = xml.getBytes(StandardCharsets.UTF_8);
        h.put("Content-Length", String.valueOf(data.length));
        reply(out, status, h, withBody ? data : null);
    }

    private static void reply(OutputStream out, int status, Map<String, String> headers, byte[] data) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 " + status + (status < 300 ? " OK" : " Error") + "\r\n");
        headers.putIfAbsent("Content-Length", String.valueOf(data == null ? 0 : data.length));
        headers.put("x-oss-request-id", Long.toHexString(System.nanoTime()));
        headers.put("Connection", "close");
        for (Map.Entry<String, String> e : headers.entrySet()) {
            head.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        if (data != null) {
            out.write(data);
        }
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static byte[] body(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
                body.write(in.readNBytes(n));
            }
            line(in);
        } else if (headers.containsKey("content-length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }
}
