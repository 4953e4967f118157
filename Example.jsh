import fr.obletor.communication.rudp.*;
var rudp = new RUDPClient(InetAddress.getLoopbackAddress(), 9876);
rudp.connect(new ClientManager(rudp) {
	public void initializeClient() { rudp.sendPacket("hello".getBytes()); }
	public void handlePacket(byte[] data) {
		System.out.println("packet: " + new String(data));
		disconnect("bye");
	}
	public void handleReliablePacket(byte[] data, long seq) { System.out.println(seq + ": " + new String(data)); }
	public void onDisconnected(String reason) { System.out.println("disconnected: " + reason); }
});
Thread.sleep(1000);
/exit
