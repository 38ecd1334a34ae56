/*
 * Walks the system preferences tree two levels down from its root, then prints the path reached
 * and that node's child names; a helper descends one level and warns on stderr when the child is
 * missing.
 */
package jc.os.windows.configtool.test;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class Tests {

    public static void main(String[] args) throws BackingStoreException, IllegalArgumentException {

        Preferences prefs = Preferences.systemRoot();
        prefs = enter(prefs, "SOFTWARE");
        prefs = enter(prefs, "ficken!");
        System.out.println("Im at: " + prefs.absolutePath());
        for (String x : prefs.childrenNames()) {


            System.out.println("\t" + x);



        }

        try {
            Thread.sleep(200);
        } catch (InterruptedException ex) {}
        System.out.println("Done.");

    }

    private static Preferences enter(final Preferences p_root, final String p_key) throws BackingStoreException {

        if (!p_root.nodeExists(p_key)) {

            System.err.println("Node [" + p_key + "] does not exist!");

        }
        // node() creates a missing child, so the walk continues past the warning.
        return p_root.node(p_key);

    }

}
