/*
 * Names two client kinds: an ordinary client and a server child.
 */
package fr.obletor.communication.rudp;

public enum ClientType {
    NORMAL_CLIENT, SERVER_CHILD;
}
