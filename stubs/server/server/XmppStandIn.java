// Stands in for the merchant app's XMPP server (android.vendor.example:30000) for Smack 3.2.1 clients.
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XmppStandIn {

	public static final String LOGIC = "cheyou.logic.cheyouapp";
	public static final String NS = "androidpn:iq:notification";

	/** One notification IQ as received: its id, the signed-in user name and the decoded JSON message. */
	public static class Received {
		public final String id, username, message;

		Received(String id, String username, String message) {
			this.id = id;
			this.username = username;
			this.message = message;
		}
	}

	private final Backend mBackend;
	private final int mPort;
	private ServerSocket mServer;
	private Thread mAccepting;
	private final Map<String, Conn> mSessions = new ConcurrentHashMap<>();
	private final Set<Conn> mConns = ConcurrentHashMap.newKeySet();
	private final List<Received> mReceived = new CopyOnWriteArrayList<>();
	private final AtomicInteger mCounter = new AtomicInteger();

	public XmppStandIn(Backend backend) {
		this(backend, 30000);
	}

	public XmppStandIn(Backend backend, int port) {
		mBackend = backend;
		mPort = port;
	}

	public XmppStandIn start() throws IOException {
		mServer = new ServerSocket();
		mServer.setReuseAddress(true);
		mServer.bind(new InetSocketAddress("127.0.0.1", mPort));
		mAccepting = daemon(() -> {
			try {
				while (true) {
					daemon(new Conn(mServer.accept()));
				}
			} catch (IOException e) {
				// closed by stop()
			}
		});
		return this;
	}

	/** Returns once the port is free again: the listening socket only goes when the accepting thread has left accept(). */
	public void stop() throws IOException {
		mServer.close();
		try {
			mAccepting.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		for (Conn c : mConns) {
			c.close();
		}
	}

	public int port() {
		return mServer.getLocalPort();
	}

	public Backend backend() {
		return mBackend;
	}

	public List<Received> received() {
		return new ArrayList<>(mReceived);
	}

	public void clearReceived() {
		mReceived.clear();
	}

	public boolean isOnline(String username) {
		return mSessions.containsKey(username);
	}

	/** Sends a push (iq set, id "push"+n, iqcode 3) to the signed-in user; false if not online. */
	public boolean push(String username, String json) {
		Conn c = mSessions.get(username);
		if (c == null) {
			return false;
		}
		c.send("<iq type='set' id='push" + mCounter.incrementAndGet() + "' from='" + LOGIC + "' to='" + esc(c.mJid)
				+ "'>" + notification("3", null, json, null) + "</iq>");
		return true;
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "xmpp-stand-in");
		t.setDaemon(true);
		t.start();
		return t;
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("'", "&apos;").replace("\"", "&quot;");
	}

	static String notification(String iqcode, String token, String json, String resultMsg) {
		StringBuilder b = new StringBuilder("<notification xmlns='" + NS + "'><iqcode>").append(esc(iqcode)).append("</iqcode>");
		if (token != null) {
			b.append("<token>").append(esc(token)).append("</token>");
		}
		try {
			b.append("<message>").append(json == null ? "" : esc(URLEncoder.encode(json, "GBK"))).append("</message>");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		if (resultMsg != null) {
			b.append("<resultMsg>").append(esc(resultMsg)).append("</resultMsg>");
		}
		return b.append("</notification>").toString();
	}

	/** A parsed stanza element. */
	static class El {
		final String name, ns;
		final Map<String, String> attrs = new HashMap<>();
		final List<El> kids = new ArrayList<>();
		final StringBuilder text = new StringBuilder();

		El(String name, String ns) {
			this.name = name;
			this.ns = ns;
		}

		El child(String n) {
			for (El k : kids) {
				if (k.name.equals(n)) {
					return k;
				}
			}
			return null;
		}

		String childText(String n) {
			El k = child(n);
			return k == null ? null : k.text.toString();
		}
	}

	static El read(XMLStreamReader r) throws XMLStreamException {
		El e = new El(r.getLocalName(), r.getNamespaceURI());
		for (int i = 0; i < r.getAttributeCount(); i++) {
			e.attrs.put(r.getAttributeLocalName(i), r.getAttributeValue(i));
		}
		while (true) {
			int ev = r.next();
			if (ev == XMLStreamConstants.START_ELEMENT) {
				e.kids.add(read(r));
			} else if (ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA) {
				e.text.append(r.getText());
			} else if (ev == XMLStreamConstants.END_ELEMENT) {
				return e;
			}
		}
	}

	/** One client connection, on its own thread. */
	class Conn implements Runnable {
		private final Socket mSocket;
		private final OutputStream mOut;
		private String mUser, mDomain = "localhost", mJid;

		Conn(Socket socket) throws IOException {
			mSocket = socket;
			mOut = socket.getOutputStream();
			mConns.add(this);
		}

		@Override
		public void run() {
			try {
				XMLInputFactory f = XMLInputFactory.newInstance();
				f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				XMLStreamReader r = f.createXMLStreamReader(mSocket.getInputStream(), "UTF-8");
				while (r.hasNext()) {
					int ev = r.next();
					if (ev == XMLStreamConstants.START_ELEMENT) {
						if ("stream".equals(r.getLocalName())) {
							header(r.getAttributeValue(null, "to"));
						} else {
							stanza(read(r));
						}
					} else if (ev == XMLStreamConstants.END_ELEMENT) {
						send("</stream:stream>");
						break;
					}
				}
			} catch (Exception e) {
				if (!mSocket.isClosed()) {
					System.err.println("xmpp stand-in: " + e);
				}
			} finally {
				close();
			}
		}

		synchronized void send(String xml) {
			try {
				mOut.write(xml.getBytes(StandardCharsets.UTF_8));
				mOut.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			if (mUser != null) {
				mSessions.remove(mUser, this);
			}
			mConns.remove(this);
			try {
				mSocket.close();
			} catch (IOException e) {
				// already closed
			}
		}

		private void header(String to) {
			if (to != null) {
				mDomain = to;
			}
			// The stream features offer only the legacy jabber:iq:auth feature, with no STARTTLS
			// or SASL mechanisms as a standard XMPP server would advertise, so clients sign in
			// through the iq-auth exchange in auth().
			send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client'"
					+ " xmlns:stream='http://etherx.jabber.org/streams' from='" + esc(mDomain) + "' id='s"
					+ mCounter.incrementAndGet() + "' version='1.0'><stream:features>"
					+ "<auth xmlns='http://jabber.org/features/iq-auth'/></stream:features>");
		}

		private void stanza(El e) throws IOException {
			// Only iq stanzas are handled; message and presence stanzas are parsed and then
			// dropped, where an XMPP server would route or answer them.
			if (e.name.equals("iq")) {
				iq(e);
			}
		}

		/** jabber:iq:auth: a get answers the fields, a set signs in with the password or, without a user name, anonymously. */
		private void auth(El e, El q, String type) {
			String id = esc(e.attrs.get("id")), user = q.childText("username"), res = q.childText("resource");
			if ("get".equals(type)) {
				send("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:auth'><username>" + esc(user)
						+ "</username><password/><resource/></query></iq>");
				return;
			}
			if (user == null || user.isEmpty()) {
				user = "guest" + mCounter.incrementAndGet();
			} else if (!mBackend.checkPassword(user, q.childText("password"))) {
				send("<iq type='error' id='" + id + "'><error code='401' type='auth'>"
						+ "<not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
				return;
			}
			mUser = user;
			mJid = user + "@" + mDomain + "/" + (res == null || res.isEmpty() ? "StandIn" : res);
			// One session per user name whatever the resource: a second sign-in closes the first
			// with a conflict stream error, whereas XMPP lets one account hold several resources
			// at once.
			Conn old = mSessions.put(mUser, this);
			if (old != null && old != this) {
				old.send("<stream:error><conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
				old.close();
			}
			send("<iq type='result' id='" + id + "' to='" + esc(mJid) + "'/>");
		}

		private void iq(El e) throws IOException {
			String id = esc(e.attrs.get("id")), type = e.attrs.get("type");
			if (!"get".equals(type) && !"set".equals(type)) {
				return;
			}
			String head = "<iq type='result' id='" + id + "'" + (mJid == null ? "" : " to='" + esc(mJid) + "'");
			El q = e.child("query");
			if (LOGIC.equals(e.attrs.get("to"))) {
				notify(e.attrs.get("id"), e.child("notification"), head);
			} else if (q != null && "jabber:iq:auth".equals(q.ns)) {
				auth(e, q, type);
			} else if (q != null && "jabber:iq:roster".equals(q.ns)) {
				// The roster is always empty.
				send(head + "><query xmlns='jabber:iq:roster'/></iq>");
			} else {
				// Any other get or set gets an empty result, where an XMPP server answers a query
				// it does not support with an error such as service-unavailable.
				send(head + "/>");
			}
		}

		private void notify(String id, El n, String head) throws IOException {
			String token = n == null ? null : n.childText("token"), msg = n == null ? null : n.childText("message");
			msg = msg == null || msg.isEmpty() ? null : URLDecoder.decode(msg, "GBK");
			mReceived.add(new Received(id, mUser, msg));
			Backend.Reply rep = mBackend.handle(id, mUser, token, msg);
			send(head + " from='" + LOGIC + "'>" + notification(rep.iqcode, token, rep.message, rep.resultMsg) + "</iq>");
		}
	}
}
