// Starts the stand-ins for the merchant app's servers (XMPP on 30000, upload on 80) and runs until killed.
package server;

public class Main {

	/** Arguments: [seed path] [upload port, 0 = none]; -Dstub.xmppPort overrides 30000. */
	public static void main(String[] args) throws Exception {
		Backend backend = new Backend(args.length > 0 ? args[0] : Backend.DEFAULT_SEED);
		XmppStandIn xmpp = new XmppStandIn(backend, Integer.getInteger("stub.xmppPort", 30000)).start();
		int up = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		if (up > 0) {
			new UploadStandIn(up, "target/uploads").start();
		}
		System.out.println("stand-in: xmpp on 127.0.0.1:" + xmpp.port() + (up > 0 ? ", upload on " + up : ""));
		Thread.currentThread().join();
	}
}
