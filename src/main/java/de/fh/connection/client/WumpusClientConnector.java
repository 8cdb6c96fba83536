/*
 * Connects a Wumpus agent to the game server and drives its rounds. The constructor connects
 * immediately: it sends the ClientConfig, receives an AgentStartInfo and passes it to the state
 * object. Each round in run reads an AgentPercept and gives it to the state together with the
 * previous action's effect. It then sends the chosen action's integer and reads an
 * AgentInformation. Effects 12, 13 and 14 end the loop after printing score, steps, lives, shots
 * and time. Other effects only print a message or notify the error handler. The connection is
 * closed once the loop is left.
 */
package de.fh.connection.client;

import de.fh.agentI.IAgentActions;
import de.fh.agentI.IAgentError;
import de.fh.agentI.IAgentState;
import de.fh.connection.server.ServerConfig;
import de.fh.connection.wumpus.AgentInformation;
import de.fh.connection.wumpus.AgentPercept;
import de.fh.connection.wumpus.AgentStartInfo;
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
public class WumpusClientConnector
{

	private Client server;
	private IAgentActions aktion;
	private IAgentState state;
	/**
	 * Null is allowed; agentDead and invalidLocation are only called when this is a StateGui.
	 */
	private IAgentError error;
	private ClientConfig clientConfig;

	/**
	 * Creates a new WumpusClientConnector
	 */
	public WumpusClientConnector(IAgentActions aktion, IAgentState state)
	{
		// Defaults to start position (1, 1), direction 1 and no error handler.
		this(aktion, state, null, new ClientConfig(1, 1, 1));
	}

	/**
	 * Creates a new WumpusClientConnector and sets the startPosition
	 * 
	 * @param startX
	 *            the x part of the startPosition
	 * @param startY
	 *            the y part of the startPosition
	 * @param direction
	 *            the direction the WUMPUS is looking to
	 */
	public WumpusClientConnector(IAgentActions aktion, IAgentState state,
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
	 * @param clientEinstellungen
	 *            Instanz die fixe Parameter (z.B. X-Startposition) enthält.
	 */
	public WumpusClientConnector(IAgentActions aktion, IAgentState state,
			IAgentError fehler, ClientConfig clientEinstellungen)
	{
		this("127.0.0.1", 5000, aktion, state, fehler, clientEinstellungen);
	}

	/**
	 * 
	 * Übernimmt die Parameter, setzt den Client-Typ auf Wumpus und verbindet
	 * den Agenten zum Server.
	 * 
	 */
	public WumpusClientConnector(String address, int port,
			IAgentActions aktion, IAgentState state, IAgentError fehler,
			ClientConfig clientEinstellungen)
	{
		this.aktion = aktion;
		this.error = fehler;
		this.state = state;
		clientConfig = clientEinstellungen;
		// Sets the type on the caller's config object before it is sent.
		clientConfig.setClientType(ServerConfig.ConnectionType.Wumpus);
		// The state must be ready for setStartInfo when the connector is built, because the start
		// info arrives here.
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
			server = new Client(adresse, port);
			System.out.println("Verbunden");
			// The config must go out first; the server answers it with the start info read next.
			server.writeObject(clientConfig);
			AgentStartInfo startInfo = (AgentStartInfo) server.readObject();
			state.setStartInfo(startInfo);
		}
		catch (IOException e)
		{
			// Rethrown unchecked, so a failed connection aborts construction.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Führt den Automat aus
	 */
	public void run()
	{
		boolean runAgent = true;
		// Carries each round's effect into the next state update; it starts at 0 because no action
		// precedes the first percept.
		int actionEffect = 0;
		int iAction;

		AgentInformation info = new AgentInformation(0, 0, 0, 0, 0);
		AgentPercept percept;

		long startZeit = System.nanoTime();
		while (runAgent == true)
		{
			try
			{
				percept = (AgentPercept) server.readObject();
				state.updateState(percept, actionEffect);
				iAction = aktion.chooseAction().getValue();
				server.writeInteger(iAction);

				info = (AgentInformation) server.readObject();
				actionEffect = info.getActionEffect();
				// Passed the same start instant every round; only the ending cases also set a stop
				// time.
				info.startTime(startZeit);
				switch (info.getActionEffect())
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
						info.stopTime(System.nanoTime());
						printScore(info);
						runAgent = false;
						break;
					// Spiel beendet, aber nicht auf der Startposition
					case 13:
						System.out
								.println("Server: Sie haben das Spiel beendet, stehen aber nicht an der Startposition");
						info.stopTime(System.nanoTime());
						printScore(info);
						runAgent = false;
						break;
					// Spiel gewonnen
					case 12:
						System.out.println("Server: Sie haben Gewonnnen");
						info.stopTime(System.nanoTime());
						printScore(info);
						runAgent = false;
						break;
					// Unzulässiges Feld
					case 5:
						System.out.println("Server: Unzulässiges Feld");
						if (error instanceof StateGui)
							error.invalidLocation();
						break;
					// Agent kann sich nicht mehr bewegen
					case 4:
						System.out
								.println("Server: Agent kann sich nicht mehr bewegen");
						if (error instanceof StateGui)
							error.agentDead();
						break;
					// Keine Pfeile mehr
					case 8:
						System.out.println("Server: Keine Pfeile mehr");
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
					server.exitConnection();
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
			server.exitConnection();
		}
		catch (IOException e)
		{

		}
	}

	private void printScore(AgentInformation info)
	{
		// Uses getTimeInSeconds, so no unit conversion happens here.
		System.out.println("\n\n"
				+ "-------------------------------------------------------"
				+ "\n" + "Punkte: " + info.getScore() + "\n"
				+ "Anzahl der Schritte: " + info.getSteps() + "\n"
				+ "Anzahl der übrigen Leben: " + info.getLifes() + "\n"
				+ "Anzahl der übrigen Schüsse: " + info.getShoots() + "\n"
				+ "Benötigte Zeit: " + info.getTimeInSeconds() + " Sekunden");
	}
}
