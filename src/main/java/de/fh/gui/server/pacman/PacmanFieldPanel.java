/*
 * Swing view and editor of a Pacman field. setField sizes the panel to the grid, and
 * paintComponent draws each cell's wall, cherry, dot and Pacman. A mouse click converts pixels to
 * a cell and places or clears the element type chosen in PacmanServerPanel, while
 * setAbleToAlterField switches editing off and on. The images are loaded once in the constructor
 * from Daten/Bilder under the working directory.
 */
package de.fh.gui.server.pacman;

import de.fh.elements.Element;
import de.fh.elements.Field;
import de.fh.elements.aktoer.Pacman;
import de.fh.gui.server.FieldPanel;
import de.fh.helper.io.FileIO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JScrollPane;

/**
 * Zeichnet das Pacman-Spielfeld. Solange Änderungen erlaubt sind, setzt ein Klick das in der
 * Werkzeugleiste gewählte Element auf das Feld; Typ 0 räumt es.
 */
public class PacmanFieldPanel extends FieldPanel
{
	private static final long serialVersionUID = 4617231879065421537L;
	private static final int SIZE = 32; // die Bildgröße
	/**
	 * Each cell takes SIZE pixels plus a 1-pixel gap, so cell i starts at pixel i * 33.
	 */
	private static final int ZELLE = SIZE + 1; // mit 1 px Abstand

	private PacmanServerPanel serverPanel;
	private Field field;
	private boolean ableToAlterField = true;
	private Image mauerImage, goldImage, cherryImage;

	public PacmanFieldPanel(PacmanServerPanel serverPanel)
	{
		this.serverPanel = serverPanel;
		mauerImage = FileIO.readImageExtern(new File(".", "/Daten/Bilder/mauer.gif"));
		goldImage = FileIO.readImageExtern(new File(".", "/Daten/Bilder/gold.gif"));
		cherryImage = FileIO.readImageExtern(new File(".", "/Daten/Bilder/cherry.gif"));

		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// Example: a click at pixel (70, 40) gives cell (2, 1), since 70/33 = 2 and 40/33
				// = 1.
				int x = e.getX() / ZELLE;
				int y = e.getY() / ZELLE;
				// Das Panel kann größer als das Spielfeld sein; Klicks daneben ändern nichts.
				if (!ableToAlterField || x >= field.getMaxX() || y >= field.getMaxY())
					return;
				// Negative types fall through both branches below and change nothing, but the
				// panel still repaints.
				int objektTyp = PacmanFieldPanel.this.serverPanel.getObjektTyp();
				// removeObjekt hinterlässt ein freies Element; ein PacmanField darf keine null-Felder haben.
				if (objektTyp == Element.FREE)
					field.removeObjekt(x, y);
				else if (objektTyp > 0)
					field.addObjekte(x, y, objektTyp);
				repaint();
			}
		});
	}

	public void setField(Field field)
	{
		this.field = field;
		// The preferred size tracks the grid, so an enclosing JScrollPane scrolls over the whole
		// field; revalidate makes the layout pick up the new size.
		setPreferredSize(new Dimension(field.getMaxX() * ZELLE, field.getMaxY() * ZELLE));
		revalidate();
		repaint();
	}

	public void updateView()
	{
		repaint();
	}

	public JScrollPane getScrollPane()
	{
		// Each call wraps the panel in a new scroll pane; since a Swing component has one parent,
		// a second call moves the panel out of the first pane.
		return new JScrollPane(this);
	}

	public void setAbleToAlterField(boolean ableToAlterField)
	{
		this.ableToAlterField = ableToAlterField;
	}

	public Image getMauerImage()
	{
		return mauerImage;
	}

	public Image getGoldImage()
	{
		return goldImage;
	}

	public Image getCherryImage()
	{
		return cherryImage;
	}

	/**
	 * Mauern und die Kirsche füllen ihr Feld, ein Punkt ist ein kleines Goldbild, der Pacman ein
	 * gelber Kreis mit dem Mund in Blickrichtung.
	 */
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Before setField has been called, only the default background is painted.
		if (field == null)
			return;
		g.setColor(Color.BLACK);
		// The black area covers the gaps too, so the 1-pixel spacing shows as a grid.
		g.fillRect(0, 0, field.getMaxX() * ZELLE, field.getMaxY() * ZELLE);
		for (int i = 0; i < field.getMaxX(); i++)
		{
			for (int j = 0; j < field.getMaxY(); j++)
			{
				Element element = field.getObjekt(i, j);
				int x = i * ZELLE;
				int y = j * ZELLE;
				if (element.getType() == Element.WALL)
					g.drawImage(mauerImage, x, y, SIZE, SIZE, null);
				if (element.isCherry())
					g.drawImage(cherryImage, x, y, SIZE, SIZE, null);
				if (element.isGlitter())
					g.drawImage(goldImage, x + SIZE / 2 - 4, y + SIZE / 2 - 4, 8, 8, null);
				if (element instanceof Pacman)
				{
					// Mund nach Norden bei 90°, Osten 0°, Süden 270°, Westen 180°
					int mund = (450 - 90 * ((Pacman) element).getDirection()) % 360;
					g.setColor(Color.YELLOW);
					g.fillArc(x + 2, y + 2, SIZE - 4, SIZE - 4, mund + 30, 300);
				}
			}
		}
	}
}
