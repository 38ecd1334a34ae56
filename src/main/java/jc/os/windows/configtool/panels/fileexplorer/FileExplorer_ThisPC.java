/*
 * Builds a vertical panel of six checkboxes, one per folder GUID, each bound to that folder's
 * ThisPCPolicy value under HKEY_LOCAL_MACHINE: checked writes "Show", unchecked writes "Hide".
 * Every checkbox reads its current value when constructed, so building the panel performs six
 * registry reads, and exceptions from any of them pass out of this constructor.
 */
package jc.os.windows.configtool.panels.fileexplorer;

import java.lang.reflect.InvocationTargetException;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jc.os.windows.configtool.gui.util.BoundCheckbox;

public class FileExplorer_ThisPC extends JPanel
{
	
	private static final long serialVersionUID = -1739337095424655956L;

	public FileExplorer_ThisPC() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException 
	{
		// Y_AXIS stacks the checkboxes one per row in the order they are added.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		// PREFIX + GUID + SUFFIX gives a full key whose last element, ThisPCPolicy, RegKey splits
		// off as the value name.
		final String PREFIX = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\FolderDescriptions\\"; 
		// For Desktop, RegKey gets root HKEY_LOCAL_MACHINE and path
		// "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\FolderDescriptions\\{B4BFCC3A-DB2C-424C-B029-7FE99A87C641}\\PropertyBag".
		final String SUFFIX = "\\PropertyBag\\ThisPCPolicy";
		
		// Desktop
		this.add(new BoundCheckbox("Show 'Desktop' entry",PREFIX+"{B4BFCC3A-DB2C-424C-B029-7FE99A87C641}"+SUFFIX, "Show", "Hide"));

		// Documents.
		this.add(new BoundCheckbox("Show 'Documents' entry",PREFIX+"{f42ee2d3-909f-4907-8871-4c22fc0bf756}"+SUFFIX, "Show", "Hide"));
		
		//Downloads.
		this.add(new BoundCheckbox("Show 'Downloads' entry",PREFIX+"{7d83ee9b-2244-4e70-b1f5-5393042af1e4}"+SUFFIX, "Show", "Hide"));
		
		//Music.
		this.add(new BoundCheckbox("Show 'Music' entry",PREFIX+"{a0c69a99-21c8-4671-8703-7934162fcf1d}"+SUFFIX, "Show", "Hide"));
		
		//Pictures.
		this.add(new BoundCheckbox("Show 'Pictures' entry",PREFIX+"{0ddd015d-b06c-45d5-8c4c-f59713854639}"+SUFFIX, "Show", "Hide"));
		
		//Video.
		this.add(new BoundCheckbox("Show 'Video' entry",PREFIX+"{35286a68-3c57-41a1-bbb1-0eae73d76c95}"+SUFFIX, "Show", "Hide"));
	}	
}
