package de.fh.gui.client;

import de.fh.helper.gui.GuiMethoden;
import de.fh.helper.lang.Language;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.Inet4Address;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class LoginDialog extends JDialog
{

	private static final long serialVersionUID = -4617074183260179579L;
	private JButton bOk, bCancel;
	private JTextField tAddress, tPort;

	/**
	 * @param frame
	 * Es wird ein Verbindungsdialog erzeugt, in dem eine Adresse + Port angegeben werden muss
	 * zum das Einloggen (Ansprechen von dem Host)
	 */
	public LoginDialog( JFrame frame )
	{
		super( frame, Language.getWord( "NewConnection" ), true );
		// With a null layout, every component is placed by the absolute bounds set below.
		setLayout( null );

		initEingaben();
		initButtons();

		this.setSize( 250, 170 );
		GuiMethoden.setJDialogCenterOnJFrame( frame, this );
		// Because the dialog is modal, this call blocks until the dialog is hidden.
		this.setVisible( true );
	}

	/**
	 * Erzeugt die Eingabefelder für Adresse und Port.
	 */
	private void initEingaben()
	{
		JLabel label = new JLabel( Language.getWord( "ipLogin" ) );
		getContentPane().add( label );
		label.setBounds( 25, 20, 150, 20 );

		tAddress = new JTextField( "127.0.0.1" );
		tAddress.setBounds( 140, 20, 80, 20 );
		getContentPane().add( tAddress );

		label = new JLabel( Language.getWord( "portLogin" ) );
		getContentPane().add( label );
		label.setBounds( 25, 50, 150, 20 );

		tPort = new JTextField( "5000", 4 );
		tPort.setBounds( 140, 50, 80, 20 );
		getContentPane().add( tPort );
	}

	/**
	 * Erzeugt die Buttons OK und Abbrechen.
	 */
	private void initButtons()
	{
		bOk = new JButton( Language.getWord( "OK" ) );
		bOk.setBounds( 15, 80, 75, 25 );
		getContentPane().add( bOk );
		bOk.addActionListener( new ActionListener()
		{

			public void actionPerformed( ActionEvent e )
			{
				try
				{
					// Both parses only validate the input and their results are discarded. On
					// either failure a message is shown and the dialog stays open.
					Inet4Address.getByName( tAddress.getText() );
					Integer.parseInt( tPort.getText() );
					setVisible( false );
					dispose();
				}
				catch( NumberFormatException portexc )
				{
					JOptionPane.showMessageDialog( null, Language.getWord( "PortWrong" ) );
				}
				catch( UnknownHostException ipexc )
				{
					JOptionPane.showMessageDialog( null, Language.getWord( "AdressWrong" ) );
				}
			}
		} );
		bCancel = new JButton( Language.getWord( "Cancel" ) );
		bCancel.setBounds( 95, 80, 125, 25 );
		bCancel.addActionListener( new ActionListener()
		{

			public void actionPerformed( ActionEvent e )
			{
				// The emptied address is how getAdresse tells the caller that the user cancelled.
				tAddress.setText( null );
				setVisible( false );
				dispose();
			}
		} );
		getContentPane().add( bCancel );
		// Closing the window counts as Cancel.
		addWindowListener( new WindowAdapter()
		{

			public void windowClosing( WindowEvent e )
			{
				// The default JDialog close action hides the window, which ends the modal wait
				// with an empty address.
				tAddress.setText( null );
			}
		} );
	}

	/**
	 * @return die Option Adrese
	 */
	public String getAdresse()
	{
		String ret = tAddress.getText();
		// Blank text, as left by Cancel, yields null.
		if( ret != null && !ret.trim().equals( "" ) )
		{
			try
			{
				// Returns the address in numeric form, so a host name is resolved here; a failed
				// lookup yields null.
				return Inet4Address.getByName( ret ).getHostAddress();
			}
			catch( UnknownHostException e )
			{
				return null;
			}
		}
		else
			return null;
	}

	/**
	 * @return der Port als Ganzzahl
	 */
	public int getPort()
	{
		try
		{
			return Integer.parseInt( tPort.getText() );
		}
		catch( NumberFormatException e )
		{
			e.printStackTrace();
			// Port text that cannot be parsed falls back to 5000, the same as the field's initial
			// value.
			return 5000;
		}
	}
}
