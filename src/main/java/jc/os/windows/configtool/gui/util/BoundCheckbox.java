/*
 * Swing checkbox tied to one registry string value: the constructor sets its checked state from
 * the stored value, and each click writes the on or off string back through WinRegistry.
 */
package jc.os.windows.configtool.gui.util;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JCheckBox;

import jc.os.windows.configtool.JcWindowsConfigTool;
import jc.os.windows.configtool.logic.RegKey;
import jc.os.windows.configtool.util.WinRegistry;

public class BoundCheckbox extends JCheckBox
{
	private static final long serialVersionUID = 479156213430063556L;

	private final RegKey mRegistryKey;
	private final String mOnValue;
	private final String mOffValue;

	public BoundCheckbox(String pTitle, String pRegistryKey, String pOnValue, String pOffValue) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		mRegistryKey = new RegKey(pRegistryKey);
		mOnValue = pOnValue;
		mOffValue = pOffValue;
		
		setText(pTitle);
		addActionListener(e -> this_Click());

		// A stored value equal to neither string, null included, leaves the box unchecked as Swing
		// creates it; pOnValue and pOffValue must be non-null because equals is called on them.
		String storedValue = WinRegistry.readString(mRegistryKey);
		if(pOnValue.equals(storedValue))
		{
			this.setSelected(true);
		}
		
		if(pOffValue.equals(storedValue))
		{
			this.setSelected(false);
		}
	}

	private void this_Click()
	{
		try
		{
			// isSelected already holds the new state here, since Swing toggles the box before
			// firing the action event.
			if(isSelected())
			{
				System.out.println("Setting "+this.mRegistryKey+" to "+this.mOnValue);
				WinRegistry.writeStringValue(mRegistryKey,mOnValue);
			}
			else
			{
				System.out.println("Setting "+this.mRegistryKey+" to "+this.mOffValue);
				WinRegistry.writeStringValue(mRegistryKey,mOffValue);
			}
		}
		catch (Exception e)
		{
			// Failures are printed and shown in a dialog naming the checkbox text, and are not
			// rethrown.
			e.printStackTrace();
			JcWindowsConfigTool.showError("Error adjusting value for ["+this.getText()+"]", e);
		}
	}
}
