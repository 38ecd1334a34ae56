/*
 * Builds a panel holding one checkbox bound to a string value under HKEY_CURRENT_USER, writing
 * "Show" when checked and "Hide" when unchecked.
 */
package jc.os.windows.configtool.panels.test;

import java.lang.reflect.InvocationTargetException;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jc.os.windows.configtool.gui.util.BoundCheckbox;

public class TestPanel extends JPanel
{

	private static final long serialVersionUID = -1739337095424655956L;

	public TestPanel() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException 
	{
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// RegKey takes the last element, bier, as the value name and the text between the root and
		// it as the path.
		this.add(new BoundCheckbox("Set 'Test' entry","HKEY_CURRENT_USER\\SOFTWARE\\JavaSoft\\Prefs\\jc\\io\\http\\webripper\\test\\bier", "Show", "Hide"));
	}	
}
