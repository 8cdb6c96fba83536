package de.fh.gui.client;

import de.fh.elements.Element;
import de.fh.elements.Field;
import de.fh.elements.aktoer.IAkteur;
import de.fh.elements.aktoer.Wumpus;
import de.fh.gui.server.IUpdateField;
import de.fh.helper.io.FileIO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Each cell is drawn 32 px wide with a 5 px gap, so cell (i, j) starts at (i*37+5, j*37+5). Cell
 * (2, 1) starts at (79, 42).
 */
public class FieldPanel extends JPanel implements IUpdateField
{

	private static final long serialVersionUID = -7259453736230416450L;
	private JScrollPane scrollPane;

	private ObjektePercept[][] field; // enhaltet die ganze infos
	private static Image[][] images;
	private final int size = 32; // die Bildgröße
	private int playerX, playerY, mouseX, mouseY; // Position des Spielers und der letzten Mausauswahl
	private boolean ableFieldChanges = true;

	/**
	 * @param viewOnly festlegen ob das Spielfeld nur als Ansicht (ohne Spielerinteraktion) fungieren soll
	 */
	public FieldPanel(boolean viewOnly)
	 {
		if( !viewOnly )
		 {
			initListener();
		 }
		initImages();
	 }

	/**
	 * dem Episoden view neu zu zeichnen sich repainten
	 */
	public void updateView ()
	{

		repaint();
	}

    /**
	 * @return das Scrollbare JScrollPane zurueckgeliefern, welches das Spielfeldpanel beinhaltet
	 */
	public JScrollPane getScrollPane ()
	{
		JPanel helpPanel = new JPanel();
		helpPanel.setLayout( new GridLayout( 1, 1 ) );
		helpPanel.add( this );

		scrollPane = new JScrollPane( helpPanel );
		scrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		return scrollPane;
	}

	/**
	 * Registriert den Maus-Listener für Klicks auf das Spielfeld.
	 */
	private void initListener()
	{
		addMouseListener( new MouseAdapter()
		{

			public void mouseClicked( MouseEvent e )
			{
				super.mouseClicked( e );

				if( ableFieldChanges ) //Spielinteraktion erlaubt
				{
					int grosse = size + 5;

					if( e.getButton() == MouseEvent.BUTTON1 ) // Left Button  
					{
						int x = e.getX();
						int y = e.getY();
						System.out.println( "x=" + ( ( ( x - 5 ) / grosse ) ) + " y=" + ( ( ( y - 5 ) / grosse ) ) );

						repaint();
					}
					else if( e.getButton() == MouseEvent.BUTTON3 ) // Right Button merkt die angeklickte Position
					{
						// Maps a pixel to a cell with (p-5)/37. Example: x=80 gives 75/37 = 2.
						// Clicks in a gap, or left of 5 px, fall into the lower cell, because
						// integer division truncates toward zero.
						mouseX = ( ( e.getX() - 5 ) / grosse );
						mouseY = ( ( e.getY() - 5 ) / grosse );
					}

				}

			}
		} );

	}

	/**
	 * Die Bilder werden benötigt um das Spielfeld zu zeichnen. 
	 */
	private static void initImages()
	{
		// Row 0 holds the 32 px pictures for whole cells. Row 1 holds the 16 px copies used as
		// quarter-cell percept icons.
		images = new Image[2][5]; // images[ CODE Größe ][ CODE Bild ]
		int farbe;
		//die 1. Reihe mit groeße 32 32
		BufferedImage image = new BufferedImage( 32, 32, BufferedImage.TYPE_INT_ARGB );

		farbe = Color.WHITE.getRGB();//die Farbe
		for( int i = 0; i < 32; i++ )
			for( int j = 0; j < 32; j++ )
				image.setRGB( i, j, farbe );

		images[0][0] = image;
		images[0][1] = FileIO.readImageExtern( new File( ".", "/Daten/Bilder/mauer.gif" ) );//0 ist null und 1 ist Wand
		images[0][2] = FileIO.readImageExtern( new File( ".", "/Daten/Bilder/pit.gif" ) );//2 ist Pit
		images[0][3] = FileIO.readImageExtern( new File( ".", "/Daten/Bilder/wumpus.gif" ) );//3 ist Wumpus
		images[0][4] = FileIO.readImageExtern( new File( ".", "/Daten/Bilder/gold.gif" ) );//4 ist Gold

		//die 2. Reihe mit groeße 16 16
		images[1][0] = image.getScaledInstance( 16, 16, Image.SCALE_DEFAULT );
		images[1][1] = images[0][1].getScaledInstance( 16, 16, Image.SCALE_DEFAULT );
		images[1][2] = images[0][2].getScaledInstance( 16, 16, Image.SCALE_DEFAULT );
		images[1][3] = images[0][3].getScaledInstance( 16, 16, Image.SCALE_DEFAULT );
		images[1][4] = images[0][4].getScaledInstance( 16, 16, Image.SCALE_DEFAULT );
	}

