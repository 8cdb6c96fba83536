/*
 * Callback through which the accept loop hands over each accepted connection.
 */
package de.fh.helper.net;

/**
 * Wird vom Server über jede neue Verbindung benachrichtigt.
 */
public interface INewClientConnected
{
	void newClient(Client client);
}
