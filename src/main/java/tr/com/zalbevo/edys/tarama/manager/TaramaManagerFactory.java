package tr.com.zalbevo.edys.tarama.manager;

/**
 * Keeps one manager for the whole process.
 */
public class TaramaManagerFactory {
	private static TaramaMgr instance = null;

	public static TaramaMgr getTaramaMgr(String api) {
		// Only the first call's api is used; later calls get the same instance whatever they pass.
		if (instance == null) {
			// null or "morena" gives Morena, "mock" the mock, and any other value mmscomputing.
			if (api == null || api.equals("morena")) {
				instance = new MorenaTaramaMgr();
			} else if (api != null && api.equals("mock")) {
				instance = new MockTaramaMgr();
			} else {
				instance = new MsscTaramaMgr();
			}			
		} 
		return instance;
	}
	
}
