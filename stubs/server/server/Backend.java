// Stands in for the merchant app's server logic: an in-memory store loaded from a JSON seed, with handlers keyed by IQ id.
package server;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class Backend {

	public static final String DEFAULT_SEED = "stubs/server/seed.json";

	/** Domain handler files, each with a static register(Backend); add one line per file. */
	static final String[] REGISTRARS = { "server.OrderHandlers", "server.GoodsHandlers", "server.CartHandlers",
			"server.ActivityHandlers" };

	/** request: the decoded message parsed as JSON (JsonNull if none, a JsonPrimitive if not JSON). */
	public interface Handler {
		Reply handle(String username, String token, JsonElement request, Backend store) throws Exception;
	}

	public static class Reply {
		public final String iqcode, message, resultMsg;

		public Reply(String iqcode, String message, String resultMsg) {
			this.iqcode = iqcode;
			this.message = message;
			this.resultMsg = resultMsg;
		}

		public static Reply code(String iqcode) {
			return new Reply(iqcode, null, null);
		}

		/** iqcode "1"; a String body is taken as JSON text, anything else goes through Gson. */
		public static Reply ok(Object body) {
			return new Reply("1", body == null || body instanceof String ? (String) body : GSON.toJson(body), null);
		}
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private final JsonObject mStore;
	private final Map<String, Handler> mHandlers = new HashMap<>();

	public Backend() throws IOException {
		this(System.getProperty("stub.seed", DEFAULT_SEED));
	}

	public Backend(String seedPath) throws IOException {
		try (Reader r = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
			mStore = JsonParser.parseReader(r).getAsJsonObject();
		}
		register("Loginin", Backend::login);
		for (String c : REGISTRARS) {
			try {
				Class.forName(c).getMethod("register", Backend.class).invoke(null, this);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(c, e);
			}
		}
	}

	public void register(String id, Handler h) {
		mHandlers.put(id, h);
	}

	public Gson gson() {
		return GSON;
	}

	public JsonObject store() {
		return mStore;
	}

	/** The top-level array of that name, created if missing. */
	public synchronized JsonArray table(String name) {
		if (!mStore.has(name) || !mStore.get(name).isJsonArray()) {
			mStore.add(name, new JsonArray());
		}
		return mStore.getAsJsonArray(name);
	}

	/** The first object in the table whose field has that value (compared as text), or null. */
	public synchronized JsonObject find(String table, String field, String value) {
		for (JsonElement e : table(table)) {
			JsonElement f = e.getAsJsonObject().get(field);
			if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	public static String str(JsonElement o, String field) {
		JsonElement f = o != null && o.isJsonObject() ? o.getAsJsonObject().get(field) : null;
		return f == null || f.isJsonNull() ? null : f.getAsString();
	}

	public boolean checkPassword(String username, String password) {
		JsonObject a = find("accounts", "username", username);
		return a != null && password != null && password.equals(str(a, "password"));
	}

	/** Runs the handler for the IQ id; unknown id or a failing handler answer iqcode "0". */
	public synchronized Reply handle(String id, String username, String token, String message) {
		Handler h = mHandlers.get(id);
		if (h == null) {
			return Reply.code("0");
		}
		JsonElement req = JsonNull.INSTANCE;
		if (message != null) {
			try {
				req = JsonParser.parseString(message);
			} catch (JsonParseException e) {
				req = new JsonPrimitive(message);
			}
		}
		try {
			return h.handle(username, token, req, this);
		} catch (Exception e) {
			e.printStackTrace();
			return Reply.code("0");
		}
	}

	/** Loginin: the request is the app's LoginBean; answers the account's loginResult, or "2". */
	static Reply login(String username, String token, JsonElement req, Backend b) {
		String name = str(req, "username");
		if (name == null || !b.checkPassword(name, str(req, "password"))) {
			return Reply.code("2");
		}
		return Reply.ok(b.find("accounts", "username", name).get("loginResult"));
	}
}
