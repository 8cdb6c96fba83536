/*
 * Wraps one socket with paired object streams, and the same class serves both ends: the public
 * constructor dials out, while the package-private one adopts a socket the server accepted.
 * Players send percepts and replies with writeObject and read action codes with readInteger, so
 * both ends must read and write in the same order.
 */
package de.fh.helper.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Eine Verbindung, über die Objekte und Ganzzahlen gesendet werden. Jede Schreibmethode leert den
 * Puffer sofort.
 */
public class Client
{
	private Socket socket;
	private ObjectOutputStream out;
	private ObjectInputStream in;

	/**
	 * Verbindet sich mit dem Server unter host:port.
	 */
	public Client(String host, int port) throws IOException
	{
		this(new Socket(host, port));
	}

	/**
	 * Übernimmt eine vom Server angenommene Verbindung.
	 */
	Client(Socket socket) throws IOException
	{
		this.socket = socket;
		// Der Ausgabestrom zuerst, sonst warten beide Seiten auf den Kopf des anderen Stroms.
		out = new ObjectOutputStream(socket.getOutputStream());
		// Flushing sends the stream header at once, so the peer's ObjectInputStream constructor
		// can finish.
		out.flush();
		in = new ObjectInputStream(socket.getInputStream());
	}

	public void writeObject(Object object) throws IOException
	{
		out.writeObject(object);
		// Ohne reset käme ein erneut gesendetes Objekt als Verweis auf seinen alten Stand an.
		out.reset();
		out.flush();
	}

	public Object readObject() throws IOException
	{
		try
		{
			return in.readObject();
		}
		catch (ClassNotFoundException e)
		{
			// A class unknown on this side surfaces as an IOException, so callers handle a single
			// failure type.
			throw new IOException(e);
		}
	}

	public void writeInteger(int value) throws IOException
	{
		out.writeInt(value);
		out.flush();
	}

	public int readInteger() throws IOException
	{
		return in.readInt();
	}

	public void exitConnection() throws IOException
	{
		// Closing the socket also closes both object streams.
		socket.close();
	}
}
