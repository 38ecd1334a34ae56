package winregistry;

import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

/**
 * Stand-in for the Windows registry: the Preferences factory whose roots are RegistryStandIn.
 * Switched on with -Djava.util.prefs.PreferencesFactory=winregistry.RegistryStandInFactory.
 */
public class RegistryStandInFactory implements PreferencesFactory
{
	private static final Preferences mUserRoot = new RegistryStandIn(null,"");
	private static final Preferences mSystemRoot = new RegistryStandIn(null,"");


	@Override
	public Preferences userRoot()
	{
		return mUserRoot;
	}


	@Override
	public Preferences systemRoot()
	{
		return mSystemRoot;
	}
}
