/*
 * Holds a rectangular game grid of Element objects, indexed fields[x][y], with a wall ring built
 * around it and null meaning an empty interior cell, together with a list of the actors placed on
 * it. The grid comes either from given dimensions or from loadField, which reads the line format
 * that saveField writes and passes each entry to the add methods. The add and remove methods keep
 * the grid and the actor list in step, and the add and move methods carry gold or cherry flags
 * across when one element replaces another. getView turns the grid into an int array of element
 * types seen from a position, hiding cells that the field-of-view pass in getLightMap leaves
 * unlit. Subclasses supply getPercept, which wraps such a view for an actor.
 */
package de.fh.elements;

import de.fh.connection.Percept;
import de.fh.connection.server.ServerConfig;
import de.fh.elements.aktoer.Agent;
import de.fh.elements.aktoer.IAkteur;
import de.fh.elements.aktoer.Pacman;
import de.fh.elements.aktoer.Wumpus;
import squidpony.squidgrid.FOV;
import squidpony.squidgrid.Radius;
import de.fh.helper.io.FileIO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * diese Klasse repräsentiert ein Elementfeld im Programm.
 * Das Element Feld besteht aus Element Objekten.
 */
public abstract class Field {
    /**
     * Full grid size including the wall ring; the interior that the add and remove methods accept
     * runs from 1 to maxX-2 and from 1 to maxY-2.
     */
    protected int maxX, maxY;
    /**
     * A null entry is an empty cell; getElementType and getObjekt turn null into OUT_OF_RANGE or
     * the shared FREE element.
     */
    protected Element[][] fields;
    /**
     * Actors in insertion order; getAgent returns the first Pacman or Agent in this order, and the
     * fixed-start logic in addObjekte counts from the end.
     */
    protected ArrayList<IAkteur> akteurList;
    /**
     * One shared FREE instance returned by getObjekt for every null cell, so a change made to it
     * shows at every empty cell.
     */
    protected Element freeElements;

    /**
     * Laedt ein bestehendes Spielfeld aus einer File.
     *
     * @param path Pfad zum Spielfeld.
     */
    public Field(String path) {
        // loadField sets the size through init. In a subclass this runs before the subclass's
        // field initializers and constructor body, so any overridden add methods called during
        // loading see those fields still unset.
        loadField(path);
    }

    /**
     * erzeugt ein Field mit den entsprechenden Abmessungen.
     * Die Peripherie besteht automatisch aus Mauern.
     *
     * @param maxX Breite des Spielfeldes.
     * @param maxY Hoehe des Spielfeldes.
     */
    public Field(int maxX, int maxY) {
        this.maxX = maxX;
        this.maxY = maxY;

        freeElements = new Element(Element.FREE);
        akteurList = new ArrayList<>();
        fields = new Element[maxX][maxY];
        // Typ 1: Mauer
        for (int i = 0; i < maxX; i++) {
            // Top and bottom rows; the corners are written again by the second loop, and every
            // interior cell stays null.
            fields[i][0] = new Element(Element.WALL);
            fields[i][maxY - 1] = new Element(Element.WALL);
        }

        for (int i = 0; i < maxY; i++) {
            // Left and right columns.
            fields[0][i] = new Element(Element.WALL);
            fields[maxX - 1][i] = new Element(Element.WALL);
        }
    }

    /**
     * Used by loadField; it replaces both the grid and the actor list, so loading discards
     * anything placed before.
     */
    private void init(int x, int y) {
        maxX = x;
        maxY = y;

        freeElements = new Element(Element.FREE);
        akteurList = new ArrayList<>();
        fields = new Element[maxX][maxY];
        for (int i = 0; i < maxX; i++) {
            fields[i][0] = new Element(Element.WALL);
            fields[i][maxY - 1] = new Element(Element.WALL);
        }

        for (int i = 0; i < maxY; i++) {
            fields[0][i] = new Element(Element.WALL);
            fields[maxX - 1][i] = new Element(Element.WALL);
        }
    }

