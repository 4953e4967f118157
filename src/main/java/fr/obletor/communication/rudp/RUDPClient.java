/*
 * Speaks a small protocol over one connected UDP socket, where a leading type byte marks plain
 * data (0), reliable data with an 8-byte sequence (1), its acknowledgement (2) or a disconnect
 * reason (3). A receive thread started by connect passes payloads to the ClientManager, and every
 * error or disconnect path ends in close.
 */
package fr.obletor.communication.rudp;

import java.io.IOException;
import java.net.*;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * This class connects to a server over UDP and hands the packets it receives to a ClientManager
 */
public class RUDPClient {
	
	private final DatagramSocket socket = new DatagramSocket();
	private ClientManager manager;
	
	public RUDPClient(InetAddress address, int port) throws SocketException {
		socket.connect(address, port);
	}
	
	public void connect(ClientManager manager) {
		this.manager = manager;
		manager.initializeClient();
		new Thread(() -> {
			byte[] buffer = new byte[65507];
			try {
				while (!socket.isClosed()) {
					DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
					socket.receive(packet);
					// Reliable payloads start after the type byte and the 8-byte sequence, so at
					// offset 9; every other type starts at 1.
					byte[] data = Arrays.copyOfRange(buffer, buffer[0] == 1 ? 9 : 1, packet.getLength());
					if (buffer[0] == 0)
						manager.handlePacket(data);
					else if (buffer[0] == 1) {
						// Acknowledges by echoing the 8 sequence bytes back under type 2.
						send(2, Arrays.copyOfRange(buffer, 1, 9));
						manager.handleReliablePacket(data, ByteBuffer.wrap(buffer, 1, 8).getLong());
					} else if (buffer[0] == 3)
						close(new String(data));
				}
			} catch (IOException e) {
				close(e.toString());
			}
		}).start();
	}
	
	public void sendPacket(byte[] data) {
		send(0, data);
	}
	
	public void disconnect(String reason) {
		send(3, reason.getBytes());
		close(reason);
	}
	
	private void send(int type, byte[] data) {
		try {
			socket.send(new DatagramPacket(ByteBuffer.allocate(data.length + 1).put((byte) type).put(data).array(), data.length + 1));
		} catch (IOException e) {
			close(e.toString());
		}
	}
	
	/**
	 * Synchronized together with the closed check, so that onDisconnected fires once when the
	 * receive thread and a caller close at the same time.
	 */
	private synchronized void close(String reason) {
		if (!socket.isClosed()) {
			socket.close();
			manager.onDisconnected(reason);
		}
	}
}
