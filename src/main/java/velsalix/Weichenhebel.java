package velsalix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Lever for one point. Moving it starts a thread that plays the lever sound and then switches the
 * lever lock off.
 */
public class Weichenhebel extends Hebel implements Runnable {
    Weiche weiche;
    
    /**
     * Lock counter: one increment per locking route. The lever moves only while it is 0.
     */
    int verschlossen;
    boolean[] isoliertabelle;
    
    /**
     * 
     * @param nr der Hebel in der Tabelle.
     * @param ns Name des Hebels.
     * @param iso_tab Tabelle der isolierten Gleise, die vor dem Umstellen für die Hebelsperre geprüft werden.
     */
    public Weichenhebel(int nr, String ns, boolean[] iso_tab) {
        super(nr,ns);
        hebel_plus = wh_plus;
        hebel_minus = wh_minus;
        hat_fb_hebel = false;
        hebelsperre = weichen_hsp; 
        isoliertabelle = iso_tab;
        hsp_menu = new JPopupMenu();
        // Lets the user switch the lever lock on by hand from the popup menu.
        hsp_menu.add("Isolierumgehung für Weichen").addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hebelsperreEinschalten();
            }
        });
    }
    
    
    /**
     * Verknüpfung mit dem entsprechenden Weichenobjekt.
     * @param w Weiche
     */
    public void setWeiche(Weiche w) {
        weiche = w;
    }
    
    public void positionPlus() {
        // position true means the lever is in minus, so only a minus lever that no route locks can
        // go to plus.
        if (verschlossen==0 && position) {
            // Prüfe Hebelsperre; wenn diese frei ist, stelle die Weiche um.
            pruefeHebelsperre();
            // A lever lock that is not released blocks the move, and the point stays where it is.
            if (!hebelsperre_frei) return;
            // Started before the point is set. After 200 ms the sound plays, and after 1.8 s in
            // all the lock is switched off.
            new Thread(this,"WeichenhebelPlus").start();
            position = false;
            weiche.stellen(false);
            
        }
    }
    
    
    public void positionMinus() {
        if (verschlossen==0 && !position) {
            pruefeHebelsperre();
            if (!hebelsperre_frei) return;
            new Thread(this,"WeichenhebelMinus").start();
            position = true;
            weiche.stellen(true);            
        }
    }
    
    
    public void run() {
        try {
            Thread.sleep(200);
            weichenhebel_sound.play();
            Thread.sleep(1600);
            hebelsperreAusschalten();
        } catch (InterruptedException e) {
            System.err.println("Interrupted Exception");
        }
    }
    
    public void drawLampe(Graphics g) {
        // Yellow while the lever lock is released, dark grey otherwise.
        if (hebelsperre_frei) g.setColor(Color.YELLOW);
        else g.setColor(Color.DARK_GRAY);
        // These rows draw a small round lamp spanning x 26 to 33 and y 11 to 18.
        g.drawLine(28,11,31,11);
        g.drawLine(27,12,32,12);
        g.drawLine(26,13,33,13);
        g.drawLine(26,14,33,14);
        g.drawLine(26,15,33,15);
        g.drawLine(26,16,33,16);
        g.drawLine(27,17,32,17);
        g.drawLine(28,18,31,18);
    }
    
    /**
     * Erhöhe die Weichenverschluss-Variable.
     */
    public void weicheVerschliessen() {
        verschlossen++;
    }
    
    /**
     * Verringere die Weichenverschluss-Variable.
     */
    public void weichenverschlussAufheben() {
        // Calls must pair with weicheVerschliessen. Otherwise the counter never returns to 0 and
        // the lever stays blocked.
        if (verschlossen <=0) System.out.println("Weichenfreigabe: Weiche nicht gesperrt");
        verschlossen--;
    }
    
    /**
     * Wenn bei einem Gleis, welches in der Isolierumgehungstabelle vorkommt,
     * true zurueckgegeben wird, dann soll die Hebelsperre eingeschaltet werden.
     */
    public void pruefeHebelsperre() {
        // The lock is switched on when any track marked in the table gives true.
        if (Fahrstrasse.pruefeWeichenIsolierungen(isoliertabelle)) {
            hebelsperreEinschalten();
        }
    }
}
