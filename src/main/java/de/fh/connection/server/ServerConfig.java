/*
 * Holds the game server's settings in one shared instance that getInstance creates lazily on the
 * first call. Callers then adjust it through the setters and read it back through the getters. The
 * first call sets the starting Wumpus values, which replace the field defaults of -1 and Pacman.
 * Port, level size, team counts and the known-flags keep their field values until a setter changes
 * them.
 */
package de.fh.connection.server;

import de.fh.connection.Vector2;

public class ServerConfig
{
	
	/**
	 * Selects which game the server runs; getInstance starts with Wumpus.
	 */
	public static enum ConnectionType {
		Pacman,
		Wumpus
	};
	
	/**
	 * The constructor overwrites the -1 counters and the Pacman type below, so those initial
	 * values never survive construction.
	 */
	private int	port						= 5000;
	private int	lifes					= -1;
	private int	shoots					= -1;
	private int	steps					= -1;
	private int	wumpusRumbleDistance_Fields	= -1;
	private int	wumpusStenchRadar_Fields	= -1;
	private Vector2 newLevelSize = new Vector2(12,12);
	private boolean wallhack = true;
	
	private ConnectionType mServerType = ConnectionType.Pacman;
	private int mPacmanLevel = 1;
	
	private boolean	serverFixStartPos			= false;
	
	private boolean startPosKnown = true;
	private boolean sizeKnown = false;
	private boolean directionKnown = true;
	
	private int	teams				= 1;
	private int	playerPerTeam	= 1;
	
	/**
	 * Shared instance, null until the first getInstance call.
	 */
	private static ServerConfig serverConfig;
	
	/**
	 * Private, so instances come only from getInstance; the field initializers run first and these
	 * arguments then replace them.
	 */
	private ServerConfig(int lifes, int shoots, int steps, int wumpusRumbleDistance_Fields, int wumpusStenchRadar_Fields, ConnectionType serverType)
	{
		this.lifes = lifes;
		this.shoots = shoots;
		this.steps = steps;
		this.wumpusRumbleDistance_Fields = wumpusRumbleDistance_Fields;
		this.wumpusStenchRadar_Fields = wumpusStenchRadar_Fields;
		this.mServerType = serverType;
	}
	
	public static ServerConfig getInstance()
	{
		// The first caller builds the instance with lifes 1, shoots 2, steps 1000, rumble distance
		// 50, stench radar 2 and type Wumpus; later calls return that same object, including any
		// setter changes.
		if (serverConfig == null) {
			serverConfig = new ServerConfig(1, 2, 1000, 50, 2, ConnectionType.Wumpus);
		}
		return serverConfig;
	}
	
	public void setShoots(int shoots)
	{
		this.shoots = shoots;
	}
	
	public void setSteps(int steps)
	{
		this.steps = steps;
	}
	
	public void setLifes(int lifes)
	{
		this.lifes = lifes;
	}
	
	public void setWumpusRumbleDistance_Fields(int wumpusRumbleDistance_Fields)
	{
		this.wumpusRumbleDistance_Fields = wumpusRumbleDistance_Fields;
	}
	
	public void setWumpusStenchRadar_Fields(int wumpusStenchRadar_Fields)
	{
		this.wumpusStenchRadar_Fields = wumpusStenchRadar_Fields;
	}
	
	public void setPort(int port)
	{
		this.port = port;
	}
	
	public void setServerFixStartPos(boolean serverFixStartPos)
	{
		this.serverFixStartPos = serverFixStartPos;
	}
	
	public void setPlayerPerTeam(int playerPerTeam)
	{
		// Values below 2 clamp to 1, so a count of 0 or a negative count still yields one player
		// per team.
		if (playerPerTeam > 1) {
			this.playerPerTeam = playerPerTeam;
		} else {
			this.playerPerTeam = 1;
		}
	}
	
	public void setTeams(int teams)
	{
		// Same clamp as for players: teams 0 becomes 1, which keeps getAgents at 1 or more.
		if (teams > 1) {
			this.teams = teams;
		} else {
			this.teams = 1;
		}
	}
	
	public void setServerType(ConnectionType serverType)
	{
		this.mServerType = serverType;
	}
	
	public void setPacmanLevel(int level)
	{
		this.mPacmanLevel = level;
	}
	
	//-------------- Get Methods
	public int getSteps()
	{
		return steps;
	}
	
	public int getLifes()
	{
		return lifes;
	}
	
	public int getShoots()
	{
		return shoots;
	}
	
	public int getWumpusRumbleDistance_Fields()
	{
		return wumpusRumbleDistance_Fields;
	}
	
	public int getWumpusStenchRadar_Fields()
	{
		return wumpusStenchRadar_Fields;
	}
	
	public int getPort()
	{
		return port;
	}
	
	public int getAgents()
	{
		// Total agents as teams times players per team, e.g. 3 teams of 2 players give 6.
		return (playerPerTeam * teams);
	}
	
	public boolean isServerFixStartPos()
	{
		return serverFixStartPos;
	}
	
	public int getPlayerPerTeam()
	{
		return playerPerTeam;
	}
	
	public int getTeams()
	{
		return teams;
	}

	public boolean isDirectionKnown()
	{
		return directionKnown;
	}

	public boolean isSizeKnown()
	{
		return sizeKnown;
	}

	public boolean isStartPosKnown()
	{
		return startPosKnown;
	}
	
	public ConnectionType getConnectionType()
	{
		return mServerType;
	}
	
	public int getPacmanLevel()
	{
		return mPacmanLevel;
	}

	public Vector2 getNewLevelSize()
	{
		// Returns the stored object itself, not a copy.
		return newLevelSize;
	}

	public void setNewLevelSize(Vector2 newLevelSize)
	{
		this.newLevelSize = newLevelSize;
	}

	public boolean isWallhack()
	{
		return wallhack;
	}

	public void setWallhack(boolean wallhack)
	{
		this.wallhack = wallhack;
	}

	public void setStartPosKnown(boolean startPosKnown)
	{
		this.startPosKnown = startPosKnown;
	}

	public void setSizeKnown(boolean sizeKnown)
	{
		this.sizeKnown = sizeKnown;
	}

	public void setDirectionKnown(boolean directionKnown)
	{
		this.directionKnown = directionKnown;
	}

	
}
