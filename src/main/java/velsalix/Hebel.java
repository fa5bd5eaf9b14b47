/*
 * Base for a lever component: a left click calls the subclass's positionPlus or positionMinus to
 * flip position, and any other button opens hsp_menu. paint layers the lock image, the plus or
 * minus lever image, the name and the subclass lamp. The images and the sound are static and
 * shared by all levers.
 */
package velsalix;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Stellhebel, 60 px breit: Linksklick legt ihn um, Rechtsklick zeigt das Menue der Hebelsperre.
 */
public abstract class Hebel extends JComponent {
    int nr;
    String name;
    BufferedImage hebel_plus, hebel_minus, hebelsperre;
    boolean hat_fb_hebel;
    JPopupMenu hsp_menu;
    /** false: Plus, true: Minus. */
    boolean position;
    boolean hebelsperre_frei;

    public Hebel(int nr, String ns) {
        this.nr = nr;
        name = ns;
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    if (position) positionPlus();
                    else positionMinus();
                    // Repaints after either outcome, so the drawn lever follows whatever position
                    // the subclass left.
                    repaint();
                } else {
                    // hsp_menu must be set before any non-left click reaches this listener.
                    hsp_menu.show(Hebel.this, e.getX(), e.getY());
                }
            }
        });
    }

    public abstract void positionPlus();

    public abstract void positionMinus();

    public abstract void drawLampe(Graphics g);

    public void hebelsperreEinschalten() {
        hebelsperre_frei = true;
        repaint();
    }

    public void hebelsperreAusschalten() {
        hebelsperre_frei = false;
        repaint();
    }

    public void paint(Graphics g) {
        g.drawImage(hebelsperre, 0, 0, this);
        g.drawImage(position ? hebel_minus : hebel_plus, 10, 60, this);
        g.setColor(Color.BLACK);
        g.drawString(name, 20, 45);
        drawLampe(g);
    }

    /**
     * Loaded once at class initialisation; a failed load leaves null, as Tools.loadImage returns.
     */
    static BufferedImage wh_plus = Tools.loadImage("wh_plus");
    static BufferedImage wh_minus = Tools.loadImage("wh_minus");
    static BufferedImage weichen_hsp = Tools.loadImage("weichen_hsp");
    static AudioClip weichenhebel_sound = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/WH.wav"));
}
