package fr.obletor.communication.rudp;

/**
 * This class manages a client (connected or not) which is connecting or has connected to a server with RUDPClient class
 */
public abstract class ClientManager {
	
	/**
	 * Reference of the RUDPClient
	 */
	protected RUDPClient rudp;
	
	/**
	 * Creates a new ClientManager
	 * @param rudp the client
	 */
	public ClientManager(RUDPClient rudp) {
		// The client is stored as given with no null check, so a null client only fails once a
		// method such as disconnect uses it.
		this.rudp = rudp;
	}
	
	/**
	 * Called when the connection with the server is established. You should create and add
	 * what should be sent to the server to start the login process, or any other necessary information
	 */
	public abstract void initializeClient();
	
	/**
	 * Called when the client is disconnected from the server.
	 * @param reason the reason of the disconnection
	 */
	public abstract void onDisconnected(String reason);

	/**
	 * Disconnect the client from the server through the RUDP client
	 * @param reason the reason why the client disconnects
	 */
	public void disconnect(String reason) {
		// The reason string is passed on unchanged, and the client reference is kept afterwards,
		// so subclasses can still reach it after disconnecting.
		this.rudp.disconnect(reason);
	}
	
	/**
	 * Called when a non-reliable packet is received from the server.
	 * @param data the data of the packet
	 */
	public abstract void handlePacket(byte[] data);

	/**
	 * Called when a reliable packet is received from the server.
	 * @param data the data of the packet
	 * @param seq the sequence identifier of the packet
	 */
	public abstract void handleReliablePacket(byte[] data, long seq);
}