    public abstract Percept getPercept(int posX, int posY);

    /*
    Erzeugt ein "Lightmap" Array, was mittels eines Fieldofviews hitvalues
    auf dem Goldfield basiert. 0 bedeutet der Bereich ist nicht einsehbar,
    1 oder >0 heisst der Bereich kann gesehen werden.
     */
    public double[][] getLightMap(int posX, int posY) {
        // Gap filling is on by default.
        return getLightMap(posX, posY, true);
    }

    /*
    Erzeugt ein "Lightmap" Array, was mittels eines Fieldofviews hitvalues
    auf dem Goldfield basiert. 0 bedeutet der Bereich ist nicht einsehbar,
    1 oder >0 heisst der Bereich kann gesehen werden.
 */
    public double[][] getLightMap(int posX, int posY, boolean fillGaps) {
        // Walls get resistance 1 and everything else, empty (null) cells included, stays at 0.
        // gapWalls holds flat x,y pairs of the cells that get closed off below.
        ArrayList<Integer> gapWalls = new ArrayList<>();
        // New double arrays start at zero, so every non-wall cell, null included, lets light
        // through.
        double[][] resistanceMap = new double[fields.length][fields[0].length]; // Initialisierung setzt alles auf sichtbar

        for (int x = 0; x < fields.length; x++) {
            for (int y = 0; y < fields[x].length; y++) {
                if (getElementType(fields[x][y]) == Element.WALL) {
                    resistanceMap[x][y] = 1;

                    // Gap filling runs only for walls off the outer ring and only when getAgent
                    // finds an actor; which side gets closed depends on that actor's position, not
                    // on posX and posY.
                    if (fillGaps) {
                        IAkteur akteur = getAgent();
                        if (akteur != null && x != 0 && y != 0 && x != fields.length - 1 && y != fields[x].length - 1) {
                            // Check oben
                            // Check oben Rechts
                            Element element = getNeighbor(x, y, 0);
                            // A diagonal gap is this wall plus a wall at the upper right with both
                            // cells between them (above and right) open; FOV would see through it,
                            // so one of the two open cells is made opaque. Example: walls at (5,5)
                            // and (6,4), actor at (3,3): 3<=5 and 3<=5, so (6,5) is closed and
                            // recorded.
                            if (getElementType(element) != Element.WALL) {
                                element = getNeighbor(x, y, 4);
                                if (getElementType(element) == Element.WALL) {
                                    element = getNeighbor(x, y, 1);
                                    if (getElementType(element) != Element.WALL) {
                                        // An actor left of and above or level with the wall closes
                                        // the right cell, and one right of and below closes the
                                        // upper cell; an actor at (3,7) matches neither, and
                                        // nothing is closed.
                                        if (akteur.getPosX() <= x && akteur.getPosY() <= y) {
                                            resistanceMap[x + 1][y] = 1;
                                            gapWalls.add(x + 1);
                                            gapWalls.add(y);
                                        } else if (akteur.getPosX() >= x && akteur.getPosY() >= y) {
                                            resistanceMap[x][y - 1] = 1;
                                            gapWalls.add(x);
                                            gapWalls.add(y - 1);
                                        }
                                    }
                                } else {
                                    // Check oben links
                                    element = getNeighbor(x, y, 7);
                                    // Mirror case: a wall at the upper left with the left cell
                                    // open; here the actor's side decides between the upper cell
                                    // and the left cell.
                                    if (getElementType(element) == Element.WALL) {
                                        element = getNeighbor(x, y, 3);
                                        if (getElementType(element) != Element.WALL) {
                                            if (akteur.getPosX() <= x && akteur.getPosY() >= y) {
                                                resistanceMap[x][y - 1] = 1;
                                                gapWalls.add(x);
                                                gapWalls.add(y - 1);
                                            } else if (akteur.getPosX() >= x && akteur.getPosY() <= y) {
                                                resistanceMap[x - 1][y] = 1;
                                                gapWalls.add(x - 1);
                                                gapWalls.add(y);
                                            }
                                        }
                                    }
                                }
                            }

                            // Check unten
                            // Check unten rechts
                            element = getNeighbor(x, y, 2);
                            // The lower checks compare strictly, so an actor in the same row or
                            // column as the wall closes nothing on this side.
                            if (getElementType(element) != Element.WALL) {
                                element = getNeighbor(x, y, 5);
                                if (getElementType(element) == Element.WALL) {
                                    element = getNeighbor(x, y, 1);
                                    if (getElementType(element) != Element.WALL) {
                                        if (akteur.getPosX() < x && akteur.getPosY() > y) {
                                            resistanceMap[x + 1][y] = 1;
                                            gapWalls.add(x + 1);
                                            gapWalls.add(y);
                                        } else if (akteur.getPosX() > x && akteur.getPosY() < y) {
                                            resistanceMap[x][y + 1] = 1;
                                            gapWalls.add(x);
                                            gapWalls.add(y + 1);
                                        }
                                    }
                                } else {
                                    // Check unten links
                                    element = getNeighbor(x, y, 6);
                                    if (getElementType(element) == Element.WALL) {
                                        element = getNeighbor(x, y, 3);
                                        if (getElementType(element) != Element.WALL) {
                                            if (akteur.getPosX() < x && akteur.getPosY() < y) {
                                                resistanceMap[x][y + 1] = 1;
                                                gapWalls.add(x);
                                                gapWalls.add(y + 1);
                                            } else if (akteur.getPosX() > x && akteur.getPosY() > y) {
                                                resistanceMap[x - 1][y] = 1;
                                                gapWalls.add(x - 1);
                                                gapWalls.add(y);
                                            }
                                        }
                                    }
                                }
                            }


                        }
                    }
                }
            }
        }
        FOV fov = new FOV(5);


        // A radius of Integer.MAX_VALUE puts no distance limit on sight, so only resistance blocks
        // it; the result has the grid's size, and values above 0 mean visible.
        double[][] lightMap = fov.calculateFOV(resistanceMap, posX, posY, Integer.MAX_VALUE, Radius.CIRCLE);

        // Lücken muessen einzeln gesetzt werden, Ecken muessen verdeckt bleiben
        for (int i = 0; i < gapWalls.size(); i += 2) {
            // The list is read in pairs, with x at i and y at i+1; a cell recorded twice is just
            // zeroed twice.
            lightMap[gapWalls.get(i)][gapWalls.get(i + 1)] = 0;
        }
        return lightMap;
    }