	/**
	 * Das Spielfeld wird in der Methode gezeicht
	 * das Info wird entschlüsselt
	 */
	protected void paintComponent( Graphics g )
	{
		super.paintComponent( g );

		// Nothing is drawn until setField has been called, or when either dimension exceeds 100
		// cells.
		if( field == null || field.length > 100 || field[0].length > 100 )
		{
			return;// zu groas
		}
		g.setColor( Color.BLACK );
		// Black background for the whole grid including the 5 px border. A 4x4 grid gives 4*37+5 =
		// 153 px square.
		g.fillRect( 0, 0, ( ( ( size + 5 ) * ( field.length ) ) + 5 ), ( ( ( size + 5 ) * ( field[0].length ) ) + 5 ) );

		for( int i = 0; i < field.length; i++ )
		{
			for( int j = 0; j < field[i].length; j++ )
			{
				ObjektePercept objekte = field[i][j];
				// For non-free cells, a Wumpus picture takes precedence over the wall picture.
				// Other non-zero types show only the black background.
				if( objekte.getType() != Element.FREE ) // kein freies Feld
				{
					if( objekte.isWumpus() )
						g.drawImage( images[0][3], ( i * ( size + 5 ) + 5 ), ( j * ( size + 5 ) + 5 ), size,
								size, null );

					else if( objekte.getType() == Element.WALL )// WAND
						g.drawImage( images[0][1], ( i * ( size + 5 ) + 5 ), ( j * ( size + 5 ) + 5 ), size,
								size, null );
				}
				// Nichtwand
				else
				{
					int x = i * ( size + 5 ) + 5;
					int y = j * ( size + 5 ) + 5;
					// Visited cells are plain white and show no percept icons. Unvisited cells are
					// gray, with quadrants for bump (top left), stench (top right), breeze (bottom
					// left) and glitter (bottom right).
					if( objekte.isBesucht() )
						g.drawImage( images[0][0], x, y, size, size, null );
					else
					{
						g.setColor( Color.GRAY );
						g.fillRect( x, y, size, size );
						if( objekte.isBump() )
							g.drawImage( images[1][1], x, y, size / 2, size / 2, null );
						if( objekte.isStench() )
						{
							g.drawImage( images[1][3], x + size / 2, y, size / 2, size / 2, null );
							// A free cell shows its stench icon crossed out.
							if( objekte.isFree() )
								streichen( g, x + size / 2, y );
						}

						//Wumpuszeichen
						for( int k = 0; wumpusStenchRadar_GuiClient[k][0] != 0; k++ )
						{
							// Also puts the stench icon on every cell whose Manhattan distance
							// from the player equals column 1 of a radar row. The loop stops at
							// the first row whose column 0 is 0, so the radar array must contain
							// such a row.
							if( Math.abs( playerX - i ) + Math.abs( playerY - j ) == wumpusStenchRadar_GuiClient[k][1] )
							{
								g.drawImage( images[1][3], x + size / 2, y, size / 2, size / 2, null );
							}
						}

						if( objekte.isBreeze() )
						{
							g.drawImage( images[1][2], x, y + size / 2, size / 2, size / 2, null );
							if( objekte.isFree() )
								streichen( g, x, y + size / 2 );

						}
					}
					// Glitter is shown on visited and unvisited free cells alike.
					if( objekte.isGlitter() )
						g.drawImage( images[1][4], x + size / 2, y + size / 2, size / 2, size / 2, null );

				}
				// The actor is drawn after the cell content so it stays on top. "GOLD" is written
				// over it when the cell glitters.
				if( objekte.getAktoer() != null )
				{
					g.setColor( Color.green );
					zeichneAktoer( g, objekte.getAktoer() );
					if( objekte.isGlitter() )
					{
						g.setColor( Color.BLACK );
						g.drawString( "GOLD", i * ( size + 5 ) + 4, j * ( size + 5 ) + size / 2 + 4 );
					}
				}

			}

		}
	}

	/**
	 * Damit man anzeigen kann dass an diesem Ort kein Pit oder Wumpi sind
	 * @param g Graphics
	 * @param x point
	 * @param y point
	 */
	private void streichen( Graphics g, int x, int y )
	{
		g.setColor( Color.BLACK );

		// Three parallel lines per diagonal give a 3 px thick X across one 16x16 quadrant.
		g.drawLine( x, y - 1, x + size / 2, y + size / 2 - 1 );
		g.drawLine( x, y, x + size / 2, y + size / 2 );
		g.drawLine( x, y + 1, x + size / 2, y + size / 2 + 1 );

		g.drawLine( x, y + size / 2 - 1, x + size / 2, y - 1 );
		g.drawLine( x, y + size / 2, x + size / 2, y );
		g.drawLine( x, y + size / 2 + 1, x + size / 2, y + 1 );

	}

