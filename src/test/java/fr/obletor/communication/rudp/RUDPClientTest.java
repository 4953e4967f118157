/*
 * Runs RUDPClient against a plain loopback DatagramSocket acting as the server; the manager
 * records every callback as a string in a queue, and reply answers the client's next datagram.
 */
package fr.obletor.communication.rudp;

import static org.junit.Assert.*;

import java.net.*;
import java.util.concurrent.*;
import org.junit.Test;

public class RUDPClientTest {
	
	DatagramSocket server = new DatagramSocket();
	BlockingQueue<String> events = new LinkedBlockingQueue<>();
	ClientManager manager = new ClientManager(new RUDPClient(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
		public void initializeClient() { rudp.sendPacket("login".getBytes()); }
		public void onDisconnected(String reason) { events.add(reason); }
		public void handlePacket(byte[] data) { events.add(new String(data)); }
		public void handleReliablePacket(byte[] data, long seq) { events.add(new String(data) + seq); }
	};
	
	public RUDPClientTest() throws Exception {
		manager.rudp.connect(manager);
	}
	
	/**
	 * Reads at most 9 bytes, enough for an acknowledgement, answers the sender's address and
	 * returns what the client sent.
	 */
	String reply(String answer) throws Exception {
		DatagramPacket packet = new DatagramPacket(new byte[9], 9);
		server.receive(packet);
		server.send(new DatagramPacket(answer.getBytes(), answer.length(), packet.getSocketAddress()));
		return new String(packet.getData(), 0, packet.getLength());
	}
	
	@Test(timeout = 9000)
	public void jobs() throws Exception {
		// The login packet comes from initializeClient during connect; the answer is reliable,
		// with sequence 7 and payload x, so the manager records x7.
		assertEquals("\0login", reply("\1\0\0\0\0\0\0\0\7x"));
		assertEquals("x7", events.take());
		assertEquals("\2\0\0\0\0\0\0\0\7", reply("\0hi"));
		assertEquals("hi", events.take());
		manager.disconnect("bye");
		assertEquals("\3bye", reply(""));
		assertEquals("bye", events.take());
	}
}
