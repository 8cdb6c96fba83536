/*
 * Connects a Pacman agent to the game server and runs its perceive-decide-act loop. Building an
 * instance opens the connection at once: it sends the ClientConfig, reads a PacmanStartInfo and
 * hands it to the state object. run then repeats a fixed exchange each round. It reads a percept,
 * updates the state, asks for an action, sends the action's integer value and reads a
 * PacmanInformation. That information's action effect feeds the next state update and decides
 * whether the game is over. One Client connection serves both setup and loop and is closed when
 * run returns.
 */
package de.fh.connection.client;

import de.fh.agentI.IAgentActions;
import de.fh.agentI.IAgentError;
import de.fh.agentI.IAgentState;
import de.fh.connection.pacman.PacmanInformation;
import de.fh.connection.pacman.PacmanPercept;
import de.fh.connection.pacman.PacmanStartInfo;
import de.fh.connection.server.ServerConfig;
import de.fh.gui.client.StateGui;
import de.fh.helper.net.Client;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * 
 *         Klasse, die einem Client die Verbindung zu einem Server bietet. Nach
 *         der Verbindung wird in einer Schleife auf eine Antwort des
 *         Servers gewartet. Wenn der Server Ergebniss liefert wird dieses an
 *         die übergebene IAgentState Instanz weiter geleitet.
 * 
 */
public class PacmanClientConnector
{

	private Client client;
	private IAgentActions aktion;
	private IAgentState state;
	/**
	 * May be null; its callbacks only fire when it is a StateGui, because instanceof is false for
	 * null.
	 */
	private IAgentError error;
	private ClientConfig mClientConfig;

	/**
	 * Creates a new PacmanClientConnector
	 */
	public PacmanClientConnector(IAgentActions aktion, IAgentState state)
	{
		// Uses start position (5, 5), direction 1 and no error handler.
		this(aktion, state, null, new ClientConfig(5, 5, 1));
	}

	/**
	 * Creates a new PacmanClientConnector and sets the startPosition
	 * 
	 * @param startX
	 *            the x part of the startPosition
	 * @param startY
	 *            the y part of the startPosition
	 * @param direction
	 *            the direction the PMAN is looking to
	 */
	public PacmanClientConnector(IAgentActions aktion, IAgentState state,
			int startX, int startY, int direction)
	{
		this(aktion, state, null, new ClientConfig(startX, startY, direction));
	}

	/**
	 * Hauptkonstruktor der Klasse, legt die wichtigsten Objekte und Daten fest und
	 * verbindet den Agenten zum Server
	 * 
	 * @param aktion
	 *            Instanz die die Entscheidungsfähigkeit des Agenten besitzt.
	 * @param state
	 *            Instanz die die Wahrnehmungsfähigkeit des Agenenten besitzt.
	 * @param fehler
	 *            Instanz die die Auswertung der Clientfehler des Server toleriert.
	 * @param clientConfig
	 *            Instanz die fixe Parameter (z.B. X-Startposition) enthält.
	 */
	public PacmanClientConnector(IAgentActions aktion, IAgentState state,
			IAgentError fehler, ClientConfig clientConfig)
	{
		this("127.0.0.1", 5000, aktion, state, fehler, clientConfig);
	}

	/**
	 * 
	 * Übernimmt die Parameter, setzt den Client-Typ auf Pacman und verbindet
	 * den Agenten zum Server.
	 * 
	 */
	private PacmanClientConnector(String address, int port,
			IAgentActions aktion, IAgentState state, IAgentError fehler,
			ClientConfig clientEinstellungen)
	{
		this.aktion = aktion;
		this.error = fehler;
		this.state = state;
		mClientConfig = clientEinstellungen;
		// The type is written into the config object the caller passed in, before it is sent.
		mClientConfig.setClientType(ServerConfig.ConnectionType.Pacman);
		// Connecting inside the constructor means the state object must already accept
		// setStartInfo when the connector is built.
		this.connectAgent(address, port);
	}

	/**
	 * Stellt eine verbindung zum Server her
	 * 
	 * @param adresse
	 * @param port
	 */
	private void connectAgent(String adresse, int port)
	{
		try
		{
			client = new Client(adresse, port);
			System.out.println("Verbunden");
			// The server reads the config first and answers with the start info, so this write
			// must come before the read.
			client.writeObject(mClientConfig);
			PacmanStartInfo startInfo = (PacmanStartInfo) client.readObject();
			state.setStartInfo(startInfo);
		}
		catch (IOException e)
		{
			// Wraps the checked exception so the constructors need not declare it; a failed
			// connect yields no connector.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Führt den Automat aus
	 */
	public void run()
	{
		boolean runAgent = true;
		// Effect of the previous action; 0 goes with the first percept, since no action has been
		// taken yet.
		int actionEffect = 0;
		int iAction;

		PacmanInformation pacmanInformation = new PacmanInformation(0, 0);
		PacmanPercept pacmanPercept;

		long startZeit = System.nanoTime();
		while (runAgent == true)
		{
			try
			{
				pacmanPercept = (PacmanPercept) client.readObject();
				// The state receives the new percept together with the result of the last action.
				state.updateState(pacmanPercept, actionEffect);
				iAction = aktion.chooseAction().getValue();
				client.writeInteger(iAction);

				pacmanInformation = (PacmanInformation) client.readObject();
				actionEffect = pacmanInformation.getActionEffect();
				// Called every round with the same start instant, which is taken once before the
				// loop.
				pacmanInformation.startTime(startZeit);
				switch (pacmanInformation.getActionEffect())
				{
					// Agent tot
					case 2:
						System.out.println("Server: Agent ist tot");
						if (error instanceof StateGui)
							error.agentDead();
						break;
					// Spiel verloren
					case 14:
						System.out
								.println("Server: Sie Haben verloren");
						// The stop time is set only in the three ending cases, just before the
						// score is printed.
						pacmanInformation.stopTime(System.nanoTime());
						printScore(pacmanInformation);
						runAgent = false;
						break;
					// Spiel beendet, aber nicht auf der Startposition
					case 13:
						System.out
								.println("Server: Sie haben das Spiel beendet, stehen aber nicht an der Startposition");
						pacmanInformation.stopTime(System.nanoTime());
						printScore(pacmanInformation);
						runAgent = false;
						break;
					// Spiel gewonnen
					case 12:
						System.out.println("Server: Sie haben Gewonnnen");
						pacmanInformation.stopTime(System.nanoTime());
						printScore(pacmanInformation);
						runAgent = false;
						break;
					// Unzulässiges Feld
					case 5:
						System.out.println("Server: Unzulässiges Feld");
						if (error instanceof StateGui)
							error.invalidLocation();
						break;
					default:

						break;
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				System.err.println("Fehler bei der Netzwerk-Verbindung");
				runAgent = false;
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
				System.err.println("Fehler bei der Netzwerk-Verbindung");
				try
				{
					client.exitConnection();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
				runAgent = false;
			}
		}
		try
		{
			client.exitConnection();
		}
		catch (IOException e)
		{

		}
	}

	private void printScore(PacmanInformation info)
	{
		System.out.println("\n\n"
				+ "-------------------------------------------------------"
				+ "\n" + "Punkte: " + info.getScore() + "\n"
				+ "Benötigte Zeit: " + (info.getTime() / 1E09) + " Sekunden");
	}
}
