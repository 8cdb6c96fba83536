/*
 * A Swing window for playing Wumpus by hand against a server. The constructor builds the menu, a
 * scrollable field panel, a hidden score bar and a row of action buttons that stay disabled until
 * a connection exists. The "NewConnection" menu item opens a LoginDialog, and verbinden then
 * creates a StateGui for this frame, passes it to a WumpusClientConnector and runs the connector
 * on its own thread. Each button press sends one AgentAction to the current StateGui.
 * setSpielstand writes the values it is given into the labels and the field panel.
 */
package de.fh.gui.client;

import de.fh.connection.client.ClientConfig;
import de.fh.connection.client.WumpusClientConnector;
import de.fh.connection.wumpus.AgentAction;
import de.fh.helper.gui.GuiMethoden;
import de.fh.helper.gui.MyMenuBar;
import de.fh.helper.lang.ISpracheAendern;
import de.fh.helper.lang.Language;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;

public class WumpusClientFrame extends JFrame implements ISpracheAendern {

	/**
	 * Version initialisieren
	 */
	private static final long serialVersionUID = 7581088362075179796L;
	/**
	 * MyMenuBar initialisieren
	 */
	private MyMenuBar myMenuBar;

	/**
	 * Spielfeld initialisieren
	 */
	private FieldPanel spielfeldPanel;

	/**
	 * Buttons initialisieren
	 */
	private JButton bLeft, bRight, bGoForward, bShoot, bGrab, bExit;
	/**
	 * Created in initScoreView and kept hidden until verbinden has run.
	 */
	private JPanel pPunkteAnzeige;
	private JLabel lLifes, lScore, lArrows, lSteps;

	/**
	 * Verbindungen initialisieren
	 */
	private WumpusClientConnector wumpusClient;
	/**
	 * Replaced on every connection and null before the first one, which is why the buttons start
	 * disabled.
	 */
	private StateGui stateGui;

	/**
	 * Konstruktor erstellt das Fenster
	 */
	private WumpusClientFrame() {
		super("Wumpus Client");
		setSize(500, 500);
		setLayout(new BorderLayout());
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		GuiMethoden.setCenter(this);

		// Sprachen initialisieren
		Language.createInstance(new File(".", "/Daten/language/"));
		// Registers this frame, as an ISpracheAendern, with Language.
		Language.add(this);

		// Menue initialisieren
		myMenuBar = new MyMenuBar("de/fh/gui/client/Menu.prop");
		setJMenuBar(myMenuBar.getMenuBar());
		((JMenu) myMenuBar.getMenuBar().getComponent(1)).add(Language.createMenu());
		initMenuListener();

		// Spielfeld initialisieren
		spielfeldPanel = new FieldPanel(false);
		spielfeldPanel.setPreferredSize(new Dimension(500, 500));
		// The panel goes in through its scroll pane, so a field larger than 500x500 can be
		// scrolled.
		getContentPane().add(spielfeldPanel.getScrollPane(), BorderLayout.CENTER);

		initScoreView();

		// Buttons initialisieren
		initButtons();
		// The button listener calls stateGui directly, so the buttons stay disabled until
		// verbinden has assigned it.
		setButtenActive(false);

		// Punkteanzeige initialisieren
		pPunkteAnzeige.setVisible(false);

		// pack uses the preferred sizes, so it replaces the earlier setSize(500, 500).
		pack();
		setVisible(true);
	}

