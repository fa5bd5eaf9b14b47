/*
 * Builds and shows the simulator's main window. A timetable (Fahrplan) and the main panel
 * (Hauptfenster) are created and kept in static fields. The frame gets a "Datei" menu with a
 * test-mode toggle and exit, and a "Fahrplan" menu to load a timetable file or abort it. The
 * anonymous menu listeners reach this state only through the static fields, so fpl and
 * jcbmi_testmodus must be assigned before the menus can fire.
 */
package velsalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

public class Stellwerk {

    static Hauptfenster hf;
    static JFrame f;
    static JCheckBoxMenuItem jcbmi_testmodus;
    static Fahrplan fpl;
    static final long serialVersionUID = -7896811756886984312L;

    public static void main(String[] args) {
        fpl = new Fahrplan();
        hf = new Hauptfenster();

        f = new JFrame("Stellwerk-Simulation Velsalix (c) 2005 Max Beispiel");
        f.setLayout(null);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JMenuBar mb = new JMenuBar();
        f.setJMenuBar(mb);

        JMenu menu = new JMenu("Datei");
        jcbmi_testmodus = new JCheckBoxMenuItem("Testmodus");
        jcbmi_testmodus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The checkbox has already toggled when the action fires, so getState gives the
                // new mode, which is passed to the static anz held by Hauptfenster.
                Hauptfenster.anz.setTestmodus(jcbmi_testmodus.getState());
            }
        });
        menu.add(jcbmi_testmodus);
        menu.addSeparator();
        menu.add("Beenden").addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        mb.add(menu);
        menu = new JMenu("Fahrplan");
        menu.add("Laden...").addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                int returnVal = chooser.showOpenDialog(f);
                // If the dialog is cancelled or fails, nothing is loaded.
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    try {
                        fpl.laden(chooser.getSelectedFile());
                    } catch (IOException ex) {
                        // A read error is shown to the user instead of escaping the event handler.
                        JOptionPane.showMessageDialog(f, "Fahrplan nicht lesbar: " + ex.getMessage());
                    }
                }
            }
        });
        menu.add("Abbrechen").addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                fpl.abbrechen();
            }
        });
        mb.add(menu);

        f.setResizable(false);
        f.setVisible(true);
        // This replaces the pane that f.setLayout(null) applied to. pack() then sizes the
        // non-resizable frame to hf's preferred size.
        f.setContentPane(hf);
        f.pack();
    }
}
