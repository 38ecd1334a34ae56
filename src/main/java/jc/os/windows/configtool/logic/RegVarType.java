package jc.os.windows.configtool.logic;

/**
 * Enumerates registry key and value kinds as plain constants without data.
 */
public enum RegVarType
{
	KEY,
	STRING_SZ,
	BINARY,
	DWORD_32bit,
	QWORD_64bit,
	MULTISTRING_VALUE,
	EXPANDABLE_STRING_VALUE;
}
