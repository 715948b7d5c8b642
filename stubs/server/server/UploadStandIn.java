// Stands in for the merchant app's upload server (android.shop.example, POST /api/services/UploadFile): stores the posted file.
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UploadStandIn {

	private final HttpServer mServer;
	private final Path mDir;
	private final List<String> mStored = new CopyOnWriteArrayList<>();
	private final AtomicInteger mCounter = new AtomicInteger();

	public UploadStandIn() throws IOException {
		this(80, "target/uploads");
	}

	public UploadStandIn(int port, String dir) throws IOException {
		mDir = Paths.get(dir);
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/api/services/UploadFile", this::upload);
	}

	public UploadStandIn start() {
		mServer.start();
		return this;
	}

	public void stop() {
		mServer.stop(0);
	}

	public int port() {
		return mServer.getAddress().getPort();
	}

	public Path dir() {
		return mDir;
	}

	/** Names of the stored files, in order. */
	public List<String> stored() {
		return mStored;
	}

	/** Multipart body: the first part with a filename is stored; the answer is the bare stored name. */
	private void upload(HttpExchange ex) throws IOException {
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		// ISO-8859-1 keeps one char per byte
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String answer = null;
		int b = ct == null ? -1 : ct.indexOf("boundary=");
		if ("POST".equals(ex.getRequestMethod()) && b >= 0) {
			String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
			for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
				int h = part.indexOf("\r\n\r\n"), f = part.indexOf("filename=\"");
				if (h < 0 || f < 0 || f > h) {
					continue;
				}
				String name = part.substring(f + 10, part.indexOf('"', f + 10)).replaceAll(".*[/\\\\]", "");
				String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
				answer = System.currentTimeMillis() + "_" + mCounter.incrementAndGet() + "_" + name;
				Files.createDirectories(mDir);
				Files.write(mDir.resolve(answer), data.getBytes(StandardCharsets.ISO_8859_1));
				mStored.add(answer);
				break;
			}
		}
		byte[] out = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(answer == null ? 400 : 200, out.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(out);
		}
	}
}
