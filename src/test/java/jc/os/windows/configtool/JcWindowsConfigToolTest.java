/*
 * Drives MainWindow and WinRegistry through a registry kept in a properties file. In-process tests
 * write the values they depend on, build a window, check the boxes it shows, then read back what a
 * click wrote. Probe tests start MainWindow or Tests in a child JVM and assert on its merged
 * console output.
 */
package jc.os.windows.configtool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.os.windows.configtool.gui.MainWindow;
import jc.os.windows.configtool.logic.RegKey;
import jc.os.windows.configtool.test.Tests;
import jc.os.windows.configtool.util.WinRegistry;

/**
 * Runs against the registry stand-in that the pom switches on for the test JVM.
 */
class JcWindowsConfigToolTest
{
	/**
	 * The pom setting reaches only the test JVM, so a child JVM that needs the file-backed
	 * registry gets this factory option passed itself.
	 */
	private static final String STAND_IN = "-Djava.util.prefs.PreferencesFactory=winregistry.RegistryStandInFactory";
	private static final String FOLDERS = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\FolderDescriptions\\";
	private static final String DESKTOP = FOLDERS+"{B4BFCC3A-DB2C-424C-B029-7FE99A87C641}\\PropertyBag\\ThisPCPolicy";
	private static final String DOCUMENTS = FOLDERS+"{f42ee2d3-909f-4907-8871-4c22fc0bf756}\\PropertyBag\\ThisPCPolicy";
	private static final String MUSIC = FOLDERS+"{a0c69a99-21c8-4671-8703-7934162fcf1d}\\PropertyBag\\ThisPCPolicy";
	private static final String TEST_ENTRY = "HKEY_CURRENT_USER\\SOFTWARE\\JavaSoft\\Prefs\\jc\\io\\http\\webripper\\test\\bier";

	private MainWindow mWindow;


	/**
	 * Disposes each window so that frames don't pile up across tests.
	 */
	@AfterEach
	void closeWindow()
	{
		if(mWindow!=null)
		{
			mWindow.dispose();
		}
	}


	@Test
	void windowOpensBothTabsShowingTheStoredValues() throws Exception
	{
		write(TEST_ENTRY,"Show");
		mWindow = new MainWindow();
		final JTabbedPane tabs = (JTabbedPane) mWindow.getContentPane();
		assertEquals(2,tabs.getTabCount());
		assertEquals("Test",tabs.getTitleAt(0));
		assertEquals("File Explorer: This PC",tabs.getTitleAt(1));
		// Box 0 of the test panel is expected to be selected because TEST_ENTRY holds "Show".
		assertTrue(box(mWindow.gPanTest,0).isSelected());
	}


	@Test
	void testTabClicksWriteShowThenHide() throws Exception
	{
		write(TEST_ENTRY,"Hide");
		mWindow = new MainWindow();
		final JCheckBox box = box(mWindow.gPanTest,0);
		assertFalse(box.isSelected());
		// A press time of 0 toggles the box with no delay, and the following read expects the
		// write to have already happened.
		box.doClick(0);
		assertEquals("Show",read(TEST_ENTRY));
		box.doClick(0);
		assertEquals("Hide",read(TEST_ENTRY));
	}


	@Test
	void thisPcBoxesShowTheirFolderEntriesAndAClickWritesIt() throws Exception
	{
		write(DESKTOP,"Show");
		write(DOCUMENTS,"Hide");
		assertNull(read(MUSIC));
		mWindow = new MainWindow();
		final JPanel panel = mWindow.gPanFileExplorer_ThisPC;
		assertEquals(6,panel.getComponentCount());
		assertTrue(box(panel,0).isSelected());
		assertFalse(box(panel,1).isSelected());
		assertFalse(box(panel,3).isSelected());

		assertEquals("Show 'Documents' entry",box(panel,1).getText());
		box(panel,1).doClick(0);
		assertEquals("Show",read(DOCUMENTS));
	}


