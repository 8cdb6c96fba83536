/*
 * A modal dialog that edits a ServerConfig in place. The constructor keeps a reference to the
 * config, fills a tabbed pane with fields and checkboxes preset from it, adds OK and Cancel
 * buttons and then shows itself. Because the dialog is modal, the constructor returns only after
 * the dialog has been disposed. OK parses the numeric fields, writes them and the checkbox states
 * back into the config and closes. If parsing fails, a message is shown and the dialog stays open.
 * Cancel closes without writing anything.
 */
package de.fh.gui.server.pacman;

import de.fh.connection.server.ServerConfig;
import de.fh.helper.gui.GuiMethoden;
import de.fh.helper.lang.Language;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Konfigurationsdialog fuer den Server
 */
public class PacmanServerConfigDialog extends JDialog {

	/**
	 * Version initialisieren
	 */
	private static final long serialVersionUID = 3387991452577865885L;
	/**
	 * Textfelder initialisieren
	 */
	private JTextField tLifes, tSteps, tPort, tRumbleDistance, tStenchRadar;
	/**
	 * Buttons initialisieren
	 */
	private JButton bOk, bCancel;
	/**
	 * Auswahlmenue initialisieren
	 */
	private JCheckBox cbServerFixStartPos, cbStartPos, cdDirection, cbSize, cbWallhack;
	/**
	 * Seitenreiter initialisieren
	 */
	private JTabbedPane tabbedPane;
	/**
	 * Server-Konfiguration initialisieren
	 */
	private ServerConfig serverConfig;

	/**
	 * Konstruktor
	 * 
	 * @param frame
	 * @param serverConfig
	 */
	public PacmanServerConfigDialog(JFrame frame, ServerConfig serverConfig) {
		// The true flag makes the dialog modal, so setVisible(true) at the end of the constructor
		// blocks until dispose.
		super(frame, true);

		this.serverConfig = serverConfig;

		setTitle(Language.getWord("KonfigurationServer"));
		// With a null layout every component is placed by setBounds: the tabs take the area from
		// y=5 to y=220, and the buttons sit at y=230.
		getContentPane().setLayout(null);
		tabbedPane = new JTabbedPane();
		tabbedPane.setBounds(5, 5, 390, 215);
		getContentPane().add(tabbedPane);

		initDialog();
		initTabAllgemein();
		initTabStart();

		pack();
		// A fixed 420x300 replaces the packed size so that the absolutely placed buttons at y=230
		// stay inside the window.
		setSize(420, 300);
		GuiMethoden.setJDialogCenter(this);
		setVisible(true);
	}

	/**
	 * Allgemeiner Teil des Servers
	 */
	private void initTabAllgemein() {
		JPanel panelAllgemein = new JPanel(null);

		JLabel lmaxTrails = new JLabel(Language.getWord("maxTrails"));
		lmaxTrails.setBounds(5, 10, 250, 20);
		panelAllgemein.add(lmaxTrails);

		tLifes = new JTextField();
		// The number is turned into field text by string concatenation, for example 3 becomes "3".
		tLifes.setText(serverConfig.getLifes() + "");
		tLifes.setBounds(260, 10, 50, 20);
		panelAllgemein.add(tLifes);

		JLabel lmaxSteps = new JLabel(Language.getWord("maxSteps"));
		lmaxSteps.setBounds(5, 40, 250, 20);
		panelAllgemein.add(lmaxSteps);

		tSteps = new JTextField(Language.getWord("maxTrails"));
		tSteps.setText(serverConfig.getSteps() + "");
		tSteps.setBounds(260, 40, 50, 20);
		panelAllgemein.add(tSteps);

		JLabel lPort = new JLabel(Language.getWord("port"));
		lPort.setBounds(5, 110, 250, 20);
		panelAllgemein.add(lPort);

		tPort = new JTextField();
		tPort.setText(serverConfig.getPort() + "");
		tPort.setBounds(260, 110, 50, 20);
		panelAllgemein.add(tPort);

		cbServerFixStartPos = new JCheckBox(Language.getWord("ServerLegtStartPosFest"));
		cbServerFixStartPos.setBounds(5, 140, 280, 20);
		panelAllgemein.add(cbServerFixStartPos);
		// The checkbox shows the config's current flag.
		if (serverConfig.isServerFixStartPos()) {
			cbServerFixStartPos.setSelected(true);
		} else {
			cbServerFixStartPos.setSelected(false);
		}

		tabbedPane.addTab(Language.getWord("General"), panelAllgemein);
	}

