/*
 * Names four connection states; their declaration order fixes each ordinal value.
 */
package fr.obletor.communication.rudp;

public enum ConnectionState{
    STATE_DISCONNECTED,
    STATE_CONNECTING,
    STATE_CONNECTED,
    STATE_DISCONNECTING;
}
