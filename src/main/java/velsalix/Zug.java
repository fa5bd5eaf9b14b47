package velsalix;

/**
 * A running train. Every 360 ms it picks its speed from the signal ahead and moves its front and
 * tail.
 */
public class Zug implements Runnable {
    
    int geschw;
    int ziel_geschw;
    int ziel_distanz;
    int cnt;
    boolean richtung;
    int laenge; // in Positionen
    
    class Position {
        /**
         * Offset from the left end of akt_gl. Travel to the right increases it.
         */
        int pos;
        SpurElement akt_gl;
    }
    
    Position front = new Position();
    Position schluss = new Position();
    
    public boolean zug_weg;
    
    /** 
     * 
     * @param gl Gleis, auf dem die Zugfront steht
     * @param r Richtung (true: nach rechts)
     * @param l Zuglaenge in Positionen
     * @param p Abstand der Zugfront vom vorderen Ende des Gleises
     * @param g Anfangsgeschwindigkeit in Positionen pro Schritt
     */
    public Zug(SpurElement gl, boolean r, int l, int p, int g) {
        front.akt_gl = gl; front.akt_gl.belegen();
        if (r) {
            // With a track length of 100 and p = 20, travel to the right puts the front at 80.
            front.pos = front.akt_gl.laenge-p;
        } else {
            front.pos = p;    
        }
        richtung = r;
        schluss.akt_gl = front.akt_gl; schluss.pos = front.pos;
        laenge = l;
        // Speed and direction are reversed for a moment, so one step puts the tail l positions
        // behind the front and occupies every track in between.
        richtung = !richtung;
        geschw = laenge;
        fahreSchritt(schluss,true);
        richtung = !richtung;
        geschw = g;
    }
    
    
    public void run() {
        do {
            try {
                Thread.sleep(360);
            } catch (InterruptedException e) {
                System.out.println("Zug interrupted");
            }
                        
            
            // Berechne Ziel-Geschwindigkeit in abhaengigkeit des Signals
            int neu_geschw = 0;
            switch (front.akt_gl.signalStellung(richtung)) {
                case 1:
                    neu_geschw = 10;
                    break;
                case 2:
                    neu_geschw = 4;
                    break;
                default:
                    neu_geschw = 0;    
            }
            ziel_distanz = front.akt_gl.signalDistanz(richtung,front.pos);
            // More than 150 positions from a stop, the train keeps crawling at speed 4.
            if (ziel_distanz>150 && neu_geschw<4) {
                ziel_geschw = 4;
            } else {
                ziel_geschw = neu_geschw;
            }
            
            // Beschleunige/Bremse
            if (ziel_geschw != geschw) {
                // Counts down only while the speed differs from the target. At 12 cycles of 360
                // ms, each speed step takes about 4.3 s.
                cnt--;
                if (cnt<0) cnt=-1;
                if (ziel_geschw<geschw) {
                    // Braking starts within 750 positions. Speed 4 is held until the train is
                    // within 150.
                    if (ziel_distanz<750 && cnt<=0 && (ziel_distanz<150 || geschw>4)) {
                        geschw--;
                        cnt = 12;
                    }
                    // Within 5 positions the target speed is taken at once.
                    if (ziel_distanz<5) {
                        geschw = ziel_geschw;
                    }
                    
                }
                if (ziel_geschw>geschw) {
                    // schneller werden immer
                    if (cnt<=0) {
                        geschw++;
                        cnt = 12;
                    }
                }
            }
            
            
            // fahre ein Bild weiter
            fahreSchritt(front,true);
            // The front goes first, so new tracks are occupied before the tail frees the old ones.
            fahreSchritt(schluss,false);
        } while (!zug_weg);
        

    }

    /**
     * Gehe ein Bild weiter und belege bzw. gib ggf. Gleise frei.
     * @param p Position, welche vorrückt.
     * @param bel true: neue Gleise belegen, false: verlassene Gleise freigeben.
     */
    final void fahreSchritt(Position p, boolean bel) {
        if (richtung) {
            p.pos += geschw; 
        } else {
            p.pos -= geschw;
        }
        
        // pos equal to laenge still counts as on this track.
        while (p.pos > p.akt_gl.laenge) { 
            p.pos -= p.akt_gl.laenge;
            // At the end of the line only the tail frees the last track and sets zug_weg, which
            // ends run.
            if (p.akt_gl.rechts==null)  {
                if (!bel) {
                    p.akt_gl.freigeben();
                    zug_weg = true;
                }
                return;
            } else {
                if (!bel) p.akt_gl.freigeben();
                p.akt_gl = p.akt_gl.rechts;
                if (bel) p.akt_gl.belegen();
            }
        }
        while (p.pos<0) {
            if (p.akt_gl.links==null) {
                if (!bel) {
                    p.akt_gl.freigeben();
                    zug_weg = true;
                }
                return;
            }
            else { 
                if (!bel) p.akt_gl.freigeben();
                p.akt_gl = p.akt_gl.links;
                p.pos += p.akt_gl.laenge;
                if (bel) p.akt_gl.belegen();
            }
        }
    
    }

}
