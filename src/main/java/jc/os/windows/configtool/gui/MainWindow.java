/*
 * Holds the application window, a tabbed frame with a test tab and a This PC tab, each built from
 * checkboxes bound to registry values that read those values while being constructed. The main
 * method here first checks WinRegistry.VALID, then writes one fixed string value under
 * HKEY_LOCAL_MACHINE once per registry view flag, prints "Done." and ends the process with
 * System.exit(0).
 */
package jc.os.windows.configtool.gui;

import java.lang.reflect.InvocationTargetException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import jc.os.windows.configtool.logic.HKEY;
import jc.os.windows.configtool.panels.fileexplorer.FileExplorer_ThisPC;
import jc.os.windows.configtool.panels.test.TestPanel;
import jc.os.windows.configtool.util.WinRegistry;

public class MainWindow extends JFrame
{
	private static final long serialVersionUID = 4556667901554237177L;
	

	public final TestPanel gPanTest;
	public final FileExplorer_ThisPC gPanFileExplorer_ThisPC;


	public static void main(String[] args) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, BackingStoreException
	{
		// When WinRegistry reports it is not usable, main prints to stderr and returns before any
		// registry write.
		if(WinRegistry.VALID==false)
		{
			System.err.println("Bad init!");
			return;
		}
	
		
		
		// The key path has no root prefix; the root goes to writeStringValue separately, as
		// Preferences.systemRoot() together with HKEY_LOCAL_MACHINE.mCode.
		String key = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\FolderDescriptions\\{f42ee2d3-909f-4907-8871-4c22fc0bf756}\\PropertyBag";
		String valueName = "ThisPCPolicy";
		String value = "BIER!!";
		
		

		// last argument: registry view flags (0 = default, 512 = 32-bit view, 256 = 64-bit view)
		WinRegistry.writeStringValue(Preferences.systemRoot(),HKEY.HKEY_LOCAL_MACHINE.mCode,key,valueName,value, 0);
		WinRegistry.writeStringValue(Preferences.systemRoot(),HKEY.HKEY_LOCAL_MACHINE.mCode,key,valueName,value, 512);
		WinRegistry.writeStringValue(Preferences.systemRoot(),HKEY.HKEY_LOCAL_MACHINE.mCode,key,valueName,value, 256);

		System.out.println("Done.");
		System.exit(0);
		
		
		
		
		
		try
		{
			new MainWindow();
		}
		catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e)
		{
			e.printStackTrace();
			showError(null,e);
		}
	}


	public static final void showError(String pMessage, Exception pEx)
	{
		JOptionPane.showMessageDialog( null,"Error: " +pMessage+"\n\n"+pEx,"Error", JOptionPane.ERROR_MESSAGE);
	}


	/**
	 * Both panels are built, and so read the registry, before the frame is shown; an exception
	 * from either propagates out of this constructor and leaves no window visible.
	 */
	public MainWindow() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		// Closing disposes only this frame instead of calling System.exit.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("JC Windows Config Tool");

		final JTabbedPane gTabbedPane = new JTabbedPane();
		gTabbedPane.add("Test",gPanTest = new TestPanel());

		gTabbedPane.add("File Explorer: This PC", gPanFileExplorer_ThisPC = new FileExplorer_ThisPC());

		setContentPane(gTabbedPane);

		// pack sizes the frame to the preferred sizes of the tabs, so it must come before
		// setVisible shows it.
		this.pack();
		this.setVisible(true);
	}
}