	/**
	 * Die allgemeine Methode zum Zeichnen eines Aktoers in der Map. 
	 * 
	 * @param g Graphics
	 * @param aktoer der Aktoer zum zeichnen. 
	 */
	private void zeichneAktoer( Graphics g, IAkteur aktoer )
	{
		//  Direction Indicator
		switch( aktoer.getDirection() ) //+5 vom Rand 37 =size+5
		{
			// The 64 px arc box is offset so its centre sits just outside the edge the actor
			// faces, with a 40° wedge opening into the cell. For north, the box at (x*37-11,
			// y*37-28) has its centre at (x*37+21, y*37+4): the cell's horizontal middle, one
			// pixel above its top edge.
			case 0: // Norden
				g.fillArc( ( aktoer.getPosX() ) * ( size + 5 ) - 11, ( aktoer.getPosY() ) * ( size + 5 ) - 28, 2 * size, 2 * size, 250, 40 );
				break;
			case 1: // EOsten
				g.fillArc( ( aktoer.getPosX() ) * ( size + 5 ) + 5, ( aktoer.getPosY() ) * ( size + 5 ) - 11, 2 * size, 2 * size, 160, 40 );
				break;
			case 2: // Suden
				g.fillArc( ( aktoer.getPosX() ) * ( size + 5 ) - 11, ( aktoer.getPosY() ) * ( size + 5 ) + 5, 2 * size, 2 * size, 70, 40 );
				break;
			case 3: // WEssten
				g.fillArc( ( aktoer.getPosX() ) * ( size + 5 ) - 27, ( aktoer.getPosY() ) * ( size + 5 ) - 11, 2 * size, 2 * size, 340, 40 );
				break;
		}

		//  Akteur Indicator
		if( aktoer instanceof Wumpus )
		{
			// Wumpus types 1 to 4 get a letter at the cell centre. Any other type gets only the
			// direction wedge.
			switch( ( (Wumpus) aktoer ).getWumpusType() )
			{
				case 1:
					g.setColor( Color.BLACK );
					g.drawString( "Z", ( aktoer.getPosX() ) * ( size + 5 ) + 5 + 8 + 5, ( aktoer.getPosY() ) * ( size + 5 ) + 5 + 16 + 5 );
					break;
				case 2:
					g.setColor( Color.BLACK );
					g.drawString( "P", ( aktoer.getPosX() ) * ( size + 5 ) + 5 + 8 + 5, ( aktoer.getPosY() ) * ( size + 5 ) + 5 + 16 + 5 );
					break;

				case 3:
					g.setColor( Color.BLACK );
					g.drawString( "G", ( aktoer.getPosX() ) * ( size + 5 ) + 5 + 7 + 5, ( aktoer.getPosY() ) * ( size + 5 ) + 5 + 16 + 5 );
					break;
				case 4:
					g.setColor( Color.BLACK );
					g.drawString( "A", ( aktoer.getPosX() ) * ( size + 5 ) + 5 + 8 + 5, ( aktoer.getPosY() ) * ( size + 5 ) + 5 + 16 + 5 );
					break;
			}

		}

	}

	public void setAbleFieldChanges( boolean ableFieldChanges )
	{
		this.ableFieldChanges = ableFieldChanges;
	}

	/** Methode zum Befüllen des Spielfeldes mit allen verfügbaren Informationen. 
	 * 
	 * @param grid ObjektePercept[][]
	 */
	public void setField( ObjektePercept[][] grid )
	{
		this.field = grid;
		setPreferredSize( new Dimension( ( grid.length ) * ( size + 5 ) + 5, grid[0].length * ( size + 5 ) + 5 ) );
		repaint();
	}

	/**
	 * Wird hier nicht verwendet.
	 * 
	 * @param field Field
	 */
	public void setField( Field field )
	{

	}

	private int[][] wumpusStenchRadar_GuiClient = { { 0, 0 } };

	public void setWumpusStenchRadar_GuiClient( int[][] wumpusStenchRadar_GuiClient )
	{
		this.wumpusStenchRadar_GuiClient = wumpusStenchRadar_GuiClient;
	}

	public void setPlayerX( int playerX )
	{
		this.playerX = playerX;
	}

	public void setPlayerY( int playerY )
	{
		this.playerY = playerY;
	}

}
