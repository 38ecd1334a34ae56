/*
 * Starts the tool by building the main window, and offers showError, which other classes call to
 * report an exception in a modal error dialog.
 */
package jc.os.windows.configtool;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;

import jc.os.windows.configtool.gui.MainWindow;

public class JcWindowsConfigTool
{


	public static void main(String[] args) throws IllegalArgumentException
	{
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
		// A null pMessage shows as the text "null" after "Error: ", because string concatenation
		// turns null into "null"; main passes null here.
		JOptionPane.showMessageDialog( null,"Error: " +pMessage+"\n\n"+pEx,"Error", JOptionPane.ERROR_MESSAGE);
	}
}