	@Test
	void missingKeyOrValueReadsAsNull() throws Exception
	{
		// Here the key path SOFTWARE\Missing does not exist, so opening it reports file-not-found
		// and readString returns null before any query.
		assertNull(read("HKEY_CURRENT_USER\\SOFTWARE\\Missing\\value"));
		write(TEST_ENTRY,"Show");
		// RegKey splits at the last backslash, so this keeps the path of TEST_ENTRY with the value
		// name "bierMissing": the key exists after the write, but the query finds no value.
		assertNull(read(TEST_ENTRY+"Missing"));
	}


	@Test
	void writeProbeWritesTheDocumentsEntryInEveryView(@TempDir Path pDir) throws Exception
	{
		final Path store = pDir.resolve("registry.properties");
		// The output is trimmed because the child's last line ends with a line break.
		assertEquals("Done.",run(MainWindow.class,STAND_IN,"-Dwinregistry.store="+store).trim());
		final Properties saved = new Properties();
		try (InputStream in = Files.newInputStream(store))
		{
			saved.load(in);
		}
		final RegKey documents = new RegKey(DOCUMENTS);
		// Store entries are named by the base key code in hex, a backslash, the path, then "|" and
		// the value name. Because the factory ignores view flags, the writes for every view land
		// on this one entry.
		assertEquals("BIER!!",saved.getProperty("80000002\\"+documents.mPath+"|"+documents.mVarName));
	}


	@Test
	void writeProbeStopsWithoutARegistry() throws Exception
	{
		// Without the factory option, the default Preferences class either lacks the registry
		// methods or denies access to them, so VALID is false in the child.
		assertTrue(run(MainWindow.class).contains("Bad init!"));
	}


	@Test
	void registryErrorCodeThrows(@TempDir Path pDir) throws Exception
	{
		// A store path that is a folder cannot be written: the stand-in answers access denied.
		final String output = run(MainWindow.class,STAND_IN,"-Dwinregistry.store="+pDir);
		// Opening a folder as the store fails, so the first save answers 5. WindowsRegCreateKeyEx
		// passes that code on, and check throws before any value is set, so "Done." is never
		// printed.
		assertTrue(output.contains("IllegalArgumentException: Registry error code 5"),output);
		assertFalse(output.contains("Done."));
	}


	@Test
	void preferencesProbeWalksToItsNode(@TempDir Path pDir) throws Exception
	{
		// The JDK's file-based Preferences keeps system nodes in .systemPrefs under
		// java.util.prefs.systemRoot, so this gives the probe a writable system root inside the
		// temp folder.
		Files.createDirectory(pDir.resolve(".systemPrefs"));
		final String output = run(Tests.class,"-Djava.util.prefs.systemRoot="+pDir);
		assertTrue(output.contains("Node [ficken!] does not exist!"),output);
		assertTrue(output.contains("Im at: /SOFTWARE/ficken!"),output);
		assertTrue(output.contains("Done."),output);
	}


	private static JCheckBox box(final JPanel pPanel, final int pIndex)
	{
		return (JCheckBox) pPanel.getComponent(pIndex);
	}


	private static String read(final String pKey) throws Exception
	{
		return WinRegistry.readString(new RegKey(pKey));
	}


	private static void write(final String pKey, final String pValue) throws Exception
	{
		WinRegistry.writeStringValue(new RegKey(pKey),pValue);
	}


	/**
	 * Runs pMain in a child JVM, as the probes end theirs, and returns what it printed on stdout and
	 * stderr.
	 */
	private static String run(final Class<?> pMain, final String... pOptions) throws Exception
	{
		final List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"),"bin","java").toString(),"-cp",System.getProperty("java.class.path")));
		command.addAll(List.of(pOptions));
		command.add(pMain.getName());
		final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// All output is read before waitFor, so a child that fills the pipe buffer can't block on
		// a full pipe.
		final String output = new String(process.getInputStream().readAllBytes());
		process.waitFor();
		return output;
	}
}