	/**
	 * Button-Listener und deren Aktion auf dem Spielfeld
	 */
	private void initButtons() {
		JPanel pButtons = new JPanel();
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// One listener serves all six buttons and picks the action by comparing the event
				// source by identity.
				if (e.getSource() == bLeft)
					stateGui.setAktion(AgentAction.TURN_LEFT);
				else if (e.getSource() == bRight)
					stateGui.setAktion(AgentAction.TURN_RIGHT);
				else if (e.getSource() == bGoForward)
					stateGui.setAktion(AgentAction.GO_FORWARD);
				else if (e.getSource() == bShoot)
					stateGui.setAktion(AgentAction.SHOOT);
				else if (e.getSource() == bGrab)
					stateGui.setAktion(AgentAction.GRAB);
				else if (e.getSource() == bExit)
					stateGui.setAktion(AgentAction.EXIT_TRIAL);
			}
		};
		bLeft = new JButton(Language.getWord("Left"));
		bLeft.addActionListener(listener);
		pButtons.add(bLeft);
		bRight = new JButton(Language.getWord("Right"));
		bRight.addActionListener(listener);
		pButtons.add(bRight);
		bGoForward = new JButton(Language.getWord("Goforward"));
		bGoForward.addActionListener(listener);
		pButtons.add(bGoForward);
		bShoot = new JButton(Language.getWord("Shoot"));
		bShoot.addActionListener(listener);
		pButtons.add(bShoot);
		bGrab = new JButton(Language.getWord("Grab"));
		bGrab.addActionListener(listener);
		pButtons.add(bGrab);
		// The button captioned "Climb" sends EXIT_TRIAL.
		bExit = new JButton(Language.getWord("Climb"));
		bExit.addActionListener(listener);
		pButtons.add(bExit);
		getContentPane().add(pButtons, BorderLayout.SOUTH);
	}

	/**
	 * Anzeige fuer Leben, Score, Pfeil, Schrite
	 */
	private void initScoreView() {
		pPunkteAnzeige = new JPanel();
		// Every counter starts at 0. setSpielstand rewrites these labels with the same language
		// keys, and the lives label uses the key "Trails".
		lLifes = new JLabel(Language.getWord("Trails") + ": " + 0);
		pPunkteAnzeige.add(lLifes);
		lArrows = new JLabel(Language.getWord("Arrow") + ": " + 0);
		pPunkteAnzeige.add(lArrows);
		lScore = new JLabel(Language.getWord("Score") + ": " + 0);
		pPunkteAnzeige.add(lScore);
		lSteps = new JLabel(Language.getWord("Step") + ": " + 0);
		pPunkteAnzeige.add(lSteps);
		getContentPane().add(pPunkteAnzeige, BorderLayout.NORTH);
	}

	/**
	 * Listener fuer das Menue
	 */
	private void initMenuListener() {
		myMenuBar.getJMenuItem("NewConnection").addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A connection is made only when the dialog returns a non-null address; otherwise
				// the frame stays as it is.
				LoginDialog anmeldung = new LoginDialog(WumpusClientFrame.this);
				if (anmeldung.getAdresse() != null)
					verbinden(anmeldung.getAdresse(), anmeldung.getPort());
			}
		});
		myMenuBar.getJMenuItem("Exit").addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ends the whole JVM with status 1.
				System.exit(1);
			}
		});
	}

	/**
	 * Verbindung zum Server durch einen Thread
	 * 
	 * @param adresse
	 * @param port
	 */
	private void verbinden(String adresse, int port) {
		stateGui = new StateGui(this);
		ClientConfig clientConfig = new ClientConfig(1, 1, 1);
		// The same StateGui object is passed for three separate parameters of the connector.
		wumpusClient = new WumpusClientConnector(adresse, port, stateGui, stateGui, stateGui, clientConfig);

		// The panel is given the StateGui's field before the connector thread starts.
		spielfeldPanel.setField(stateGui.getSpielfeld());

		(new Thread(new Runnable() {
			public void run() {
				wumpusClient.run();
			}
		}, "State")).start();

		// Enabled only after stateGui has been assigned above.
		setButtenActive(true);
		pPunkteAnzeige.setVisible(true);
	}

	private void disconnect() {
		setButtenActive(true);
	}

	public void aktualisieren() {
	}

	/**
	 * Setzt die Buttons in den Status enabled bzw. disabled
	 * 
	 * @param status
	 */
	private void setButtenActive(boolean status) {
		bLeft.setEnabled(status);
		bRight.setEnabled(status);
		bGoForward.setEnabled(status);
		bShoot.setEnabled(status);
		bExit.setEnabled(status);
		bGrab.setEnabled(status);
	}

	/**
	 * Setzt die entsprechenden Belegungen auf der Karte
	 * 
	 * @param punkte
	 * @param schritte
	 * @param leben
	 * @param pfeile
	 * @param wumpusStenchRadar
	 * @param playerX
	 * @param playerY
	 */
	public void setSpielstand(int punkte, int schritte, int leben, int pfeile, int[][] wumpusStenchRadar, int playerX,
			int playerY) {
		lLifes.setText(Language.getWord("Trails") + ": " + leben);
		lArrows.setText(Language.getWord("Arrow") + ": " + pfeile);
		lScore.setText(Language.getWord("Score") + ": " + punkte);
		lSteps.setText(Language.getWord("Step") + ": " + schritte);

		// The score labels are updated first, then the radar array and player position are passed
		// on, and one repaint at the end draws them all together.
		spielfeldPanel.setWumpusStenchRadar_GuiClient(wumpusStenchRadar);

		spielfeldPanel.setPlayerX(playerX);
		spielfeldPanel.setPlayerY(playerY);
		spielfeldPanel.repaint();
	}

	/**
	 * Main-Methode
	 * 
	 * @param args
	 */
	public static void main(String args[]) {
		// The constructor builds the window and makes it visible, so nothing more is needed here.
		new WumpusClientFrame();
	}

}
