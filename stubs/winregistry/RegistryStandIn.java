package winregistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.prefs.AbstractPreferences;

/**
 * Stand-in for the Windows registry, for machines that have none. It declares the registry methods
 * of the JDK's Windows Preferences class under their names and signatures, and keeps each key, and
 * each string value as "key|name", in the properties file that the system property
 * winregistry.store names: loaded at start, saved on every write. The view flags are ignored. The
 * Preferences methods themselves are plain in-memory nodes.
 */
class RegistryStandIn extends AbstractPreferences
{
	private static final int ERROR_SUCCESS = 0;
	private static final int ERROR_FILE_NOT_FOUND = 2;
	private static final int ERROR_ACCESS_DENIED = 5;

	private static final File mFile = new File(System.getProperty("winregistry.store","winregistry.properties"));
	private static Properties mStore = load();
	private static final Map<Long, String> mOpenKeys = new HashMap<>();
	private static long mNextHandle = 1;

	private final Map<String, String> mValues = new HashMap<>();


	RegistryStandIn(final RegistryStandIn pParent, final String pName)
	{
		super(pParent,pName);
	}


	private static Properties load()
	{
		final Properties store = new Properties();
		try (InputStream in = new FileInputStream(mFile))
		{
			store.load(in);
		}
		catch (IOException e)
		{
			// No store yet: an empty registry.
		}
		return store;
	}


	/**
	 * Saves the store with pName set to pValue and takes it, or answers access denied where the
	 * file cannot be written.
	 */
	private static int save(final String pName, final String pValue)
	{
		final Properties next = (Properties) mStore.clone();
		next.setProperty(pName,pValue);
		try (OutputStream out = new FileOutputStream(mFile))
		{
			next.store(out,"Windows registry stand-in");
			mStore = next;
			return ERROR_SUCCESS;
		}
		catch (IOException e)
		{
			return ERROR_ACCESS_DENIED;
		}
	}


	private static String keyName(final long pHKey, final byte[] pSubKey)
	{
		return Integer.toHexString((int) pHKey)+"\\"+cstr(pSubKey);
	}


	private static String cstr(final byte[] pBytes)
	{
		return new String(pBytes,0,pBytes.length-1);
	}


	private static long[] open(final String pKey)
	{
		mOpenKeys.put(mNextHandle,pKey);
		return new long[] {mNextHandle++, ERROR_SUCCESS};
	}


	private static long[] WindowsRegOpenKey(long hKey, byte[] subKey, int securityMask)
	{
		final String key = keyName(hKey,subKey);
		return mStore.containsKey(key) ? open(key) : new long[] {0, ERROR_FILE_NOT_FOUND};
	}


	private static long[] WindowsRegCreateKeyEx(long hKey, byte[] subKey)
	{
		final String key = keyName(hKey,subKey);
		if(!mStore.containsKey(key))
		{
			final int code = save(key,"");
			if(code!=ERROR_SUCCESS)
			{
				return new long[] {0, code};
			}
		}
		return open(key);
	}


	private static byte[] WindowsRegQueryValueEx(long hKey, byte[] valueName)
	{
		final String value = mStore.getProperty(mOpenKeys.get(hKey)+"|"+cstr(valueName));
		return value==null ? null : (value+"\0").getBytes();
	}


	private static int WindowsRegSetValueEx(long hKey, byte[] valueName, byte[] value)
	{
		return save(mOpenKeys.get(hKey)+"|"+cstr(valueName),cstr(value));
	}


	private static int WindowsRegCloseKey(long hKey)
	{
		mOpenKeys.remove(hKey);
		return ERROR_SUCCESS;
	}


	@Override
	protected void putSpi(String pKey, String pValue)
	{
		mValues.put(pKey,pValue);
	}


	@Override
	protected String getSpi(String pKey)
	{
		return mValues.get(pKey);
	}


	@Override
	protected void removeSpi(String pKey)
	{
		mValues.remove(pKey);
	}


	@Override
	protected void removeNodeSpi()
	{
	}


	@Override
	protected String[] keysSpi()
	{
		return mValues.keySet().toArray(new String[0]);
	}


	@Override
	protected String[] childrenNamesSpi()
	{
		return new String[0];
	}


	@Override
	protected AbstractPreferences childSpi(String pName)
	{
		return new RegistryStandIn(this,pName);
	}


	@Override
	protected void syncSpi()
	{
	}


	@Override
	protected void flushSpi()
	{
	}
}
