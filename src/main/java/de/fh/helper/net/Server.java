/*
 * Accepts TCP connections on one port and passes each one, wrapped in a Client, to the single
 * registered INewClientConnected. startServer binds the socket on the calling thread and then runs
 * the accept loop on a thread named after the port. stopServer closes the socket, which ends that
 * loop. The listener must be registered before the first connection arrives, because the loop
 * calls it without a check.
 */
package de.fh.helper.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Nimmt auf einem eigenen Thread Verbindungen an und reicht jede an den angemeldeten
 * INewClientConnected weiter.
 */
public class Server
{
	private int port;
	private ServerSocket serverSocket;
	private INewClientConnected listener;

	private Server(int port)
	{
		this.port = port;
	}

	public static Server getServerSocket(int port)
	{
		return new Server(port);
	}

	public void addClientConnect(INewClientConnected listener)
	{
		this.listener = listener;
	}

	public void startServer()
	{
		try
		{
			serverSocket = new ServerSocket();
			// This must be set before bind to take effect; it lets a port that was just closed be
			// bound again at once.
			serverSocket.setReuseAddress(true);
			serverSocket.bind(new InetSocketAddress(port));
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// If binding fails, no accept thread is started, and stopServer only closes the
			// unbound socket.
			return;
		}
		// The thread keeps the socket from this start, even if a later start replaces the field.
		final ServerSocket socket = serverSocket;
		new Thread(new Runnable()
		{
			public void run()
			{
				annehmen(socket);
			}
		}, "Server " + port).start();
	}

	public void stopServer()
	{
		try
		{
			if (serverSocket != null)
				serverSocket.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void annehmen(ServerSocket socket)
	{
		while (!socket.isClosed())
		{
			try
			{
				Socket accepted = socket.accept();
				listener.newClient(new Client(accepted));
			}
			catch (IOException e)
			{
				// Das Schließen des ServerSockets beendet accept und damit diesen Thread.
			}
		}
	}
}
