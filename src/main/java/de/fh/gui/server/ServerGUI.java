/*
 * Main window of the Pacman server. main loads the languages and sets the server type to Pacman
 * before building the window, which hosts a PacmanServerPanel registered with Language. The
 * GameServer is handed in later through setmServer. The menu bar only exists after addMenue, which
 * addMenuItem needs.
 */
package de.fh.gui.server;

import de.fh.connection.server.GameServer;
import de.fh.connection.server.ServerConfig;
import de.fh.gui.server.pacman.PacmanServerPanel;
import de.fh.helper.gui.GuiMethoden;
import de.fh.helper.gui.MyMenuBar;
import de.fh.helper.lang.Language;

import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenu;

/**
 * Das Fenster des Pacman-Servers: ein Leveleditor mit Start und Stopp.
 */
public class ServerGUI extends JFrame
{
	private static final long serialVersionUID = -3157320146826197562L;
	private GameServer mServer;
	private MyMenuBar myMenuBar;

	public ServerGUI()
	{
		super("Pacman Server");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		PacmanServerPanel panel = new PacmanServerPanel(this);
		Language.add(panel);
		getContentPane().add(panel);

		pack();
		GuiMethoden.setCenter(this);
		setVisible(true);
	}

	public void setmServer(GameServer server)
	{
		mServer = server;
	}

	public GameServer getServer()
	{
		return mServer;
	}

	/**
	 * Zeigt die Menüleiste aus der .prop-Datei, das zweite Menü mit der Sprachauswahl.
	 */
	public MyMenuBar addMenue(String prop)
	{
		myMenuBar = new MyMenuBar(prop);
		setJMenuBar(myMenuBar.getMenuBar());
		((JMenu) myMenuBar.getMenuBar().getComponent(1)).add(Language.createMenu());
		return myMenuBar;
	}

	public void addMenuItem(String name, ActionListener listener)
	{
		myMenuBar.getJMenuItem(name).addActionListener(listener);
	}

	public static void main(String[] args)
	{
		Language.createInstance(new File(".", "/Daten/language/"));
		// Set before the window is constructed, so it is in place when the panel is built.
		ServerConfig.getInstance().setServerType(ServerConfig.ConnectionType.Pacman);
		new ServerGUI();
	}
}
