// Stand-in for the push vendor's server (www.pushvendor.example/recommanded), which cannot be had, and
// the file host of the ad network's stand-in. It serves, on 127.0.0.1 only, a folder beside it:
// POST .../<name> answers the entry <name> of the folder's vendor.json (the JSON that
// EasyPush.parsePackageList reads); GET .../<file> answers the folder's file of that name (icons).
// Tests and the examples start it and point the settings at url() (EasyPush.vendorUrl,
// com.appflood.core.Constants.serverUrl).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.json.JSONObject;

public class LocalServer implements HttpHandler {
	private final File dir;
	private final HttpServer server;

	private LocalServer(File dir) throws IOException {
		this.dir = dir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Serves dir (e.g. "stubs/pushvendor") on a free port of 127.0.0.1. */
	public static LocalServer start(String dir) throws IOException {
		return new LocalServer(new File(dir));
	}

	/** The base address, ending in "/". */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		InputStream in = exchange.getRequestBody();
		while (in.read() >= 0) {
		}
		byte[] body = null;
		try {
			if ("POST".equals(exchange.getRequestMethod())) {
				JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dir, "vendor.json").toPath()), "UTF-8"));
				if (data.has(name)) {
					body = data.getJSONObject(name).toString().getBytes("UTF-8");
				}
			} else if (name.length() > 0 && new File(dir, name).isFile()) {
				body = Files.readAllBytes(new File(dir, name).toPath());
			}
		} catch (Exception e) {
			body = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}
}
