/*
 * Specialises Field for the Pacman game. It allows at most one cherry on the grid by tracking the
 * cherry's position against the (-1,-1) sentinel in both add overrides and in removeObjekt. Empty
 * cells become FREE elements, with a coin in each when the field is built from dimensions.
 * getPercept packs the view around a position, the gold flag of that cell and the position into a
 * PacmanPercept.
 */
package de.fh.elements;

import de.fh.connection.Percept;
import de.fh.connection.Vector2;
import de.fh.connection.pacman.PacmanPercept;
import de.fh.connection.server.ServerConfig;

public class PacmanField extends Field {
    /**
     * Passed to getView as the window size: 0 shows the whole field, and even values shrink by
     * one.
     */
    private int perceptRadius = 0; // 0: gesamtes Feld
    /**
     * Nothing in this class changes it, so percepts carry the real position.
     */
    private boolean returnPosition = true;
    /**
     * (-1,-1) means no cherry; it is changed in place with set, and it is still null while the
     * super constructor loads a file.
     */
    private Vector2 mCherryPosition;
    private final Vector2 noCherry;

    public PacmanField(String path) {
        super(path);
        mCherryPosition = new Vector2(-1, -1);
        noCherry = new Vector2(-1, -1);

        // A loaded field gets FREE elements in its empty cells but no coins.
        initFields();
    }

    public PacmanField(String path, int perceptRadius) {
        super(path);
        mCherryPosition = new Vector2(-1, -1);
        noCherry = new Vector2(-1, -1);

        this.perceptRadius = perceptRadius;
        initFields();
    }

    public PacmanField(int maxX, int maxY) {
        super(maxX, maxY);
        mCherryPosition = new Vector2(-1, -1);
        noCherry = new Vector2(-1, -1);
        // A built field gets a coin in every empty or FREE cell.
        fillCoins();
    }


    public PacmanField(int maxX, int maxY, int perceptRadius) {
        super(maxX, maxY);
        this.perceptRadius = perceptRadius;
        mCherryPosition = new Vector2(-1, -1);
        noCherry = new Vector2(-1, -1);
        fillCoins();
    }


    /**
     * Es darf nur eine Cherry gleichzeitig auf dem Feld liegen.
     */
    @Override
    public boolean addObjekte(int posX, int posY, Element element) {
        if (element.isCherry()) {
            // A second cherry is refused while one is tracked.
            if (!mCherryPosition.equals(noCherry)) { // es gibt noch ein Cherry auf dem Feld!
                return false;
            }
            boolean result = super.addObjekte(posX, posY, element);
            if (result) {
                mCherryPosition.set(posX, posY);
            }
            return result;
        } else {
            // A non-cherry element keeps the tracked position, because the super method copies the
            // cherry flag from the replaced element onto the new one.
            return super.addObjekte(posX, posY, element);
        }
    }

    @Override
    public boolean addObjekte(int posX, int posY, int objektTyp) {
        if (objektTyp == Element.CHERRY) {
            if (!mCherryPosition.equals(noCherry)) { // es gibt noch ein Cherry auf dem Feld!
                return false;
            }
            boolean result = super.addObjekte(posX, posY, objektTyp);

            if (result) {
                mCherryPosition.set(posX, posY);
            }
            return result;
        } else {
            // This overload stores a fresh element or null without copying flags, so a cherry on
            // this cell is gone.
            boolean result = super.addObjekte(posX, posY, objektTyp);
            // Ein anderes Objekt ersetzt die Cherry auf ihrem Feld (waehrend loadField ist
            // mCherryPosition noch null).
            if (result && new Vector2(posX, posY).equals(mCherryPosition)) {
                mCherryPosition.set(noCherry);
            }
            return result;
        }
    }

    @Override
    public void removeObjekt(int posX, int posY) {
        // getObjekt turns null into the shared FREE element, so no null check is needed; the
        // position is cleared before the super call replaces the cell.
        if (getObjekt(posX, posY).isCherry()) {
            mCherryPosition.set(noCherry);
        }
        super.removeObjekt(posX, posY);
    }

    public Vector2 getCherryPosition() {
        // Returns the live object, so later set calls show through to callers.
        return mCherryPosition;
    }

    @Override
    public Percept getPercept(int posX, int posY) {
        int[][] view = getView(posX, posY, perceptRadius, ServerConfig.getInstance().isWallhack());

        boolean gold = false;
        // Gold is reported for the cell the actor stands on.
        if (fields[posX][posY] != null && fields[posX][posY].isGlitter()) {
            gold = true;
        }

        Vector2 position;
        if (returnPosition) {
            position = new Vector2(posX, posY);
        } else {
            position = new Vector2(-1, -1);
        }

        return new PacmanPercept(gold, view, position);
    }


    // fuegt Coins bei jedem Feld mit null oder freiem Element ein
    public void fillCoins() {
        for (int x = 0; x < maxX; x++) {
            for (int y = 0; y < maxY; y++) {
                // Covers the whole grid, but border walls are neither null nor FREE, so only
                // interior cells get coins.
                if (fields[x][y] == null) {
                    fields[x][y] = new Element(Element.FREE);
                    fields[x][y].addGold();
                } else if (fields[x][y] != null && fields[x][y].getType() == Element.FREE) {
                    fields[x][y].addGold();
                }
            }
        }
    }

    public void initFields() {
        for (int x = 0; x < maxX; x++) {
            for (int y = 0; y < maxY; y++) {
                if (fields[x][y] == null) {
                    fields[x][y] = new Element(Element.FREE);
                }
            }
        }
    }
}
