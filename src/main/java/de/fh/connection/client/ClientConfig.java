/*
 * Holds the start cell and heading a client asks for when it connects. The connection type is set
 * separately through setClientType and is null until then.
 */
package de.fh.connection.client;

import de.fh.connection.server.ServerConfig;

import java.io.Serializable;

/**
 * Die Einstellungen, die ein Client beim Verbindungsaufbau an den Server sendet.
 */
public class ClientConfig implements Serializable
{
	private static final long serialVersionUID = -5390471863326530547L;
	private int startPosX, startPosY, direction;
	private ServerConfig.ConnectionType clientType;

	/**
	 * @param direction
	 *            0 Norden, 1 Osten, 2 Süden, 3 Westen
	 */
	public ClientConfig(int startPosX, int startPosY, int direction)
	{
		this.startPosX = startPosX;
		this.startPosY = startPosY;
		this.direction = direction;
	}

	public void setClientType(ServerConfig.ConnectionType clientType)
	{
		this.clientType = clientType;
	}

	public ServerConfig.ConnectionType getConnectionType()
	{
		return clientType;
	}

	public int getStartPosX()
	{
		return startPosX;
	}

	public int getStartPosY()
	{
		return startPosY;
	}

	/**
	 * Encoded as in the constructor, 0 north to 3 west clockwise; Figur's turning and offset
	 * tables use the same order.
	 */
	public int getDirection()
	{
		return direction;
	}
}