    private int getElementType(Element element) {
        // Null maps to OUT_OF_RANGE, so empty cells and off-grid neighbours are never taken for
        // walls.
        return (element == null) ? Element.OUT_OF_RANGE : element.getType();
    }

    /*
    Richtung: 0 oben, 1 rechts, 2 unten, 3 links,
    4 oben rechts, 5 unten rechts, 6 unten links, 7 oben links
     */
    private Element getNeighbor(int posX, int posY, int direction) {
        // Stays null for an off-grid neighbour, through the caught exception, and for a direction
        // outside 0 to 7.
        Element element = null;
        try {
            switch (direction) {
                case 0:
                    element = fields[posX][posY - 1];
                    break;
                case 1:
                    element = fields[posX + 1][posY];
                    break;
                case 2:
                    element = fields[posX][posY + 1];
                    break;
                case 3:
                    element = fields[posX - 1][posY];
                    break;

                case 4:
                    element = fields[posX + 1][posY - 1];
                    break;
                case 5:
                    element = fields[posX + 1][posY + 1];
                    break;
                case 6:
                    element = fields[posX - 1][posY + 1];
                    break;
                case 7:
                    element = fields[posX - 1][posY - 1];
                    break;
            }
        } catch (ArrayIndexOutOfBoundsException aioob) {
            //Stelle ausserhalb des Feldes nicht betrachten
        }
        return element;
    }

