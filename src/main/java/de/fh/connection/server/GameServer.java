/*
 * Builds the game field from the ServerConfig, accepts clients and runs the simulation rounds once
 * enough agents have joined. runServer saves the level and starts listening; the Server then calls
 * newClient for each connection. Each client first sends a ClientConfig and gets start info back,
 * and after that the actors on the field deal with their clients while this class steps them. Two
 * things together decide when the round loop stops: the static active agent count, changed through
 * setActiveAgents, and the serverRuning flag.
 */
package de.fh.connection.server;

import de.fh.connection.client.ClientConfig;
import de.fh.connection.pacman.PacmanStartInfo;
import de.fh.connection.wumpus.AgentStartInfo;
import de.fh.elements.Field;
import de.fh.elements.PacmanField;
import de.fh.elements.WumpusField;
import de.fh.elements.aktoer.Agent;
import de.fh.elements.aktoer.IAkteur;
import de.fh.elements.aktoer.Pacman;
import de.fh.gui.server.FieldPanel;
import de.fh.gui.server.IUpdateField;
import de.fh.helper.net.Client;
import de.fh.helper.net.INewClientConnected;
import de.fh.helper.net.Server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GameServer implements INewClientConnected {

	private File levelCache;
	private Server server;
	private boolean serverRuning;
	/**
	 * Pause between rounds in milliseconds; it can be changed with setSleepTime.
	 */
	private int sleepTime = 800;
	/**
	 * Counts only clients whose type matched the server; it is reset to 0 on disconnect.
	 */
	private int agentCount;
	/**
	 * Static and read through synchronized accessors, so all instances share one count.
	 */
	private static int activeAgents = 0;

	private Field field;
	private ServerConfig serverConfig;
	private IUpdateField updateField;

	public GameServer() {
		this(null);
	}

	/**
	 * Konstruktor des Handlers
	 * 
	 * @param updateField Das Gui-Element, das die Serveraktionen anzeigt.
	 */
	public GameServer(FieldPanel updateField) {
		// runServer saves the current field to this file in the working directory.
		this.levelCache = new File(".", "speicher.WWelt");
		this.updateField = updateField;
		serverConfig = ServerConfig.getInstance();

		if (null == serverConfig) {
			throw new NullPointerException("No ServerConfig");
		}
		Agent.setServerConfiguration(serverConfig);
		switch (serverConfig.getConnectionType()) {
		case Wumpus:
			System.out.println("Wumpus field loaded");
			// Two is added to each configured size; for example a level size of 10 by 8 gives a
			// field of 12 by 10.
			field = new WumpusField(
					serverConfig.getNewLevelSize().x + 2,
					serverConfig.getNewLevelSize().y + 2);
			break;

		case Pacman:
			// Level 2 passes 0 and level 3 passes 5 as the third PacmanField argument; level 1 and
			// any other value pass 1.
			switch (serverConfig.getPacmanLevel()) {
			case 2:
				System.out.println("Pacman Task Two field loaded");

				field = new PacmanField(serverConfig.getNewLevelSize().x + 2,
						serverConfig.getNewLevelSize().y + 2, 0);
				break;
			case 3:
				System.out.println("Pacman Task Three field loaded");

				field = new PacmanField(serverConfig.getNewLevelSize().x + 2,
						serverConfig.getNewLevelSize().y + 2, 5);
				break;

			case 1:
			default:
				System.out.println("Pacman Task One field loaded");

				field = new PacmanField(serverConfig.getNewLevelSize().x + 2,
						serverConfig.getNewLevelSize().y + 2, 1);
				break;

			}
			break;
		}

	}

	/**
	 * Baut für den neu verbundenen Client einen Agenten auf. Sobald alle
	 * erwarteten Agenten verbunden sind, läuft die Simulation, bis keine
	 * Agenten mehr aktiv sind oder der Server gestoppt wird.
	 */
	@Override
	public void newClient(Client client) {
		System.out.println("Neue Verbindung");
		buildAgent(client);
		// Runs on the thread that delivered the connection. Only the call that completes the agent
		// count runs the loop, and it returns only when the simulation ends.
		if(agentCount == serverConfig.getAgents()) {
			ArrayList<IAkteur> aktoerList = field.getAktoerList();
			System.out.println("starting simulation");
			do {
				if (updateField != null)
					updateField.updateView();

				// Each actor acts once per round in list order, then the thread sleeps.
				for (int i = 0; i < aktoerList.size(); i++)
					aktoerList.get(i).executeAction();
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e1) {
					// Restores the interrupt flag; the loop still goes on until its own condition
					// ends it.
					Thread.currentThread().interrupt();
					e1.printStackTrace();
				}
			} while ((getActiveAgents() > 0) && serverRuning);
			System.out.println("simulation finished");
			disconnectFromClient();
		}
	}

	private void buildAgent(Client client) {
		int startPosX = -1;
		int startPosY = -1;
		int fieldSizeX = -1;
		int fieldSizeY = -1;
		int direction = -1;
		int lifes = -1;
		int shoots = -1;
		int steps = -1;

		ClientConfig clientConfig;
		try {
			// The client must send its ClientConfig first; the start info written below is the
			// answer to it.
			clientConfig = (ClientConfig) client.readObject();
			System.out.println("Client with type "
					+ clientConfig.getConnectionType() + " connected");

			if (serverConfig.getConnectionType() == clientConfig
					.getConnectionType()) {
				lifes = serverConfig.getLifes();
				// Without a known size the client receives -1 for both field dimensions.
				if (serverConfig.isSizeKnown()) {
					fieldSizeX = field.getMaxX();
					fieldSizeY = field.getMaxY();
				}
				switch (clientConfig.getConnectionType()) {
				case Wumpus:
					System.out.println("creating wumpusAgent");
					shoots = serverConfig.getShoots();
					steps = serverConfig.getSteps();

					Agent wumpusAgent;

					// With a start fixed by the server, the agent already on the field is taken
					// over and its position and direction are sent. Otherwise a new agent uses the
					// position the client requested.
					if (serverConfig.isServerFixStartPos()) {
						System.out.println("Start position fixed by server");
						wumpusAgent = ((Agent) field.getAgent());
						startPosX = wumpusAgent.getPosX();
						startPosY = wumpusAgent.getPosY();
						direction = wumpusAgent.getDirection();
						wumpusAgent.setAgentActive(client);
					} else {
						wumpusAgent = new Agent(client, field, clientConfig);
						startPosX = clientConfig.getStartPosX();
						startPosY = clientConfig.getStartPosY();
						direction = clientConfig.getDirection();
					}
					AgentStartInfo agentStartInfo = AgentStartInfo
							.getInstance();

					agentStartInfo.setStartInfo(startPosX, startPosY,
							direction, fieldSizeX, fieldSizeY, lifes, shoots,
							steps);

					System.out.println("Sending start information");
					client.writeObject(agentStartInfo);
					agentCount++;
					break;

				case Pacman:
					System.out.println("creating pacman");

					Pacman pacman;
					if (serverConfig.isServerFixStartPos()) {
						System.out.println("Start position fixed by server");
						pacman = (Pacman) field.getAgent();
						startPosX = pacman.getPosX();
						startPosY = pacman.getPosY();
						pacman.setAgentActive(client);
					} else {
						pacman = new Pacman(client, field, clientConfig);
						startPosX = clientConfig.getStartPosX();
						startPosY = clientConfig.getStartPosY();
					}

					PacmanStartInfo pacmanStartInfo = PacmanStartInfo
							.getInstance();
					pacmanStartInfo.setStartInfo(startPosX, startPosY,
							fieldSizeX, fieldSizeY, lifes);

					// Pacman clients require a PacmanField here, since the cherry position is read
					// from it.
					PacmanField pField = (PacmanField) field;
					pacmanStartInfo.setCherryPosition(pField
							.getCherryPosition());

					System.out.println("Sending start information");
					client.writeObject(pacmanStartInfo);
					agentCount++;
					break;

				}
			} else {
				// A client of the wrong type gets no start info and is not counted.
				System.out.println("wrong client type connected!");
			}

		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Trennt alle Akteure vom Server, setzt den Agentenzähler zurück und
	 * aktualisiert die Anzeige.
	 */
	private synchronized void disconnectFromClient() {
		System.out.println("disconnectFromClient");

		// Clearing the flag also makes a running round loop stop after its current round.
		serverRuning = false;
		{
			ArrayList<IAkteur> akteurList = field.getAkteurList();
			for (int i = 0; i < akteurList.size(); i++) {
				(akteurList.get(i)).disconnect();
			}
			agentCount = 0;
			if (updateField != null)
				updateField.setField(field);
		}
	}

	/**
	 * Sorgt für eine leere Welt der gegebenen Weltgrösse.
	 * 
	 * @param maxX
	 *            Weltgrösse in X
	 * @param maxY
	 *            Weltgrösse in Y
	 */
	public void newBlankField(int maxX, int maxY) {
		// Sizes below 1 become 2, so 0 by 0 yields a field of 4 by 4.
		if (maxX < 1)
			maxX = 2;
		if (maxY < 1)
			maxY = 2;
		switch (serverConfig.getConnectionType()) {
		case Wumpus:
			field = new WumpusField(maxX + 2, maxY + 2);

			break;
		case Pacman:
			field = new PacmanField(maxX + 2, maxY + 2, 1);

		}

		if (updateField != null)
			updateField.setField(field);
	}

	public void removeAgents() {
		field.removeAgents();
	}

	/**
	 * Diese Methode startet den Server, der Clienten einen Verbindungsaufbau
	 * ermöglichen soll.
	 * 
	 */
	public void runServer() {
		// The level is saved before listening begins.
		field.saveField(levelCache.getAbsolutePath());
		serverRuning = true;
		Agent.setServerConfiguration(serverConfig);
		server = Server.getServerSocket(serverConfig.getPort());
		server.addClientConnect(this);
		server.startServer();

		System.out.println(serverConfig.getConnectionType()
				+ "-server started");
	}

	public void stopServer() {
		serverRuning = false;
		disconnectFromClient();
		server.stopServer();
		System.out.println("Server beendet");
	}

	/**
	 * Setzt das Spielfeld und aktualisiert die Anzeige.
	 */
	public void setField(Field field) {
		this.field = field;
		if (updateField != null)
			updateField.setField(field);
	}

	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}

	public Field getField() {
		return field;
	}

	public synchronized static int getActiveAgents() {
		return activeAgents;
	}

	public synchronized static void setActiveAgents(int agents) {
		activeAgents = agents;
	}

	public ServerConfig getServerConfig() {
		return serverConfig;
	}

	/**
	 * Startet den Wumpus-Server auf dem Port der ServerConfig.
	 * 
	 * @param args optional der Pfad einer Leveldatei
	 */
	public static void main(String[] args) {
		GameServer gameServer = new GameServer();
		if (args.length > 0)
			gameServer.setField(new WumpusField(args[0]));
		gameServer.runServer();
	}

}
