package velsalix;

/**
 * Thread, der die 4 Fahrstrassenhandler überwacht; nach jedem Durchlauf
 * wartet er, bis er wieder geweckt wird.
 * 
 */
class Ueberwachung extends Thread {
    public Ueberwachung() {
        super("Ueberwachung");
        // Daemon, so this endless loop never keeps the program running after the window closes.
        setDaemon(true);
    }

    public void run() {
        synchronized(this) {
            while(true) {
                for(int i=0;i<4;i++) {
                    Fahrstrasse.sh[i].ueberwachen();
                }
                try {
                    // Releases the monitor; another pass runs only after notify is called on this
                    // thread.
                    wait();
                } catch(InterruptedException ex) {}
            }
        }
    }

    public static final Ueberwachung thread = new Ueberwachung();
    
    static {
        thread.start();
    }
}
