/*
 * A thin holder that keeps a MyMenuBar and hands it back, adding no behaviour of its own.
 */
package de.fh.gui.server.pacman;

import de.fh.helper.gui.MyMenuBar;

/**
 * Die Menüleiste des Pacman-Servers.
 */
public class PacmanMenuBar
{
	private MyMenuBar myMenuBar;

	public PacmanMenuBar(MyMenuBar myMenuBar)
	{
		this.myMenuBar = myMenuBar;
	}

	public MyMenuBar getMyMenuBar()
	{
		return myMenuBar;
	}
}