    /**
     * @param size     Ungerade Groesse für einen quadratischen Ausschnitt;
     *                 0 liefert das komplette Feld
     * @return Ausschnitt mit den Elementtypen, -1 für nicht sichtbare Stellen
     */
    public int[][] getView(int posX, int posY, int size, boolean wallhack) {
        // Even sizes shrink by one so that the window has a centre cell, e.g. 4 becomes 3; a
        // negative even size such as -2 becomes -3 and is rejected below.
        if (size % 2 == 0 && size != 0) {
            size--;
        }

        if (size < 0) {
            throw new IllegalArgumentException("size smaller than zero.");
        }

        int[][] view;
        // The light map is computed even when wallhack makes it irrelevant.
        double[][] lightMap = getLightMap(posX, posY);

        if (size == 0) {
            // This is the full-field view. Null cells read as -1, as in the partial view below.
            view = new int[fields.length][fields[0].length];
            for (int i = 0; i < fields.length; i++) {
                for (int j = 0; j < fields[0].length; j++) {
                    // With wallhack every cell shows its type; otherwise only cells with a light
                    // value above 0 do.
                    if (wallhack || (lightMap[i][j] > 0)) {
                        view[i][j] = getElementType(fields[i][j]);
                    } else {
                        view[i][j] = Element.OUT_OF_RANGE;
                    }
                }
            }
        } else {
            view = new int[size][size];

            // View cell (x,y) shows grid cell (posX+x-size/2, posY+y-size/2). With size 5 and
            // position (2,3), view[0][0] is grid (0,1) and view[2][2] is the position itself.
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // Negative grid coordinates fall outside and read as OUT_OF_RANGE, as do
                    // coordinates past the far edges below.
                    if (((posX + x - (size / 2)) >= 0) && ((posY + y - (size / 2)) >= 0)) {
                        if (!((posX + x - (size / 2)) < fields.length) || !((posY + y - (size / 2)) < fields[0].length)) {
                            view[x][y] = Element.OUT_OF_RANGE;
                        } else {
                            // Null cells read as OUT_OF_RANGE even with wallhack.
                            if (fields[posX + x - size / 2][posY + y - size / 2] == null) {
                                view[x][y] = Element.OUT_OF_RANGE;
                            } else if (!wallhack && lightMap[posX + x - size / 2][posY + y - size / 2] == 0) {
                                view[x][y] = Element.OUT_OF_RANGE;
                            } else {
                                view[x][y] = fields[posX + x - size / 2][posY + y - size / 2].getType();
                            }
                        }
                    } else {
                        view[x][y] = Element.OUT_OF_RANGE;
                    }
                }
            }

        }
        return view;
    }

    public boolean addObjekte(int posX, int posY, int objektTyp) {
        // Only interior cells are accepted; for any other position nothing changes and the result
        // is false.
        if ((posX >= 1 && posY >= 1) && (posX <= maxX - 2 && posY <= maxY - 2)) {
            if (objektTyp == Element.FREE) {
                // FREE is stored as null, not as a FREE element.
                fields[posX][posY] = null;
            } else if (objektTyp == Element.WUMPUS) {
                // The Wumpus is stored before the Element overload runs, so that overload sees the
                // Wumpus itself as the previous element; its effect here is registering the Wumpus
                // in akteurList.
                fields[posX][posY] = new Wumpus(this, posX, posY);
                addObjekte(posX, posY, fields[posX][posY]);
            } else if (objektTyp == Element.AGENT) {
                if (ServerConfig.getInstance().isServerFixStartPos()) {
                    // With fixed start positions, older Agents and Pacmans are removed to make
                    // room. Walking from the end, each one counted at or past the configured
                    // maximum is removed. Example: maximum 1 and list [Wumpus, A, B]: B makes
                    // count 1 and is removed, then A makes count 2 and is removed. Walking
                    // backwards keeps lower indices valid while entries are removed.
                    int anzAgents = 0;
                    int anzMaxAgents = ServerConfig.getInstance().getAgents();

                    for (int i = akteurList.size() - 1; i >= 0; i--) {
                        if (akteurList.get(i) instanceof Agent) {
                            anzAgents++;

                            if (anzAgents >= anzMaxAgents) {
                                IAkteur agent = akteurList.get(i);
                                removeObjekt(agent.getPosX(), agent.getPosY());
                            }
                        } else if (akteurList.get(i) instanceof Pacman) {
                            anzAgents++;

                            if (anzAgents >= anzMaxAgents) {
                                IAkteur agent = akteurList.get(i);
                                removeObjekt(agent.getPosX(), agent.getPosY());
                            }
                        }
                    }
                }

                // An Agent for the Wumpus connection type, otherwise a Pacman; it goes into
                // akteurList directly, so no gold or cherry is copied from the replaced cell.
                if (ServerConfig.getInstance().getConnectionType() == ServerConfig.ConnectionType.Wumpus) {
                    fields[posX][posY] = new Agent(this, posX, posY);
                } else {
                    fields[posX][posY] = new Pacman(this, posX, posY);
                }
                akteurList.add((IAkteur) fields[posX][posY]);
            } else {
                fields[posX][posY] = new Element(objektTyp);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * fügt ein Element zum Spielfeld hinzu oder überschreibt es. Cherry/Gold des bisherigen Elements wird übernommen.
     *
     * @param posX    position x
     * @param posY    position y
     * @param objekte einzulesendes Element
     * @return Gibt zurück, ob das Element erfolgreich hinzugefügt wurde
     */
    public boolean addObjekte(int posX, int posY, Element objekte) {
        if ((posX >= 1 && posY >= 1) && (posX <= maxX - 2 && posY <= maxY - 2)) {
            // An actor that was at this cell before is not taken out of akteurList here;
            // removeObjekt does that.
            if (objekte instanceof IAkteur) {
                akteurList.add((IAkteur) objekte);
            }

            //  übernimmt Cherry/Gold vom bisherigen Element an dieser Stelle
            if (fields[posX][posY] != null && fields[posX][posY].isCherry()) {
                objekte.addCherry();
            }
            if (fields[posX][posY] != null && fields[posX][posY].isGlitter()) {
                objekte.addGold();
            }

            // Stored after the flags are copied, because the copy reads the element being
            // replaced.
            fields[posX][posY] = objekte;
            return true;
        }

        return false;
    }

    /**
     * Entfernt das Objekt an der stelle X,Y
     *
     * @param posX Die X-Position
     * @param posY Die Y-Position
     */
    public void removeObjekt(int posX, int posY) {
        // Positions outside the interior are ignored without notice.
        if (posX >= 1 && posY >= 1 && posX <= maxX - 2 && posY <= maxY - 2) {
            if (fields[posX][posY] instanceof IAkteur) {
                akteurList.remove(fields[posX][posY]);
            }
            // Leaves a FREE element, not null, so code that looks for null cells, such as the
            // random search in getAkteurWithoutConnection, treats this cell as taken.
            fields[posX][posY] = new Element(Element.FREE);
        } else {
            return;
        }
    }

    /**
     * Prüft, ob eine Bewegung auf die Zielposition umgesetzt werden kann.
     *
     * @return 1, wenn sich auf eine freie Stelle bewegt werden kann,
     * 2, wenn auf ein lebendiges Element zugesteuert wird,
     * 5, wenn eine Wand im Weg steht oder die Zielposition ausserhalb der Map liegt.
     */
    public int moveElementPossible(int fromPosX, int fromPosY, int toPosX, int toPosY) {
        // 5 is returned for negative target coordinates and for walls.
        if ((toPosX < 0) || (toPosY < 0) || (toPosX > maxX) || (toPosY > maxY)) {
            return 5;
        } else if (fields[toPosX][toPosY] != null) {
            int typ = fields[toPosX][toPosY].getType();
            // A pit counts with agents and wumpuses as 2; gold, cherry, FREE and null cells give
            // 1.
            if ((typ == Element.PIT) || (typ == Element.AGENT) || (typ == Element.WUMPUS)) {
                return 2;
            } else if (typ == Element.WALL) {
                return 5;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Muss das entsprechende Element auf dem Spielfeld bewegen.
     * Sollte das Element auf einer Stelle stehen, wo GlitterElemente liegen, wird die
     * Position wieder mit einem Glitter-Element aufgefuellt.
     */
    public void moveElement(int vonPosX, int vonPosY, int nachPosX, int nachPosY) {
        // The source cell must hold an element, since it is read for the glitter flag.
        if (fields[nachPosX][nachPosY] == null) {
            fields[nachPosX][nachPosY] = fields[vonPosX][vonPosY];
            // A mover that carries the glitter flag gives it back to the cell it leaves: its gold
            // is removed and a GOLD element is put at the origin.
            if (fields[vonPosX][vonPosY].isGlitter()) {
                fields[nachPosX][nachPosY].removeGold();
                fields[vonPosX][vonPosY] = new Element(Element.GOLD);
            } else {
                fields[vonPosX][vonPosY] = new Element(Element.FREE);
            }
        } else {
            // Both flags are read first because the two assignments below replace both cells.
            boolean glitterFrom = fields[vonPosX][vonPosY].isGlitter();
            boolean glitterTo = fields[nachPosX][nachPosY].isGlitter();

            fields[nachPosX][nachPosY] = fields[vonPosX][vonPosY];
            fields[vonPosX][vonPosY] = new Element(Element.FREE);

            // Example: a glittering Pacman steps onto a FREE element with gold; the origin becomes
            // a FREE element with gold, and the Pacman gets addGold for the target cell.
            if (glitterFrom) {
                fields[vonPosX][vonPosY].addGold();
            }
            if (glitterTo) {
                fields[nachPosX][nachPosY].addGold();
            }
        }
    }

    /**
     * Makiert das Spielfeld, bei jedem Wumpus ein W, bei jeder Münze ein G ....
     * (gut zum debuggen und test zwecken)
     */
    public void printField() {
        // Header row of column numbers; each cell takes three characters.
        String ausgabe = "  ";
        for (int i = 0; i < maxX; i++) {
            ausgabe += " " + i + " ";
        }
        ausgabe += "\n";
        for (int j = 0; j < maxY; j++) {
            ausgabe += j + " ";
            for (int i = 0; i < maxX; i++) {
                if (fields[i][j] == null) {
                    ausgabe = ausgabe + "   ";
                } else {
                    // Only the type is printed, so a FREE element carrying gold shows blank, and a
                    // type without a case adds nothing to the row.
                    switch (fields[i][j].getType()) {
                        case Element.FREE:
                            ausgabe += "   ";
                            break;
                        case Element.WALL:
                            ausgabe += " M ";
                            break;
                        case Element.WUMPUS:
                            ausgabe += " W ";
                            break;
                        case Element.AGENT:
                            ausgabe += " A ";
                            break;
                        case Element.GOLD:
                            ausgabe += " G ";
                            break;
                        case Element.PIT:
                            ausgabe += " P ";
                            break;
                        case Element.CHERRY:
                            ausgabe += " C ";
                            break;
                    }
                }
            }
            ausgabe += "\n";
        }
        System.out.println(ausgabe);
    }

    public ArrayList<IAkteur> getAktoerList() {
        // Returns the field's own list, so changes made by callers act on the field.
        return akteurList;
    }

    public IAkteur getAgent() {
        if (akteurList.size() == 0) {
            return null;
        }

        // The first Pacman or Agent in list order wins; wumpuses are skipped.
        for (int i = 0; i < akteurList.size(); i++) {
            if (akteurList.get(i) instanceof IAkteur) {
                IAkteur akteur = akteurList.get(i);
                if ((akteur instanceof Pacman) || (akteur instanceof Agent)) {
                    return akteur;
                }
            }
        }
        return null;
    }

    public ArrayList<IAkteur> getAkteurList() {
        return akteurList;
    }

    public IAkteur getAkteurWithoutConnection() {
        // The first inactive actor of any kind is returned, including a Wumpus.
        for (int i = 0; i < akteurList.size(); i++) {
            if (akteurList.get(i) instanceof IAkteur) {
                IAkteur akteur = akteurList.get(i);
                if (akteur.isActive() == false) {
                    return akteur;
                }
            }
        }

        Random random = new Random();
        int x = -1;
        int y = -1;
        do {
            // nextInt(maxX - 1) + 1 yields 1 to maxX-1; the border cells in that range hold walls
            // and fail the null test, so only empty interior cells are accepted.
            x = random.nextInt(maxX - 1) + 1;
            y = random.nextInt(maxY - 1) + 1;
        } while (fields[x][y] != null);

        // The new actor is appended last to akteurList, so the next line picks it up; in
        // fixed-start mode older agents may be removed first.
        addObjekte(x, y, Element.AGENT);
        IAkteur akteur = akteurList.get(akteurList.size() - 1);
        // Random direction 0 to 3.
        akteur.setDirection(random.nextInt(4));
        return akteur;
    }

    public Element getObjekt(int posX, int posY) {
        if (fields[posX][posY] == null) {
            return freeElements;
        } else {
            return fields[posX][posY];
        }
    }

    public Element getElement(int posX, int posY) {
        // Unlike getObjekt, this returns the raw entry, which may be null.
        return fields[posX][posY];
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMaxY() {
        return maxY;
    }

    public void removeAgents() {
        // The index advances only when nothing is removed, because a removal shifts the next entry
        // into slot i.
        for (int i = 0; i < akteurList.size(); ) {
            if (akteurList.get(i) instanceof Agent) {
                IAkteur aktoer = akteurList.get(i);
                // The cell becomes null, not a FREE element; Pacman instances are left in place.
                fields[aktoer.getPosX()][aktoer.getPosY()] = null;
                akteurList.remove(i);
            } else {
                i++;
            }
        }
    }

    public boolean isMovableWumpus() {
        for (int i = 0; i < akteurList.size(); i++) {
            if (akteurList.get(i) instanceof Wumpus) {
                Wumpus wumpus = (Wumpus) akteurList.get(i);
                // Type 0 counts as not movable.
                if (wumpus.getWumpusType() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Speichert das Spielfeld
     *
     * @param pfad Zum speichern
     */
    public void saveField(String pfad) {
        FileWriter writer = FileIO.getFileWriter(pfad);
        // try-with-resources on the existing writer closes it when the block ends.
        try (writer) {
            // The header gives the interior size, e.g. a 10x8 grid writes [8,6]; loadField adds
            // the wall ring back.
            writer.write("[" + (getMaxX() - 2) + "," + (getMaxY() - 2) + "]\n");

            // Only interior cells are written, with x in the outer loop; the border is rebuilt by
            // init on loading.
            for (int i = 1; i < getMaxX() - 1; i++) {
                for (int j = 1; j < getMaxY() - 1; j++) {
                    Element objekte = getElement(i, j);
                    if (objekte != null) {
                        // Null cells, FREE elements, cherries, Pacmans and gold flags on other
                        // elements have no case and are not written.
                        switch (objekte.getType()) {
                            case Element.WALL:
                                writer.write("Cell[" + i + "," + j + "] : O\n");
                                break;

                            case Element.WUMPUS:
                                if (objekte instanceof Wumpus) {
                                    Wumpus wumpus = (Wumpus) objekte;
                                    if (wumpus.getWumpusType() != 0) {
                                        // A movable Wumpus writes type and direction, e.g.
                                        // "Cell[3,4] : W 1 2"; a type-0 Wumpus writes only W.
                                        writer.write("Cell[" + i + "," + j + "] : W " + wumpus.getWumpusType() + " " + wumpus.getDirection() + "\n");
                                    } else {
                                        writer.write("Cell[" + i + "," + j + "] : W\n");
                                    }
                                }
                                break;

                            case Element.GOLD:
                                writer.write("Cell[" + i + "," + j + "] : G\n");
                                break;

                            case Element.PIT:
                                writer.write("Cell[" + i + "," + j + "] : P\n");
                                break;

                            case Element.AGENT:
                                if (objekte instanceof Agent) {
                                    Agent agent = (Agent) objekte;
                                    writer.write("Cell[" + i + "," + j + "] : A " + agent.getDirection() + "\n");
                                }
                                break;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Write errors are only printed, so the file may be left partly written.
            e.printStackTrace();
        }
    }

    /**
     * Läd ein bestehendes Spielfeld ein
     *
     * @param path zum Spielfeld
     */
    public void loadField(String path) {
        int mitte;
        try (BufferedReader reader = FileIO.getBufferedReaderExtern(new File(path))) {

            // Header example: "[8,6]" gives x=8 and y=6, and init(10, 8) builds the grid with its
            // wall ring.
            String zeile = reader.readLine();
            mitte = zeile.indexOf(',');
            int x = Integer.parseInt(zeile.substring(zeile.indexOf('[') + 1, mitte).trim());
            int y = Integer.parseInt(zeile.substring(mitte + 1, zeile.indexOf(']')).trim());
            init(x + 2, y + 2);

            while ((zeile = reader.readLine()) != null) {
                mitte = zeile.indexOf(',');
                x = Integer.parseInt(zeile.substring(zeile.indexOf('[') + 1, mitte).trim());
                // Each line holds x between '[' and ',' and y between ',' and ']'; positions
                // outside the interior are refused by addObjekte and skipped.
                y = Integer.parseInt(zeile.substring(mitte + 1, zeile.indexOf(']')).trim());
                // All spaces are removed, so " W 1 2" becomes "W12".
                String speicher = zeile.substring(zeile.indexOf(':') + 1).replace(" ", "");
                // The first character picks the element; any other character leaves the cell as it
                // is.
                switch (speicher.charAt(0)) {
                    case 'O':
                        addObjekte(x, y, Element.WALL);
                        break;
                    case 'W':
                        if (speicher.length() > 1) {
                            try {
                                // One digit each, read by subtracting '0': "W12" gives type 1 and
                                // direction 2.
                                int type = speicher.charAt(1) - '0';
                                int direction = speicher.charAt(2) - '0';
                                Wumpus wumpus = new Wumpus(this, x, y);
                                wumpus.setWumpusType(type);
                                wumpus.setDirection(direction);
                                addObjekte(x, y, wumpus);
                            } catch (NumberFormatException ne) {

                            }
                        } else {
                            addObjekte(x, y, Element.WUMPUS);
                        }
                        break;
                    case 'G':
                        addObjekte(x, y, Element.GOLD);
                        break;
                    case 'P':
                        addObjekte(x, y, Element.PIT);

                        break;
                    case 'A':
                        if (speicher.length() > 1) {
                            try {
                                // One digit for the direction, e.g. "A3" gives 3; the cast below
                                // expects addObjekte to have placed an Agent.
                                int direction = speicher.charAt(1) - '0';
                                addObjekte(x, y, Element.AGENT);
                                ((Agent) getElement(x, y)).setDirection(direction);
                            } catch (NumberFormatException ne) {

                            }
                        } else {
                            addObjekte(x, y, Element.AGENT);
                        }

                        break;
                }
            }
        } catch (FileNotFoundException e) {
            // Both failures are rethrown unchecked, so a missing or unreadable file ends
            // construction with an exception.
            throw new UncheckedIOException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
