/*
 * A modal dialog pre-filled with the configured new-level size; the caller reads getNumberOfX and
 * getNumberOfY after the constructor returns. Closing the window without OK leaves those defaults
 * in place, since only a successful OK overwrites them.
 */
package de.fh.gui.server;

import de.fh.connection.server.ServerConfig;
import de.fh.helper.gui.GuiMethoden;
import de.fh.helper.lang.Language;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Fragt die Größe eines neuen Levels ab, ohne den Rand aus Mauern. Der Dialog ist modal, der
 * Konstruktor kehrt also erst nach dem Schließen zurück.
 */
public class NewLevelDialog extends JDialog
{
	private static final long serialVersionUID = 5923013480152719804L;
	private JTextField tX, tY;
	private int numberOfX, numberOfY;

	public NewLevelDialog(ServerGUI serverGUI)
	{
		super(serverGUI, Language.getWord("CreatNewLevel"), true);
		// With a null layout, every component is placed by setBounds at absolute pixel
		// coordinates.
		setLayout(null);

		// These configured values are the defaults that stand until OK succeeds.
		numberOfX = ServerConfig.getInstance().getNewLevelSize().x;
		numberOfY = ServerConfig.getInstance().getNewLevelSize().y;

		JLabel label = new JLabel(Language.getWord("NumberOfX"));
		label.setBounds(15, 15, 120, 20);
		getContentPane().add(label);
		tX = new JTextField(numberOfX + "");
		tX.setBounds(140, 15, 60, 20);
		getContentPane().add(tX);

		label = new JLabel(Language.getWord("NumberOfY"));
		label.setBounds(15, 45, 120, 20);
		getContentPane().add(label);
		tY = new JTextField(numberOfY + "");
		tY.setBounds(140, 45, 60, 20);
		getContentPane().add(tY);

		JButton bOk = new JButton(Language.getWord("OK"));
		bOk.setBounds(70, 80, 75, 25);
		getContentPane().add(bOk);
		bOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// Beide Werte werden gelesen, bevor einer übernommen wird.
					int x = Integer.parseInt(tX.getText().trim());
					int y = Integer.parseInt(tY.getText().trim());
					numberOfX = x;
					numberOfY = y;
					setVisible(false);
					dispose();
				}
				catch (NumberFormatException n)
				{
					// Der Dialog bleibt offen, damit die Eingabe berichtigt werden kann.
					JOptionPane.showMessageDialog(null, Language.getWord("NoWholeNumber"));
				}
			}
		});

		setSize(240, 150);
		GuiMethoden.setJDialogCenterOnJFrame(serverGUI, this);
		// This must come last: for a modal dialog, this call blocks until the dialog is hidden, so
		// all components and the listener must be set up first.
		setVisible(true);
	}

	public int getNumberOfX()
	{
		return numberOfX;
	}

	public int getNumberOfY()
	{
		return numberOfY;
	}
}