	/**
	 * Perception
	 */
	private void initTabPerception() {
		JPanel panelPerception = new JPanel(null);
		tabbedPane.addTab(Language.getWord("Perceptions"), panelPerception);

		JLabel lmaxTrails = new JLabel(Language.getWord("GhostRumbleDistance"));
		lmaxTrails.setBounds(5, 10, 250, 20);
		panelPerception.add(lmaxTrails);

		tRumbleDistance = new JTextField();
		tRumbleDistance.setText(serverConfig.getWumpusRumbleDistance_Fields() + "");
		tRumbleDistance.setBounds(260, 10, 50, 20);
		panelPerception.add(tRumbleDistance);

		JLabel lmaxSteps = new JLabel(Language.getWord("GhostFearRadar"));
		lmaxSteps.setBounds(5, 40, 250, 20);
		panelPerception.add(lmaxSteps);

		tStenchRadar = new JTextField();
		tStenchRadar.setText(serverConfig.getWumpusStenchRadar_Fields() + "");
		tStenchRadar.setBounds(260, 40, 50, 20);
		panelPerception.add(tStenchRadar);

	}

	/**
	 * Start
	 */
	private void initTabStart() {
		JPanel panelStart = new JPanel(null);

		cbStartPos = new JCheckBox(Language.getWord("AgentStartPos"));
		// Each start option checkbox is preset from the matching config flag.
		cbStartPos.setSelected(serverConfig.isStartPosKnown());
		cbStartPos.setBounds(5, 10, 280, 20);
		panelStart.add(cbStartPos);

		cbSize = new JCheckBox(Language.getWord("GameSize"));
		cbSize.setSelected(serverConfig.isSizeKnown());
		cbSize.setBounds(5, 40, 280, 20);
		panelStart.add(cbSize);

		cbWallhack = new JCheckBox(Language.getWord("Wallhack"));
		cbWallhack.setSelected(serverConfig.isWallhack());
		cbWallhack.setBounds(5, 70, 280, 20);
		panelStart.add(cbWallhack);

		tabbedPane.addTab(Language.getWord("StartConfig"), panelStart);
	}

	/**
	 * Buttons des Dialogs und deren Aktionen
	 */
	private void initDialog() {

		bOk = new JButton(Language.getWord("OK"));
		bOk.setBounds(70, 230, 75, 25);
		getContentPane().add(bOk);
		bOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// All three fields are parsed before any setter runs, so an empty or
					// non-numeric field such as "abc" throws before serverConfig is touched and
					// leaves it unchanged.
					int lifes = Integer.parseInt(tLifes.getText());
					int steps = Integer.parseInt(tSteps.getText());
					int port = Integer.parseInt(tPort.getText());

					serverConfig.setLifes(lifes);
					serverConfig.setSteps(steps);
					serverConfig.setPort(port);

					serverConfig.setServerFixStartPos(cbServerFixStartPos.isSelected());

					serverConfig.setWallhack(cbWallhack.isSelected());

					serverConfig.setStartPosKnown(cbStartPos.isSelected());
					serverConfig.setSizeKnown(cbSize.isSelected());

					// The dialog is closed only after every value has been written, which lets the
					// blocked constructor return.
					setVisible(false);
					dispose();
				} catch (NumberFormatException n) {
					// The message has no parent component, and the dialog stays open for another
					// try.
					JOptionPane.showMessageDialog(null, "Please enter only positive integer values");

				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null, "Please enter only positive integer values");
				}

			}
		});
		bCancel = new JButton(Language.getWord("Cancel"));
		bCancel.setBounds(210, 230, 110, 25);
		bCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes without calling any setter, so edits made in the fields are discarded.
				setVisible(false);
				dispose();
			}
		});
		getContentPane().add(bCancel);
	}

}
